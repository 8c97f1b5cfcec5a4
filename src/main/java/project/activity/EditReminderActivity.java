/*
 * Edits one reminder taken from the shared Base.reminders list, chosen by the POSITION extra. The
 * form is filled from that Reminder and from the matching entry in Base.customers. The customer
 * picker changes selectedCustomer, and the date-time picker supplies a new dateTime. On save, the
 * fields are compared with the reminder. If anything differs, the same Reminder object is updated
 * in place and sent to CustomerWebService.updateReminder before the screen closes.
 */
package project.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import http.NameValuePair;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.CustomerPickerDialog;
import app.remote.CustomerWebService;
import app.remote.DateFormatter;
import app.remote.DateTimePicker;
import app.remote.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.Customer;
import model.Reminder;

import project.main.Base;

public class EditReminderActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Customer shown for the reminder. It is found by id at start and replaced by the picker. It
     * stays null when the reminder has no positive customer id or no customer matches.
     */
    public Customer selectedCustomer;
    /**
     * Event time read from the date-time picker when saving. The save handler has a local of the
     * same name, so it writes this field through the this. prefix.
     */
    public String eventTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_reminder);
        final EditText edtTitle = findViewById(R.id.edtTitleReminder);
        final EditText edtDescription = findViewById(R.id.edtDecriptionReminder);
        final TextView txtEventTime = findViewById(R.id.txtEventTimeReminder);
        final TextView txtCustomer = findViewById(R.id.txtCustomerReminder);
        final CheckBox chkDone = findViewById(R.id.chkDoneReminder);

        Bundle b = getIntent().getExtras();

        // Without extras the form stays empty and no button gets a listener.
        if (b != null) {
            // A missing POSITION key gives 0. The same index is later passed to updateReminder.
            int position = b.getInt("POSITION");
            final Reminder reminder = Base.reminders.get(position);

            if (reminder.customerId > 0) {
                // Streams need API level 24 (N), so older devices scan the list by hand. Either
                // way, selectedCustomer stays null if no customer has the id.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    for (int i = 0; i < Base.customers.size(); i++) {
                        if (Base.customers.get(i).id == reminder.customerId) {
                            selectedCustomer = Base.customers.get(i);
                            break;
                        }
                    }
                } else {
                    selectedCustomer = Base.customers.stream().filter(p -> p.id == reminder.customerId).findAny().orElse(null);
                }
            }

            edtTitle.setText(reminder.title);
            edtDescription.setText(reminder.description);
            txtEventTime.setText(new DateFormatter().format(reminder.eventTime));
            // With no matching customer the raw id is shown; for example, customerId 42 displays
            // "42".
            final String customerFullName = selectedCustomer != null ? selectedCustomer.firstName + " " + selectedCustomer.lastName : "" + reminder.customerId;
            txtCustomer.setText(customerFullName);
            chkDone.setChecked(reminder.done);

            Button btnCustomer = findViewById(R.id.btnCustomerReminder);
            btnCustomer.setOnClickListener(v -> {
                CustomerPickerDialog dialog = new CustomerPickerDialog(Base.context);
                dialog.cancelable = false;
                // The picked customer is accepted only when first name, a space and last name
                // together are not blank by StringHelper.isBlank.
                dialog.customerSelectionListener = customer -> {
                    String fullName = customer.firstName + " " + customer.lastName;
                    if (!StringHelper.isBlank(fullName)) {
                        txtCustomer.setText(fullName);
                        selectedCustomer = customer;
                    }
                };
                dialog.show();
            });

            // One picker instance serves both the event-time button and the save handler, which
            // reads its dateTime.
            final DateTimePicker eventTimePicker = new DateTimePicker();
            Button btnEventTime = findViewById(R.id.btnEventTimeReminder);
            btnEventTime.setOnClickListener(v -> {
                eventTimePicker.show(Base.context, txtEventTime);
            });

            FloatingActionButton fabEditReminder = findViewById(R.id.fabSaveReminder);
            fabEditReminder.setOnClickListener(v -> {
                String title = edtTitle.getText().toString();
                String description = edtDescription.getText().toString();
                String eventTime = txtEventTime.getText().toString().trim();
                boolean done = chkDone.isChecked();
                // The time comes from the picker, not from the text view. A blank value stops the
                // save with an error on txtEventTime, and the screen stays open.
                this.eventTime = eventTimePicker.dateTime;
                if (StringHelper.isBlank(this.eventTime)){
                    Toast.makeText(Base.context, "تاریخ و ساعت خالی می باشد", Toast.LENGTH_SHORT).show();
                    txtEventTime.setError("تاریخ و ساعت خالی می باشد");
                    return;
                }
                // Nothing counts as changed when title, description, done flag and the shown time
                // text match the reminder, and the customer is either unchosen or has the same id.
                // The screen then closes without a request.
                if (reminder.title.equals(title) && reminder.description.equals(description) && reminder.eventTime.equals(eventTime) && reminder.done == done
                        && (selectedCustomer == null || reminder.customerId == selectedCustomer.id)) {
                    Toast.makeText(EditReminderActivity.this, "هیچ تغییرات وجود نداشت!", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                // Without a selected customer the old customerId is kept.
                if (selectedCustomer != null) {
                    reminder.customerId = selectedCustomer.id;
                }
                reminder.title = title;
                reminder.description = edtDescription.getText().toString();
                reminder.done = chkDone.isChecked();
                // The stored time is replaced by the picker value only when the shown text differs
                // from it.
                if (!reminder.eventTime.equals(eventTime)){
                    reminder.eventTime = this.eventTime;
                }
                // Title and description are URL-encoded as UTF-8. The ids and the event time are
                // sent as they are, isDone as "1" or "0".
                ArrayList params = new ArrayList<>();
                try {
                    params.add(new NameValuePair("reminder_id", "" + reminder.id));
                    params.add(new NameValuePair("customer_id", "" + reminder.customerId));
                    params.add(new NameValuePair("title", URLEncoder.encode(reminder.title, "UTF-8")));
                    params.add(new NameValuePair("description", URLEncoder.encode(reminder.description, "UTF-8")));
                    params.add(new NameValuePair("eventTime", reminder.eventTime));
                    params.add(new NameValuePair("isDone", "" + (reminder.done ? 1 : 0)));

                    // Reached only if both encodings succeed. The params and the list position are
                    // passed to updateReminder.
                    CustomerWebService.updateReminder(params, position);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The screen closes right after the call, also when encoding failed. The Reminder
                // object has already been changed in memory either way.
                finish();
            });
        }
    }


}
