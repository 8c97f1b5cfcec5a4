package http;

/**
 * One request parameter. The value is sent as given, so callers encode text themselves.
 */
public class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
