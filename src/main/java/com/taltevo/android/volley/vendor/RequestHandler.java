package com.taltevo.android.volley.vendor;

import android.content.Intent;

import com.taltevo.android.volley.framwork.Request;
import com.taltevo.rest.RestResponseBase;

public abstract class RequestHandler implements RestCallback {
    public interface OnRequestForResultListener {
    }

    protected void send(RestRequestBase request) {
        request.setRestCallback(this);
        call(request.call());
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        onComplete(request, response);
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String message) {
        return onError(request, errorCode, message);
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        onStateChanged(request, restState);
    }

    public abstract void progressShow();

    public abstract void progressHide();

    public abstract void call(Request request);

    public abstract void cancel(Request request);

    public abstract void requestForResult(OnRequestForResultListener callback, Intent intent, int requestCode);

    public abstract boolean onError(RestRequestBase request, int errorCode, String message);

    public abstract void onComplete(RestRequestBase request, RestResponseBase response);

    public abstract void onStateChanged(RestRequestBase request, RestRequestBase.RestState restState);
}
