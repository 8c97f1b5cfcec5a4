package app.protocol;

import app.httpauth.d_2;
import app.httpauth.h_2;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface Converter {

    h_2 convert(d_2 scope);

}
