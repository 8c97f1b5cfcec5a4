/*
 * Lists Base.invoices in a vertical RecyclerView and rebuilds that list whenever the screen
 * resumes, while each lifecycle step points Base.context at this activity.
 */
package project.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.adapter.InvoiceAdapter;

import ir.milad.cloudy.app.noberinotes.R;

import project.main.Base;

public class InvoiceActivity extends BaseActivity {

    /**
     * Replaced by each loadInvoices call.
     */
    public InvoiceAdapter invoiceAdapter;

    /**
     * Creates a new InvoiceAdapter over Base.invoices on every call, so the list reflects the
     * current shared data. On first launch it runs twice, once from onCreate and again from
     * onResume.
     */
    public final void loadInvoices() {
        RecyclerView lstContentInvoices = findViewById(R.id.lstContentInvoices);
        lstContentInvoices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        invoiceAdapter = new InvoiceAdapter(Base.invoices);
        lstContentInvoices.setAdapter(invoiceAdapter);
        invoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);

        loadInvoices();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Each lifecycle step sets Base.context so that shared code shows toasts and
        // dialogs on this screen.
        Base.context = this;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Base.context = this;
        loadInvoices();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Base.context = this;
    }

}
