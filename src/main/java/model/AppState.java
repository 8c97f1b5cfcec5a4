package model;

/**
 * The signed-in user as the web service describes it.
 */
public class AppState {
    public int userId;
    public String email;
    public String mobile;
    public String fullName;
    public String nickname;
    public String collectionName;
    /** Comma-separated role names, e.g. "user,member". */
    public String roles;
    public int accessLevel;
    public String jwtUnique;
    public String tokenFirebase;
    public String registerTime;
    public String lastVisitTime;
}
