package model;

public class Reminder {
    public int id;
    /** The linked customer's id; 0 or below means none. */
    public int customerId;
    public String title;
    public String description;
    public boolean done;
    public boolean isSendNotification;
    public String creationTime;
    /** "yyyy-MM-dd HH:mm:ss", as the web service keeps it. */
    public String eventTime;
}
