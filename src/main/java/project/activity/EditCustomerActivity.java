/*
 * Edits a customer picked by index from Base.customers. onCreate fills three fields with the
 * current first name, last name and mobile. On a tap of the floating button, the input is
 * validated. If nothing changed, the screen closes. Otherwise the shared customer object gets the
 * new values, which are sent through CustomerWebService.editCustomer with the list position. The
 * activity then finishes.
 */
package project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import http.NameValuePair;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.ActivityLauncher;
import app.remote.CustomerWebService;
import app.remote.StringHelper;

import model.Customer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import project.main.Base;

public class EditCustomerActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_customer);

        EditText edtFirstname = (EditText) findViewById(R.id.edtEditCustomerFirstname);
        EditText edtLastname = (EditText) findViewById(R.id.edtEditCustomerLastname);
        EditText edtMobile = (EditText) findViewById(R.id.edtEditCustomerMobile);
        FloatingActionButton fabEditCustomer = (FloatingActionButton) findViewById(R.id.fabEditCustomer);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            int position = extras.getInt("POSITION");

            // A missing POSITION reads as 0 through Bundle.getInt and edits the first customer;
            // only a negative value leaves the form empty with no save handler.
            if (position > -1)
            {
                Customer customer = Base.customers.get(position);

                //******** edit customer ********//

                edtFirstname.setText(customer.firstName);
                edtLastname.setText(customer.lastName);
                edtMobile.setText(customer.mobile);

                fabEditCustomer.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String firstName = edtFirstname.getText().toString();
                        String lastName = edtLastname.getText().toString();
                        String mobile = edtMobile.getText().toString();

                        // Checks run in order: first name, last name, mobile presence, then mobile
                        // format. The first failure sets an error on its field and returns, so
                        // each tap shows at most one error and saves nothing.
                        if (StringHelper.isBlank(firstName))
                        {
                            edtFirstname.setError("نام مشتری خالی می باشد");
                            return;
                        }

                        if (StringHelper.isBlank(lastName))
                        {
                            edtLastname.setError("نام خانوادگی مشتری خالی می باشد");
                            return;
                        }

                        if (StringHelper.isBlank(mobile))
                        {
                            edtMobile.setError("شماره تلفن همراه مشتری خالی می باشد");
                            return;
                        }

                        if (!ActivityLauncher.isValidMobile(mobile))
                        {
                            edtMobile.setError("شماره تلفن همراه وارد شده صحیح نمی باشد");
                            return;
                        }

                        // The comparison is exact String.equals, so the same text with an added
                        // space counts as a change and is saved.
                        if (customer.firstName.equals(firstName) && customer.lastName.equals(lastName) && customer.mobile.equals(mobile))
                        {
                            Toast.makeText(EditCustomerActivity.this, "هیچ تغییراتی وجود نداشت!", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }

                        // The Base.customers entry is changed in place before the request is
                        // built, so code reading that list sees the new values from here on.
                        customer.firstName = firstName;
                        customer.lastName = lastName;
                        customer.mobile = mobile;

                        ArrayList<NameValuePair> params = new ArrayList<>();

                        try
                        {
                            // Only the names are URL-encoded as UTF-8; ids and mobile go as they
                            // are. UTF-8 is a standard Java charset, so the catch only satisfies
                            // the checked exception.
                            params.add(new NameValuePair("customerId", "" + customer.id));
                            params.add(new NameValuePair("customerFirstname", URLEncoder.encode(customer.firstName, "UTF-8")));
                            params.add(new NameValuePair("customerLastname", URLEncoder.encode(customer.lastName, "UTF-8")));
                            params.add(new NameValuePair("contactId", "" + customer.contactId));
                            params.add(new NameValuePair("contactMobile", customer.mobile));

                            CustomerWebService.editCustomer(params, position);
                        }
                        catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }

                        // Runs after editCustomer returns, and also after an encoding failure, so
                        // the screen always closes once validation passes.
                        finish();
                    }
                });

                //******** edit customer ********//

            }

        }


    }
}
