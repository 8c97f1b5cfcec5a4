/*
 * Click handler that calls UserDataApi.fetchInvoices with true; ProfileFragment attaches it to its
 * btnAccountingPayed button.
 */
package app.ui;

import android.view.View;

import app.remote.UserDataApi;

public final class AccountingPayedClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        UserDataApi.fetchInvoices(true);
    }
}
