// Stand-in for the auth library's result type that Converter.convert returns; the code only passes
// it on.
package app.httpauth;

public class ScopeResult {
}
