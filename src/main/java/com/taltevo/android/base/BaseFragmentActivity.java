/*
 * Gives activities a shared base whose executeRequest starts a request; a RestRequestBase request
 * returns at once and answers later on the main thread.
 */
package com.taltevo.android.base;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.volley.framwork.Request;

public class BaseFragmentActivity extends AppCompatActivity {
    public void executeRequest(Request request) {
        request.execute();
    }
}
