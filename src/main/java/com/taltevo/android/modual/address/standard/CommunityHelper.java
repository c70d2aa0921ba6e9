package com.taltevo.android.modual.address.standard;

import com.taltevo.android.app.TaltevoApp;

public class CommunityHelper {
    public static final String COMMUNITY_ID = "community_id";

    public static Long getCommunityId() {
        String id = TaltevoApp.getPreferences().getString(COMMUNITY_ID, null);
        return id == null ? null : Long.valueOf(id);
    }
}
