/*
 * Drops any click that comes less than 500 ms after the last click passed on to onMildClick.
 */
package com.taltevo.android.sdk.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class MildClickListener implements View.OnClickListener {
    /**
     * Starting at -1000 lets the first click through, since elapsed time is never negative; of
     * clicks at 1000 and 1300 ms, only the first passes.
     */
    private long lastClick = -1000;

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClick >= 500) {
            lastClick = SystemClock.elapsedRealtime();
            onMildClick(v);
        }
    }

    public abstract void onMildClick(View v);
}
