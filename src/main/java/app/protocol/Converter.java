/*
 * Single-method contract that turns a ScopeSource into a ScopeResult.
 */
package app.protocol;

import app.httpauth.ScopeSource;
import app.httpauth.ScopeResult;

public interface Converter {

    ScopeResult convert(ScopeSource scope);

}
