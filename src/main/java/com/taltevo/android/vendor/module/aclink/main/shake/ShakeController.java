/*
 * Holds a single in-memory ShakeConfig for the whole process. Settings code replaces it through
 * setShakeConfig, and the value stays until the next call or until the process ends.
 */
package com.taltevo.android.vendor.module.aclink.main.shake;

import android.content.Context;

import com.taltevo.android.vendor.module.aclink.main.shake.model.ShakeConfig;

// Opening a door by shaking is the device's part.
public class ShakeController {
    private static final ShakeController INSTANCE = new ShakeController();
    private ShakeConfig shakeConfig;

    public static ShakeController getInstance() {
        return INSTANCE;
    }

    public void setShakeConfig(Context context, ShakeConfig shakeConfig) {
        this.shakeConfig = shakeConfig;
    }
}
