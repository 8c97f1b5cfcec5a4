package app.adapter;

import android.view.View;

import app.remote.CustomerWebService;

import http.NameValuePair;

import java.util.ArrayList;

import model.Customer;

/*
* hapus data customer pada adapter
* */
public final class CustomerDeleteListener implements View.OnClickListener {

    public final CustomerPickerAdapter adapter;
    public final Customer customer;
    public final int position;

    public CustomerDeleteListener(CustomerPickerAdapter adapter, Customer customer, int position){
        this.adapter = adapter;
        this.customer = customer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The customer leaves the shown and the full list and the rows are updated before the
        // removal request. That request carries only customer_id.
        this.adapter.customers.remove(this.customer);
        this.adapter.originalCustomers.remove(this.customer);
        this.adapter.mObservable.notifyItemRemoved(this.position);
        // getItemCount() is read after the removal, so it counts one item fewer.
        this.adapter.mObservable.notifyItemRangeChanged(this.position, this.adapter.getItemCount());

        //remover webservice
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("customer_id", "" + this.customer.id));
        CustomerWebService.removeCustomer(params);
    }

}
