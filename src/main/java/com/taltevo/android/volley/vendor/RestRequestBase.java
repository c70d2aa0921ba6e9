package com.taltevo.android.volley.vendor;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A command POSTed as JSON to {@code <server address>/<api>}. The answer carries an error code
 * (200 for success), an error text and the response value, parsed into the response class.
 */
public abstract class RestRequestBase {
    public enum RestState { DONE, QUIT }

    public static final String SERVER_ADDRESS = "server_address";
    private static final AtomicInteger IDS = new AtomicInteger();

    protected final Context context;
    protected String api;
    protected Object command;
    protected Class<? extends RestResponseBase> responseClass = RestResponseBase.class;
    private final int id = IDS.incrementAndGet();
    private RestCallback callback;
    private boolean cancelled;

    public RestRequestBase(Context context) {
        this.context = context;
    }

    public void setRestCallback(RestCallback callback) {
        this.callback = callback;
    }

    public int getId() {
        return id;
    }

    public Request call() {
        String server = TaltevoApp.getPreferences().getString(SERVER_ADDRESS, "http://127.0.0.1:8490");
        return new Request(server + "/" + api, GsonHelper.toJson(command), (body, error) -> {
            if (cancelled) {
                return;
            }
            RestResponseBase response = null;
            String failure = error == null ? null : error.toString();
            try {
                response = body == null ? null : GsonHelper.fromJson(body, responseClass);
            } catch (JsonParseException e) {
                failure = e.toString();
            }
            if (response != null && response.getErrorCode() == 200) {
                callback.onRestComplete(this, response);
                callback.onRestStateChanged(this, RestState.DONE);
            } else {
                callback.onRestError(this, response == null ? -1 : response.getErrorCode(),
                        response == null ? failure : response.getErrorDescription());
                callback.onRestStateChanged(this, RestState.QUIT);
            }
        });
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            callback.onRestStateChanged(this, RestState.QUIT);
        }
    }
}
