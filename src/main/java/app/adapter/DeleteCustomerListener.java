package app.adapter;

import android.view.View;

import app.remote.CustomerWebService;

import http.NameValuePair;


import java.util.ArrayList;

import model.Customer;

public final class DeleteCustomerListener implements View.OnClickListener {
	public final Customer customer;
	public final int position;
	public final CustomerAdapter adapter;

	@Override
	public final void onClick(View view) {
		// Removes the customer from the shown and the full list before the adapter is notified and
		// the server call is made.
		adapter.customers.remove(customer);
		adapter.allCustomers.remove(customer);
		adapter.mObservable.notifyItemRemoved(position);
		adapter.mObservable.notifyItemRangeChanged(position, adapter.getItemCount());
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
		// The numeric id is sent as text under "customer_id".
		nameValuePairs.add(new NameValuePair("customer_id",
				String.valueOf(customer.id)));
		CustomerWebService.removeCustomer(nameValuePairs);
	}

	public DeleteCustomerListener(CustomerAdapter customerAdapter, Customer customer, int position) {
		this.adapter = customerAdapter;
		this.customer = customer;
		this.position = position;
	}


}
