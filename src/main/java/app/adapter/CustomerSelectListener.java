/*
 * Handles a tap on a customer row: it closes the picker dialog held in the static
 * CustomerPickerDialog.dialog, then passes the customer to the adapter's callback.
 */
package app.adapter;

import android.view.View;

import app.remote.CustomerPickerDialog;

import model.Customer;

/*
 * select customer dari adapter
 * */
public final class CustomerSelectListener implements View.OnClickListener {

    public final CustomerPickerAdapter adapter;
    public final Customer customer;

    public CustomerSelectListener(CustomerPickerAdapter adapter, Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View view) {
        CustomerPickerDialog.dialog.dismiss();

        CustomerPickerDialog.CustomerSelectionListener dialogCallback = this.adapter.dialogCallback;
        // With no callback set, a tap only closes the dialog.
        if(dialogCallback != null){
            dialogCallback.onCustomerSelected(customer);
        }
    }

}
