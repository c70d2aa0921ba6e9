/*
 * Starts the key screen with a plain intent and no extras; the test finds it by class name in the
 * started intent.
 */
package com.taltevo.android.vendor.module.aclink.main.key;

import android.content.Context;
import android.content.Intent;

import com.taltevo.android.base.BaseFragmentActivity;

public class TopKeyActivity extends BaseFragmentActivity {
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, TopKeyActivity.class));
    }
}
