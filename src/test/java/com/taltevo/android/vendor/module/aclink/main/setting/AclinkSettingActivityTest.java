package com.taltevo.android.vendor.module.aclink.main.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.vendor.module.aclink.R;
import com.taltevo.android.vendor.module.aclink.main.shake.ShakeDeviceChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AclinkSettingActivityTest {
    // Response values by api; an api with none answers error 500.
    private final Map<String, String> answers = new Hashtable<>(Map.of("/updateShakeOpenDoor", "0",
            "/listFacePhotos", "[{\"syncStatus\":2}]", "/listDoorAuths", "{\"doorAuthLiteDTOs\":[{\"hardwareId\":\"AA\",\"doorName\":\"Gate\"}]}"));
    private final List<String> requests = new Vector<>();
    private AclinkSettingActivity activity;

    @Before
    public void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String api = exchange.getRequestURI().getPath();
            requests.add(api + new String(exchange.getRequestBody().readAllBytes()));
            String value = answers.get(api);
            byte[] body = (value == null ? "{\"errorCode\":500}" : "{\"errorCode\":200,\"response\":" + value + "}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        prefs("server_address", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void prefs(String key, String value) {
        TaltevoApp.getPreferences().edit().putString(key, value).commit();
    }

    // Lets the answers arrive and the main looper run past the click and spinner delays.
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(AclinkSettingActivity.class).setup().get();
        settle();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private Intent tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithFaceStatusAndRowsThatOpenTheirScreens() throws Exception {
        open();
        assertTrue(shown(R.id.layout_shake_switch) && !shown(R.id.layout_setting_shake) && !shown(R.id.tv_statistics));
        assertTrue(shown(R.id.tv_face_status) && !shown(R.id.progressBar));
        assertEquals("Uploaded", ((TextView) activity.findViewById(R.id.tv_face_status)).getText());
        assertEquals("Face recognition", tap(R.id.layout_setting_face).getStringExtra("title"));
        assertTrue(tap(R.id.layout_my_key).toString().contains(".main.key.TopKeyActivity"));
        assertTrue(tap(R.id.tv_open_door_records).toString().contains(".OpenDoorRecordActivity"));
        assertEquals(0, tap(R.id.tv_temp_auth_records).getByteExtra("auth_type", (byte) -1));
    }

    @Test
    public void chosenDoorIsUploadedWithTheSwitchAndRestored() throws Exception {
        open();
        tap(R.id.layout_shake_switch);
        assertFalse(requests.toString().contains("Shake"));
        Intent chooser = tap(R.id.layout_setting_shake);
        Activity choose = Robolectric.buildActivity(ShakeDeviceChooseActivity.class, chooser).setup().get();
        ((ListView) choose.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("Gate", ((TextView) activity.findViewById(R.id.tv_device)).getText());
        tap(R.id.layout_shake_switch);
        assertTrue(requests.contains("/updateShakeOpenDoor{\"shakeOpenDoor\":0,\"hardwareId\":\"AA\"}"));
        assertFalse(shown(R.id.layout_setting_shake) || shown(R.id.tv_setting_shake_tips));
        tap(R.id.switch_accesscontrol_shake);
        assertTrue(shown(R.id.layout_setting_shake) && shown(R.id.tv_setting_shake_tips));
        requests.clear();
        open();
        assertTrue(((Checkable) activity.findViewById(R.id.switch_accesscontrol_shake)).isChecked());
        assertTrue(requests.contains("/updateShakeOpenDoor{\"shakeOpenDoor\":1,\"hardwareId\":\"AA\"}"));
    }

    @Test
    public void statisticsEntryFollowsThePrivilegeCheck() throws Exception {
        open();
        assertFalse(requests.toString().contains("/checkPrivilege"));
        prefs("access_capability", "{\"appId\":7}");
        prefs("org_id", "1");
        prefs("community_id", "2");
        answers.put("/checkPrivilege", "\"true\"");
        open();
        assertTrue(requests.contains("/checkPrivilege{\"appId\":7,\"organizationId\":1,\"ownerId\":2,"
                + "\"communityId\":2,\"ownerType\":0,\"privilegeType\":0}"));
        assertTrue(tap(R.id.tv_statistics).toString().contains(".AclinkStatisticsActivity"));
        answers.put("/checkPrivilege", "\"false\"");
        open();
        assertFalse(shown(R.id.tv_statistics));
        answers.remove("/checkPrivilege");
        open();
        assertFalse(shown(R.id.tv_statistics));
    }

    @Test
    public void photoReloadOnTakeResultAndSpinnerHiddenWhenOffline() throws Exception {
        open();
        activity.findViewById(R.id.progressBar).setVisibility(0);
        requests.clear();
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        settle();
        assertEquals(List.of("/listFacePhotosnull"), requests);
        assertTrue(shown(R.id.progressBar));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        settle();
        assertFalse(shown(R.id.progressBar));
    }

    // The README's start: stores the taltevo.* properties, opens the screen and prints it.
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void run() throws Exception {
            System.getProperties().forEach((key, value) -> {
                if (key.toString().startsWith("taltevo.")) {
                    prefs(key.toString().substring(8), value.toString());
                }
            });
            View content = Robolectric.buildActivity(AclinkSettingActivity.class).setup().get().findViewById(android.R.id.content);
            for (int i = 0; i < 10; i++) {
                settle();
            }
            print(content, "");
        }

        private static void print(View view, String indent) {
            System.out.println(indent + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    + (view instanceof Checkable ? " checked=" + ((Checkable) view).isChecked() : "")
                    + (view.isShown() ? "" : " (hidden)"));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
