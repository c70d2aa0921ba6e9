/*
 * Common reply fields; RestRequestBase treats errorCode 200 as success and anything else as an
 * error.
 */
package com.taltevo.rest;

public class RestResponseBase {
    public int errorCode;
    public String errorDescription;
}
