/*
 * Opens the statistics screen, which the settings page offers only after a privilege check answers
 * true.
 */
package com.taltevo.android.vendor.module.aclink.admin.statistics.view;

import android.content.Context;
import android.content.Intent;

import com.taltevo.android.base.BaseFragmentActivity;

public class AclinkStatisticsActivity extends BaseFragmentActivity {
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, AclinkStatisticsActivity.class));
    }
}
