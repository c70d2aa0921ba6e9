/*
 * Receives a request's outcome. onRestComplete is required, while the error and state hooks
 * default to doing nothing, and onRestError then answers false.
 */
package com.taltevo.android.volley.vendor;

import com.taltevo.rest.RestResponseBase;

public interface RestCallback {
    boolean onRestComplete(RestRequestBase request, RestResponseBase response);

    default boolean onRestError(RestRequestBase request, int errorCode, String message) {
        return false;
    }

    default void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
    }
}
