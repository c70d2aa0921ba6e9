/*
 * Loads the cached AccessCapability from the access_capability preference. Gson gives null when
 * nothing is stored, and the test shows that no privilege check is sent then.
 */
package com.taltevo.android.vendor.module.aclink.main.common.util;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.vendor.module.aclink.main.common.model.AccessCapability;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

public class CacheAccessControl {
    public static AccessCapability loadAccessCapability() {
        return GsonHelper.fromJson(TaltevoApp.getPreferences().getString("access_capability", null), AccessCapability.class);
    }
}
