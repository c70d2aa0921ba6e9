/*
 * Starts the open-door record screen with no extras; the settings page launches it from its
 * records row.
 */
package com.taltevo.android.vendor.module.aclink.main.setting;

import android.content.Context;
import android.content.Intent;

import com.taltevo.android.base.BaseFragmentActivity;

public class OpenDoorRecordActivity extends BaseFragmentActivity {
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, OpenDoorRecordActivity.class));
    }
}
