/*
 * Builds a reminder tied to a chosen customer, with a title, description, event time and done
 * flag. On save it adds the reminder to the shared reminder list and posts it to the web service.
 * A customer picker dialog and a DateTimePicker, both opened from buttons, fill the customer field
 * and the picker's dateTime, and the save handler reads both. Save checks the title, then the
 * event time, then the customer. It returns at the first missing one with an error on that field,
 * so the screen stays open until all three are set.
 */
package project.activity;

import android.os.Bundle;
import android.view.View;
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
import app.remote.DateTimePicker;
import app.remote.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.Customer;
import model.Reminder;

import project.main.Base;

public class AddReminderActivity extends BaseActivity {
    /**
     * Set only by the picker callback below; it stays null until a customer whose joined name is
     * not blank is chosen.
     */
    public Customer customer;
    /**
     * Copied from the picker each time save is pressed.
     */
    public String eventTime;

    /**
     * Shows the picker with the app-wide context and the text view that displays the chosen time.
     */
    public static final class EventTimeClickListener implements View.OnClickListener {
        public final DateTimePicker dateTimePicker;
        public final TextView eventTimeText;

        public EventTimeClickListener(DateTimePicker dateTimePicker, TextView textView) {
            this.dateTimePicker = dateTimePicker;
            this.eventTimeText = textView;
        }

        @Override
        public final void onClick(View view) {
            this.dateTimePicker.show(Base.context, this.eventTimeText);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_reminder);
        final EditText titleEdit = (EditText) findViewById(R.id.edtTitleReminder);
        final EditText descriptionEdit = (EditText) findViewById(R.id.edtDecriptionReminder);
        final TextView eventTimeText = (TextView) findViewById(R.id.txtEventTimeReminder);
        final TextView customerText = (TextView) findViewById(R.id.txtCustomerReminder);
        final CheckBox doneCheck = (CheckBox) findViewById(R.id.chkDoneReminder);
        ((Button) findViewById(R.id.btnCustomerReminder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomerPickerDialog customerPickerDialog = new CustomerPickerDialog(Base.context);
                customerPickerDialog.cancelable = false;
                customerPickerDialog.customerSelectionListener = new CustomerPickerDialog.CustomerSelectionListener() {
                    @Override
                    public final void onCustomerSelected(Customer customer) {
                        // The selection is kept only when the joined "first last" name is not
                        // blank per StringHelper; otherwise the earlier customer and label stay as
                        // they were.
                        String str = customer.firstName + " " + customer.lastName;
                        if (!StringHelper.isBlank(str)) {
                            customerText.setText(str);
                            AddReminderActivity.this.customer = customer;
                        }
                    }
                };
                customerPickerDialog.show();
            }
        });
        final DateTimePicker dateTimePicker = new DateTimePicker();
        ((Button) findViewById(R.id.btnEventTimeReminder)).setOnClickListener(new EventTimeClickListener(dateTimePicker, eventTimeText));
        ((FloatingActionButton) findViewById(R.id.fabAddReminder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The reminder is created before validation, so an early return simply discards
                // it.
                Reminder reminder = new Reminder();
                // Reads the text entered in the title field
                String title = titleEdit.getText().toString();
                if (StringHelper.isBlank(title)) {
                    titleEdit.setError("نمی تواند عنوان خالی باشد");
                    return;
                }
                // Read fresh on every save, so the most recent pick is used.
                AddReminderActivity.this.eventTime = dateTimePicker.dateTime;
                if (StringHelper.isBlank(AddReminderActivity.this.eventTime)) {
                    Toast.makeText(Base.context, "تاریخ و ساعت خالی می باشد", Toast.LENGTH_SHORT).show();
                    eventTimeText.setError("تاریخ و ساعت خالی می باشد");
                    return;
                }
                // A customer must have been picked through the dialog; once picked, it survives
                // failed save attempts.
                Customer customer = AddReminderActivity.this.customer;
                if (customer == null) {
                    Toast.makeText(Base.context, "مشتری خالی می باشد", Toast.LENGTH_SHORT).show();
                    customerText.setError("مشتری خالی می باشد");
                    return;
                }
                int userId = Base.user.userId;
                // Only the customer's id is carried in the reminder, and it is sent as its decimal
                // string under customer_id.
                reminder.customerId = customer.id;
                reminder.title = title;
                reminder.description = descriptionEdit.getText().toString();
                reminder.done = doneCheck.isChecked();
                reminder.eventTime = AddReminderActivity.this.eventTime;
                if (Base.user != null) {
                    ArrayList arrayList = new ArrayList();
                    try {
                        arrayList.add(new NameValuePair("customer_id", reminder.customerId + ""));
                        // Text fields are UTF-8 URL-encoded, eventTime goes out as picked and isDone
                        // as "1" or "0".
                        arrayList.add(new NameValuePair("title", URLEncoder.encode(reminder.title, "UTF-8")));
                        arrayList.add(new NameValuePair("description", URLEncoder.encode(reminder.description, "UTF-8")));
                        arrayList.add(new NameValuePair("eventTime", reminder.eventTime));
                        arrayList.add(new NameValuePair("isDone", (reminder.done ? 1 : 0) + ""));
                        // Added to the shared list before the request is started; if encoding
                        // threw, neither step would run.
                        Base.reminders.add(reminder);
                        CustomerWebService.addReminder(arrayList);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                AddReminderActivity.this.finish();
            }
        });
    }
}
