/*
 * Plain data holder for one customer, with public mutable fields.
 */
package model;

public class Customer {
    public int id;
    public String firstName;
    public String lastName;
    public String mobile;
    public int contactId;
}
