/*
 * Collects a new customer's first name, last name and mobile number, then checks them. On success
 * it records the customer in the shared local list and sends the fields to the web service before
 * closing the screen. Validation stops at the first field that fails and marks only that field
 * with an error, so the activity stays open until every check passes.
 */
package project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import base.BaseActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import http.NameValuePair;

import ir.milad.cloudy.app.noberinotes.R;

import model.Customer;


import app.remote.CustomerWebService;
import app.remote.StringHelper;
import app.remote.ActivityLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import project.main.Base;

public class AddCustomerActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_customer);
        EditText edtAddCustomerFirstname = (EditText) findViewById(R.id.edtAddCustomerFirstname);
        EditText edtAddCustomerLastname = (EditText) findViewById(R.id.edtAddCustomerLastname);
        EditText edtAddCustomerMobile = (EditText) findViewById(R.id.edtAddCustomerMobile);
        ((FloatingActionButton) findViewById(R.id.fabAddCustomer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the text entered in each field
                String firstName = edtAddCustomerFirstname.getText().toString();
                String lastName = edtAddCustomerLastname.getText().toString();
                String mobile = edtAddCustomerMobile.getText().toString();
                // Checks run in this order and only the first failure is shown; for example, a
                // blank last name together with an invalid mobile puts the error on the last name
                // field only.
                if (StringHelper.isBlank(firstName)) {
                    edtAddCustomerFirstname.setError("نام مشتری خالی می باشد");
                } else if (StringHelper.isBlank(lastName)) {
                    edtAddCustomerLastname.setError("نام خانوادگی مشتری خالی می باشد");
                } else if (StringHelper.isBlank(mobile)) {
                    edtAddCustomerMobile.setError("شماره تلفن همراه مشتری خالی می باشد");
                } else if (!ActivityLauncher.isValidMobile(mobile)) {
                    edtAddCustomerMobile.setError("شماره تلفن همراه وارد شده صحیح نمی باشد");
                } else {
                    // Without a logged-in user nothing is stored or sent, yet the screen still
                    // closes below.
                    if (Base.user != null) {
                        Customer customer = new Customer();
                        int userId = Base.user.userId;
                        customer.firstName = firstName;
                        customer.lastName = lastName;
                        customer.mobile = mobile;
                        ArrayList<NameValuePair> arrayList = new ArrayList<>();
                        try {
                            // Both names are UTF-8 URL-encoded before sending, while the mobile
                            // number is sent exactly as typed.
                            arrayList.add(new NameValuePair("customerFirstname", URLEncoder.encode(customer.firstName, "UTF-8")));
                            arrayList.add(new NameValuePair("customerLastname", URLEncoder.encode(customer.lastName, "UTF-8")));
                            arrayList.add(new NameValuePair("contactMobile", customer.mobile));
                            // The customer joins the shared list before the request is started; if
                            // encoding threw, neither the local add nor the request would run.
                            Base.customers.add(customer);
                            CustomerWebService.addCustomer(arrayList);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    AddCustomerActivity.this.finish();
                }
            }
        });
    }
}
