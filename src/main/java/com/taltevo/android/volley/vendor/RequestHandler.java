/*
 * Adapts RestCallback to a handler that also shows progress, runs and cancels requests, and starts
 * activities for a result. Its defaults forward onRestComplete, onRestError and onRestStateChanged
 * to onComplete, onError and onStateChanged. An implementer therefore writes only the latter
 * three.
 */
package com.taltevo.android.volley.vendor;

import android.content.Intent;

import com.taltevo.android.volley.framwork.Request;
import com.taltevo.rest.RestResponseBase;

public interface RequestHandler extends RestCallback {
    interface OnRequestForResultListener {
    }

    @Override
    default boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        onComplete(request, response);
        // Completion always reports true after onComplete, while errors pass onError's answer back
        // unchanged.
        return true;
    }

    @Override
    default boolean onRestError(RestRequestBase request, int errorCode, String message) {
        return onError(request, errorCode, message);
    }

    @Override
    default void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        onStateChanged(request, restState);
    }

    void progressShow();

    void progressHide();

    void call(Request request);

    void cancel(Request request);

    void requestForResult(OnRequestForResultListener callback, Intent intent, int requestCode);

    boolean onError(RestRequestBase request, int errorCode, String message);

    void onComplete(RestRequestBase request, RestResponseBase response);

    void onStateChanged(RestRequestBase request, RestRequestBase.RestState restState);
}
