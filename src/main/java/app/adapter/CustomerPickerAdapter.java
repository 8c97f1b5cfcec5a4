/*
 * Shows customers in a RecyclerView picker and lets the list be narrowed by text. The adapter
 * holds two lists: customers is what the rows show, and originalCustomers is the full set. The
 * constructor makes both fields refer to the same list. CustomerFilter later points customers at a
 * new filtered list, or back at the full one. Each bound row gets a CustomerSelectListener for
 * picking and a CustomerDeleteListener for removal, and both read the adapter's public fields.
 * getItemCount follows whichever list customers currently holds.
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

import app.remote.CustomerPickerDialog;

import ir.milad.cloudy.app.noberinotes.R;

import java.util.ArrayList;
import java.util.Objects;

import model.Customer;

public final class CustomerPickerAdapter extends RecyclerView.Adapter implements Filterable {

    public ArrayList<Customer> customers;
    /**
     * Full list that the filter searches; until a filter result is published it is the same object
     * as customers.
     */
    public ArrayList<Customer> originalCustomers;
    /**
     * CustomerSelectListener hands the picked customer to this callback; it may be null, in which
     * case a pick only closes the dialog.
     */
    public CustomerPickerDialog.CustomerSelectionListener dialogCallback;

    public CustomerPickerAdapter(ArrayList<Customer> customers, CustomerPickerDialog.CustomerSelectionListener dialogCallback) {
        this.customers = customers;
        this.originalCustomers = customers;
        this.dialogCallback = dialogCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // Inflated with the RecyclerView as parent for its layout parameters but not attached,
        // leaving attachment to RecyclerView.
        View viewRoot = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_customer, recyclerView, false);
        CustomerViewHolder customerViewHolder = new CustomerViewHolder(viewRoot);
        return customerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;

        //mendapatkan object customer
        Customer customer = this.customers.get(position);

        // Missing names are replaced on the Customer object itself, not just in the text, so the
        // placeholders stay on it and later filters search them.
        if(customer.firstName == null){
            customer.firstName = "نام";
        }

        if(customer.lastName == null){
            customer.lastName = "نام خانوادگی";
        }

        customerViewHolder.fullName.setText(customer.firstName + " " + customer.lastName);
        customerViewHolder.mobile.setText(customer.mobile);

        //panggil selector
        customerViewHolder.layout.setOnClickListener(new CustomerSelectListener(CustomerPickerAdapter.this, customer));

        //proses hapus
        customerViewHolder.deleteButton.setOnClickListener(new CustomerDeleteListener(CustomerPickerAdapter.this, customer, position));
    }

    @Override
    public Filter getFilter() {
        //filter ada sekarang di dalam variable customers
        return new CustomerFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.customers.size();
    }


    public static final class CustomerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView fullName;
        public TextView mobile;
        public ImageView deleteButton;
        public CustomerViewHolder(View view){
            super(view);
            this.layout = (LinearLayout) view.findViewById(R.id.layoutRootCustomer);
            this.fullName = (TextView) view.findViewById(R.id.txtFullnameCustomer);
            this.mobile = (TextView) view.findViewById(R.id.txtMobileCustomer);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgDeleteCustomer);
        }
    }

    public final class CustomerFilter extends Filter {

        private final CustomerPickerAdapter adapter;

        public CustomerFilter(CustomerPickerAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            String filterPattern = charSequence.toString();
            // The shown list is left alone on this worker thread; publishResults swaps it.
            ArrayList<Customer> shown;
            /*
            * berdasarkan apa saja kita melakukan filter?
            * 1. first name
            * 2. last name
            * 3. mobile
            * */
            if(filterPattern.isEmpty()){
                // An empty pattern shows the full list object itself rather than a copy, so both
                // fields refer to the same list again.
                shown = this.adapter.originalCustomers;
            }else{
                ArrayList<Customer> filteredList = new ArrayList<>();
                // Placeholders only fill names for customers already bound once, so a missing field
                // matches nothing. Compared in lower case.
                filterPattern = filterPattern.toLowerCase();
                // Example: pattern "Ab" becomes "ab", and a customer with first name "Abel" and no
                // mobile is kept, since "abel" contains "ab"; the null mobile becomes an empty
                // string, which no non-empty pattern matches.
                for(Customer customer: this.adapter.originalCustomers){
                    if
                    (
                            Objects.toString(customer.firstName, "").toLowerCase().contains(filterPattern) ||
                            Objects.toString(customer.lastName, "").toLowerCase().contains(filterPattern) ||
                            Objects.toString(customer.mobile, "").toLowerCase().contains(filterPattern)
                    ){
                        filteredList.add(customer);
                    }
                }
                shown = filteredList;
            }

            FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = shown;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after performFiltering; the list is swapped before
            // notifyDataSetChanged so the rebind and getItemCount see the new rows.
            this.adapter.customers = (ArrayList) filterResults.values;
            this.adapter.notifyDataSetChanged();
        }
    }

}
