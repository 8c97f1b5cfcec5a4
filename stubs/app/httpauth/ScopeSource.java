// Stand-in for the auth library's scope type that Converter.convert receives; the code only passes
// it on.
package app.httpauth;

public class ScopeSource {
}
