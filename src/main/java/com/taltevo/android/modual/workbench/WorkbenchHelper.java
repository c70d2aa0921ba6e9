/*
 * Reads the org_id preference as a Long in the same way, giving null when nothing is stored.
 */
package com.taltevo.android.modual.workbench;

import com.taltevo.android.app.TaltevoApp;

public class WorkbenchHelper {
    public static Long getOrgId() {
        String id = TaltevoApp.getPreferences().getString("org_id", null);
        return id == null ? null : Long.valueOf(id);
    }
}
