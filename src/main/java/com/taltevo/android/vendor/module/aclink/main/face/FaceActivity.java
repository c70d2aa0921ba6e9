/*
 * Face recognition screen whose title comes from the title extra set by actionActivity, so the
 * caller picks the text, such as Face recognition in the test; a missing extra gives a null title.
 */
package com.taltevo.android.vendor.module.aclink.main.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltevo.android.base.BaseFragmentActivity;

public class FaceActivity extends BaseFragmentActivity {
    public static void actionActivity(Context context, String title) {
        context.startActivity(new Intent(context, FaceActivity.class).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
