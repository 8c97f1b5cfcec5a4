/*
 * Click handler that calls UserDataApi.fetchInvoices with false; ProfileFragment attaches it to
 * its btnAccountingNoPayed button.
 */
package app.ui;

import android.view.View;

import app.remote.UserDataApi;

public final class AccountingNoPayedClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        UserDataApi.fetchInvoices(false);
    }
}
