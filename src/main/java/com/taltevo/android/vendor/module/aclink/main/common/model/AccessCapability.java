/*
 * Cached capability whose appId, read by Gson from access_capability, goes into the privilege
 * check.
 */
package com.taltevo.android.vendor.module.aclink.main.common.model;

public class AccessCapability {
    private Long appId;

    public Long getAppId() {
        return appId;
    }
}
