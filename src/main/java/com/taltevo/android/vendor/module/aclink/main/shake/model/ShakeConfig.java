/*
 * Pairs the shake flag with a macAddress; both fields are final, set once in the constructor, and
 * SharedPreferenceManager stores the pair as JSON.
 */
package com.taltevo.android.vendor.module.aclink.main.shake.model;

public class ShakeConfig {
    private final boolean shake;
    private final String macAddress;

    public ShakeConfig(boolean shake, String macAddress) {
        this.shake = shake;
        this.macAddress = macAddress;
    }

    public boolean isShake() {
        return shake;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
