package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Objects;

import model.Customer;

public final class CustomerFilter extends Filter {
	public final CustomerAdapter adapter;

	@Override
	public final FilterResults performFiltering(CharSequence charSequence) {
		String obj = charSequence.toString();
		// The shown list is left alone on this worker thread; publishResults swaps it.
		ArrayList<Customer> shown;
		// An empty query restores the full list.
		if (obj.isEmpty()) {
			shown = adapter.allCustomers;
		} else {
			// Fields are compared in lower case, so the query is too
			String query = obj.toLowerCase();
			ArrayList<Customer> arrayList = new ArrayList<>();
			for (Customer next : adapter.allCustomers) {
				// Case-insensitive substring match on first name, last name or mobile, e.g. "ali"
				// matches "Ali". A missing field (not yet given a placeholder) matches nothing.
				if (Objects.toString(next.firstName, "").toLowerCase().contains(query) || Objects.toString(next.lastName, "").toLowerCase().contains(query) || Objects.toString(next.mobile, "").toLowerCase().contains(query)) {
					arrayList.add(next);
				}
			}
			shown = arrayList;
		}
		FilterResults filterResults = new FilterResults();
		filterResults.values = shown;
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
