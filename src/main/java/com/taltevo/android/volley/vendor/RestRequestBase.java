/*
 * Runs one JSON-over-HTTP call and reports its outcome on the main thread. A subclass sets api,
 * command and responseClass, and call builds the URL from server_address. Running the returned
 * Request starts a worker thread that posts the command, parses the reply and hands the result to
 * deliver through the main-looper Handler. deliver calls the callback once with success or error,
 * then reports a DONE or QUIT state.
 */
package com.taltevo.android.volley.vendor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public abstract class RestRequestBase {
    public enum RestState { DONE, QUIT }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String api;
    protected Object command;
    protected Class<? extends RestResponseBase> responseClass = RestResponseBase.class;
    private RestCallback callback;
    private boolean cancelled;

    public RestRequestBase(Context context) {
    }

    public void setRestCallback(RestCallback callback) {
        this.callback = callback;
    }

    public Request call() {
        // The URL is fixed when call runs, so a server_address change made after that does not
        // reach this Request.
        String url = TaltevoApp.getPreferences().getString("server_address", "http://127.0.0.1:8490") + "/" + api;
        // Every execute starts a new thread and opens a new connection.
        return () -> new Thread(() -> {
            try {
                if (!TaltevoApp.getNetHelper().isConnected()) {
                    throw new IOException("offline");
                }
                URLConnection connection = new URL(url).openConnection();
                // setDoOutput makes the HTTP connection send a POST; a null command goes out as
                // the text null.
                connection.setDoOutput(true);
                connection.getOutputStream().write(GsonHelper.toJson(command).getBytes("UTF-8"));
                String body = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                RestResponseBase response = GsonHelper.fromJson(body, responseClass);
                // Posting to the main looper makes every callback run on the UI thread, where
                // LiveData.setValue is allowed.
                MAIN.post(() -> deliver(response, null));
            } catch (Exception e) {
                MAIN.post(() -> deliver(null, e.toString()));
            }
        }).start();
    }

    private void deliver(RestResponseBase response, String failure) {
        if (cancelled) {
            return;
        }
        boolean answered = response != null;
        // Success needs errorCode 200 in the body, and a missing errorCode reads as 0 and counts
        // as an error. For example, {'errorCode':500} gives onRestError(500, null) and then QUIT.
        // An offline phone gives -1 with the message java.io.IOException: offline, and an empty
        // body gives -1 with a null message.
        boolean done = answered && response.errorCode == 200;
        if (done) {
            callback.onRestComplete(this, response);
        } else {
            callback.onRestError(this, answered ? response.errorCode : -1, answered ? response.errorDescription : failure);
        }
        callback.onRestStateChanged(this, done ? RestState.DONE : RestState.QUIT);
    }

    public void cancel() {
        cancelled = true;
        // A reply that arrives after this finds cancelled set and reaches no callback.
        callback.onRestStateChanged(this, RestState.QUIT);
    }
}
