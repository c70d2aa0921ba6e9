package com.taltevo.android.vendor.module.aclink.main.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start: opens the screen as the launcher would and prints it; -Dtap=id,... taps views first.
@RunWith(RobolectricTestRunner.class)
public class AclinkSettingLauncher {
    @Test
    public void run() throws Exception {
        System.getProperties().forEach((key, value) -> {
            if (key.toString().startsWith("taltevo.")) {
                AclinkSettingActivityTest.prefs(key.toString().substring(8), value.toString());
            }
        });
        Activity activity = Robolectric.buildActivity(AclinkSettingActivity.class).setup().get();
        AclinkSettingActivityTest.settle();
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
                AclinkSettingActivityTest.settle();
                System.out.println("tapped " + id + ", started " + shadowOf(activity).getNextStartedActivity());
            }
        }
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String checked = view instanceof Checkable ? " checked=" + ((Checkable) view).isChecked() : "";
        System.out.println(indent + id + text + checked + (view.isShown() ? "" : " (hidden)"));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
