/*
 * Click handler bound to one invoice. It asks ActivityLauncher to open PayActivity with the
 * new-task flag, Boolean.TRUE, the string INVOICEHASH and that invoice's hash.
 */
package project.activity;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import model.Invoice;

public final class InvoicePayClickListener implements View.OnClickListener
{

    private final Invoice invoice;

    public InvoicePayClickListener(Invoice invoice)
    {
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v)
    {
        ActivityLauncher.launch(PayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, Boolean.TRUE, "INVOICEHASH", invoice.hash);
    }

}
