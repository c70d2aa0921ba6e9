/*
 * Starts the TempAuth record screen and passes an auth type byte under auth_type; the settings
 * page sends 0, the TEMPERATE code.
 */
package com.taltevo.android.vendor.module.aclink.main.setting;

import android.content.Context;
import android.content.Intent;

import com.taltevo.android.base.BaseFragmentActivity;

public class TempAuthRecordActivity extends BaseFragmentActivity {
    public static void actionActivity(Context context, Byte authType) {
        context.startActivity(new Intent(context, TempAuthRecordActivity.class).putExtra("auth_type", authType));
    }
}
