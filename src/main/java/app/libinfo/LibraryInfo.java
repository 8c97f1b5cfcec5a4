package app.libinfo;

/**
 * Describes the libraries in use as one line of text, e.g. "a/1 b/2".
 */
public interface LibraryInfo {

	String getSummary();
}
