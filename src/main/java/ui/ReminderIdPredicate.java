package ui;

import java.util.function.Predicate;

import model.Customer;
import model.Reminder;

/**
 * Matches the customer that a reminder is linked to.
 */
public final class ReminderIdPredicate implements Predicate<Customer> {
    public final Reminder reminder;

    public ReminderIdPredicate(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public boolean test(Customer customer) {
        return customer.id == reminder.customerId;
    }
}
