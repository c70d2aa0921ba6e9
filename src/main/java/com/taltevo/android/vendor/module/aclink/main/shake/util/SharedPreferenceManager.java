/*
 * Saves the ShakeConfig as JSON under shake_config and loads it back from there.
 */
package com.taltevo.android.vendor.module.aclink.main.shake.util;

import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.vendor.module.aclink.main.shake.model.ShakeConfig;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

public class SharedPreferenceManager {
    public static ShakeConfig saveShakeConfig(Context context, boolean isShake, String macAddress) {
        ShakeConfig config = new ShakeConfig(isShake, macAddress);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getShakeConfig sees the new value right away.
        TaltevoApp.getPreferences().edit().putString("shake_config", GsonHelper.toJson(config)).apply();
        return config;
    }

    public static ShakeConfig getShakeConfig(Context context) {
        // Gives null when nothing was ever saved.
        return GsonHelper.fromJson(TaltevoApp.getPreferences().getString("shake_config", null), ShakeConfig.class);
    }
}
