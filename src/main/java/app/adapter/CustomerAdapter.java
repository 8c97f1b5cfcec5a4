/*
 * Shows customers in a RecyclerView, one row per entry of the shown list, with a text filter that
 * searches the full list. Binding fills in the name and mobile and builds listeners for each row.
 * A row click opens the customer editor with the customer's index in the full list. The delete
 * icon hands the customer and its shown position to DeleteCustomerListener. CustomerFilter builds
 * the new shown list and swaps it into customers, and each getFilter call returns a new filter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.milad.cloudy.app.noberinotes.R;

import java.util.ArrayList;

import model.Customer;

public final class CustomerAdapter extends RecyclerView.Adapter implements Filterable {
	public ArrayList<Customer> customers;
	public ArrayList<Customer> allCustomers;

	@Override
	public final int getItemCount() {
		return customers.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
		CustomerViewHolder customerAdapterViewHolder = (CustomerViewHolder) view;
		Customer customer = customers.get(position);
		// A missing first or last name is replaced with placeholder text written into the Customer
		// itself, so it stays set and later filter queries can match it.
		if (customer.firstName == null) {
			customer.firstName = "\u0646\u0627\u0645";
		}
		if (customer.lastName == null) {
			customer.lastName = "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc";
		}
		customerAdapterViewHolder.nameText.setText(customer.firstName + " " + customer.lastName);
		customerAdapterViewHolder.mobileText.setText(customer.mobile);
		// Listeners are rebuilt on every bind so they carry the current position and customer; the
		// editor gets the customer's index in the full list, which it reads.
		customerAdapterViewHolder.rootLayout.setOnClickListener(new OpenEditCustomerListener(allCustomers.indexOf(customer)));
		// This listener gets the position in the shown list, which the removal notifications need,
		// while the click listener above gets the full-list index; for example, shown row 0 may be
		// full-list index 5.
		customerAdapterViewHolder.deleteButton.setOnClickListener(new DeleteCustomerListener(this, customer, position));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView viewGroup) {
		View customerAdapterViewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_customer, viewGroup, false);
		return new CustomerViewHolder(customerAdapterViewHolder);
	}

	@Override
	public final Filter getFilter() {
		return new CustomerFilter(this);
	}
	public static final class CustomerViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView mobileText;
		public ImageView deleteButton;
		public LinearLayout rootLayout;

		public CustomerViewHolder(View viewItem) {
			super(viewItem);
			this.rootLayout = viewItem.findViewById(R.id.layoutRootCustomer);
			this.nameText = viewItem.findViewById(R.id.txtFullnameCustomer);
			this.mobileText = viewItem.findViewById(R.id.txtMobileCustomer);
			this.deleteButton = viewItem.findViewById(R.id.imgDeleteCustomer);
		}
	}

	/**
	 * Both fields start as the same list object, so removing a customer from one also removes it
	 * from the other until a non-empty query publishes a separate list; an empty query points
	 * customers back at allCustomers.
	 */
	public CustomerAdapter(ArrayList<Customer> list) {
		this.customers = list;
		this.allCustomers = list;
	}

}
