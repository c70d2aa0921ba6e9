package com.taltevo.android.sdk.widget;

import android.os.SystemClock;
import android.view.View;

/** Passes over a click that comes within 500 ms of the last one it let through. */
public abstract class MildClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClick = -MIN_INTERVAL_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onMildClick(v);
        }
    }

    public abstract void onMildClick(View v);
}
