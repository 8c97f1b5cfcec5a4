package model;

public class Note {
    public int id;
    public String title;
    public String description;
    /** "yyyy-MM-dd HH:mm:ss", as the web service keeps it. */
    public String eventTime;
    public String creationTime;
    public boolean done;
    public boolean isReminder;
    public boolean isSendNotification;
}
