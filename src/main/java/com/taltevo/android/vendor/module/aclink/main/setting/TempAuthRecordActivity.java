package com.taltevo.android.vendor.module.aclink.main.setting;

import android.content.Context;
import android.content.Intent;

import com.taltevo.android.base.BaseFragmentActivity;

/** The records of the door auth type that it is given in AUTH_TYPE. */
public class TempAuthRecordActivity extends BaseFragmentActivity {
    public static final String AUTH_TYPE = "auth_type";

    public static void actionActivity(Context context, Byte authType) {
        context.startActivity(new Intent(context, TempAuthRecordActivity.class).putExtra(AUTH_TYPE, authType));
    }
}
