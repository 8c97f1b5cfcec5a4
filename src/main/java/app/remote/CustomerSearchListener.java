/*
 * Filters the customer picker's adapter whenever the search text changes or is submitted, building
 * a fresh CustomerFilter on that adapter for each query.
 */
package app.remote;

import android.widget.SearchView;

import app.adapter.CustomerPickerAdapter;

/**
 * وقایع تنظیم متن جستجوی فهرست مشتریان
 */
public final class CustomerSearchListener implements SearchView.OnQueryTextListener {
	public final CustomerPickerAdapter adapter;
	
	public CustomerSearchListener(CustomerPickerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean onQueryTextSubmit(String newText) {
		adapter.new CustomerFilter(adapter).filter(newText);
		// Returning false lets the SearchView also run its default action.
		return false;
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {
		adapter.new CustomerFilter(adapter).filter(newText);
		return false;
	}
}
