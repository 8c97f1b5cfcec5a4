/*
 * Shows a reminder appointment picked by index from Base.reminders, together with its linked
 * customer. When customerId is positive, onCreate searches Base.customers: below API level N with
 * a loop, from N on with a stream filtered by ReminderIdPredicate. Any match is kept in the
 * customer field. Name, mobile, formatted times and a Persian sentence joining name and event time
 * are then built, with placeholders for blank or missing parts.
 */
package project.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;
import ui.ReminderIdPredicate;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.DateFormatter;
import app.remote.StringHelper;

import common.AppLogger;

import model.Customer;
import model.Reminder;

import project.main.Base;

public class DetailReminderActivity extends BaseActivity
{

    /**
     * Stays null when no lookup ran or nothing matched; the display code tests it to choose
     * between real names and placeholders.
     */
    public Customer customer;
    /**
     * Customer ids at or below this value skip the lookup, as if no customer were linked.
     */
    public final static int defaultId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reminder_notification_content);

        TextView txtCustomerFullName = (TextView) findViewById(R.id.txtCustomerFullname);
        TextView txtCustomerMobile = (TextView) findViewById(R.id.txtCustomerMobile);
        TextView txtCreationTime = (TextView) findViewById(R.id.txtCreationTimeNobat);
        TextView txtEventTime = (TextView) findViewById(R.id.txtEventTimeNobat);
        TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitleReminder);
        TextView txtDescription = (TextView) findViewById(R.id.txtDescriptionReminder);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            int position = extras.getInt("POSITION");

            Reminder reminder = Base.reminders.get(position);

            if(reminder.customerId > defaultId)
            {
                // Streams exist only from API 24 (N), so older devices use the loop, which stops
                // at the first customer whose id equals the reminder's customerId.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                {
                    for (int index = 0; index < Base.customers.size(); index++)
                    {
                        Customer cust = Base.customers.get(index);
                        if (cust.id == reminder.customerId)
                        {
                            customer = cust;
                            break;
                        }
                    }
                }
                else
                {
                    try
                    {
                        // findAny on an empty stream gives an empty Optional whose get throws; the
                        // catch prints that, and customer stays null.
                        customer = Base.customers.stream().filter(new ReminderIdPredicate(reminder)).findAny().get();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }

            String fullName;
            // These defaults serve both the views and the message, so with no customer the message
            // still uses the first and last name placeholders, while the full-name view gets its
            // own text.
            String mobile = "شماره خالی";
            String firstName = "نام خالی";
            String lastName = "نام خانوادگی خالی";

            if(customer != null)
            {
                mobile = StringHelper.isBlank(customer.mobile) ? mobile : customer.mobile;
                firstName = StringHelper.isBlank(customer.firstName) ? firstName : customer.firstName;
                lastName = StringHelper.isBlank(customer.lastName) ? lastName : customer.lastName;
                fullName = firstName + " " + lastName;
            }
            else
            {
                fullName = "نام کامل خالی";
            }

            String title = StringHelper.isBlank(reminder.title) ? "عنوان خالی" : reminder.title;
            String description = StringHelper.isBlank(reminder.description) ? "توضیحات خالی" : reminder.description;
            DateFormatter dateFormatter = new DateFormatter();
            String creationTime = dateFormatter.format(reminder.creationTime);
            String eventTime = dateFormatter.format(reminder.eventTime);

            // Joins the quoted first and last name, a Persian phrase, the quoted formatted event
            // time and a closing phrase; names A and B start the message with 'A B'.
            String message = "'" + firstName +
                    " " +
                    lastName +
                    "' " +
                    "در زمان " +
                    "'" +
                    eventTime +
                    "' " +
                    "نوبت دارد " ;

            txtCustomerFullName.setText(fullName);
            txtCustomerMobile.setText(mobile);
            txtCreationTime.setText(creationTime);
            txtEventTime.setText(eventTime);
            txtMessage.setText(message);
            txtTitle.setText(title);
            txtDescription.setText(description);

        }

        AppLogger.log("Kian", "extras: " + extras);

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

}
