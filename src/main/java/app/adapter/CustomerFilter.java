package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import model.Customer;

public final class CustomerFilter extends Filter {
	public final CustomerAdapter adapter;

	@Override
	public final FilterResults performFiltering(CharSequence charSequence) {
		String obj = charSequence.toString();
		// An empty query restores the full list.
		if (obj.isEmpty()) {
			adapter.customers = adapter.allCustomers;
		} else {
			// Fields are compared in lower case, so the query is too
			String query = obj.toLowerCase();
			ArrayList<Customer> arrayList = new ArrayList<>();
			for (Customer next : adapter.allCustomers) {
				// Case-insensitive substring match on first name, last name or mobile, e.g. "ali"
				// matches "Ali".
				if (next.firstName.toLowerCase().contains(query) || next.lastName.toLowerCase().contains(query) || next.mobile.toLowerCase().contains(query)) {
					arrayList.add(next);
				}
			}
			adapter.customers = arrayList;
		}
		FilterResults filterResults = new FilterResults();
		// The adapter list is already replaced here; publishResults assigns the same list again
		// and refreshes the view.
		filterResults.values = adapter.customers;
		return filterResults;
	}

	@Override
	public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
		CustomerAdapter customerAdapter = adapter;
		customerAdapter.customers = (ArrayList) filterResults.values;
		customerAdapter.notifyDataSetChanged();
	}

	public CustomerFilter(CustomerAdapter customerAdapter) {
		super();
		this.adapter = customerAdapter;
	}
}
