/*
 * Reads the community id, kept as text in preferences: "2" gives 2, no entry gives null, and
 * non-numeric text throws NumberFormatException.
 */
package com.taltevo.android.modual.address.standard;

import com.taltevo.android.app.TaltevoApp;

public class CommunityHelper {
    public static Long getCommunityId() {
        String id = TaltevoApp.getPreferences().getString("community_id", null);
        return id == null ? null : Long.valueOf(id);
    }
}
