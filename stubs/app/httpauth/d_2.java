// Stand-in for the auth library's scope type (short generated name d_2) that Converter.convert
// receives; the code only passes it on.
package app.httpauth;

public class d_2 {
}
