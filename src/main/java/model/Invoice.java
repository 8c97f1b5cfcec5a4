/*
 * Plain data holder for one invoice; every field is public and mutable.
 */
package model;

public class Invoice {
    public int id;
    public long price;
    public String startDate;
    public String endDate;
    public String hash;
    public String title;
    public boolean paid;
}
