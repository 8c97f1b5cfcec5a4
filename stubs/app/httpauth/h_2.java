// Stand-in for the auth library's result type (short generated name h_2) that Converter.convert
// returns; the code only passes it on.
package app.httpauth;

public class h_2 {
}
