package app.remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CustomerPickerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;
import ir.milad.cloudy.app.noberinotes.R;
import model.Customer;

import project.main.Base;

/**
 * پنجرهٔ انتخاب مشتری
 */
public final class CustomerPickerDialog {
	public Context context;
	public boolean cancelable;
	/**
	 * Static, so every instance shares one reference, and each show() replaces it with the newest
	 * dialog.
	 */
	public static AppCompatDialog dialog;
	
	public CustomerSelectionListener customerSelectionListener;
	
	public CustomerPickerDialog(Activity context) {
		this.context = context;
	}
	
	/**
	 * نمایش فهرست مشتریان و انتخاب مشتری
	 */
	public void show() {
		View view = View.inflate(context, R.layout.list_customer, null);
		RecyclerView recyclerView = view.findViewById(R.id.lstCustomer);
		// The view is inflated from context while the layout manager uses Base.context, so both
		// must be valid when show() runs.
		recyclerView.setLayoutManager(new LinearLayoutManager(Base.context));
		// The adapter receives the listener's value at this moment. Setting
		// customerSelectionListener after show() does not reach the list already displayed.
		CustomerPickerAdapter adapter = new CustomerPickerAdapter(Base.customers, customerSelectionListener);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		SearchView searchView = view.findViewById(R.id.shvCustomerList);
		searchView.setOnQueryTextListener(new CustomerSearchListener(adapter));
		
		// پنجره قابل لغو به شکل BottomSheet و در غیر این صورت به شکل AlertDialog
		if (cancelable) {
			dialog = new BottomSheetDialog(context);
			dialog.setContentView(view);
			dialog.setCancelable(true);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			AlertController.AlertParams params = builder.P;
			params.mView = view;
			params.mCancelable = true;
			dialog = builder.create();
		}
		
		context.getResources( ).getDisplayMetrics( );
		dialog.show( );
	}
	
	/**
	 * هر زمان که کاربر یک مورد (مشتری) را از فهرست لمس کند فراخوانی می‌شود
	 */
	public interface CustomerSelectionListener {
		/// زمانی که روی یک مشتری ضربه زده می‌شود فراخوانی می‌شود و خبر انتخاب مشتری را می‌دهد
		void onCustomerSelected(Customer customer);
	}
}
