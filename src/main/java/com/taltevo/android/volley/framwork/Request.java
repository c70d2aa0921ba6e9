/*
 * One-method interface for starting a request, so a lambda can build one.
 */
package com.taltevo.android.volley.framwork;

public interface Request {
    void execute();
}
