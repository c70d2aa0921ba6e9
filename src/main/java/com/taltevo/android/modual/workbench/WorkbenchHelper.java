package com.taltevo.android.modual.workbench;

import com.taltevo.android.app.TaltevoApp;

public class WorkbenchHelper {
    public static final String ORG_ID = "org_id";

    public static Long getOrgId() {
        String id = TaltevoApp.getPreferences().getString(ORG_ID, null);
        return id == null ? null : Long.valueOf(id);
    }
}
