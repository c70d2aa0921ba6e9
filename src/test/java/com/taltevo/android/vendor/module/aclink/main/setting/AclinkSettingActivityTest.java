/*
 * Drives the settings screen under Robolectric against a local HTTP server that answers each
 * endpoint from a map and logs every call as path plus body. Tests open the screen, tap views and
 * wait with settle for worker threads and main-looper callbacks. They then check the visible
 * views, the started intents and the logged requests. Launcher reuses the same setup to print the
 * screen's text views.
 */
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
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class AclinkSettingActivityTest {
    /**
     * Canned payload per path; a path missing from the map gets errorCode 500 with no response,
     * which drives the error paths. Hashtable and Vector are synchronized, since the server thread
     * writes while the test reads.
     */
    private final Map<String, String> answers = new Hashtable<>(Map.of("/listFacePhotos", "[{'syncStatus':2}]",
            "/listDoorAuths", "{'doorAuthLiteDTOs':[{'hardwareId':'AA','doorName':'Gate'}]}"));
    private final List<String> requests = new Vector<>();
    private AclinkSettingActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, which is then saved as server_address so every request comes
        // here.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String api = exchange.getRequestURI().getPath();
            requests.add(api + new String(exchange.getRequestBody().readAllBytes()));
            // Builds, for example, {'errorCode':200,'response':[{'syncStatus':2}]}; the HTTP
            // status is always 200, so success depends only on errorCode.
            byte[] body = ("{'errorCode':" + (answers.containsKey(api) ? "200,'response':" + answers.get(api) : 500) + "}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        prefs("server_address", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void prefs(String key, String value) {
        // commit writes synchronously, so the next screen that opens already reads the value.
        TaltevoApp.getPreferences().edit().putString(key, value).commit();
    }

    static void settle() {
        // Each of the thirty rounds sleeps 20 ms in real time so worker threads can reach the
        // server, then runs 100 ms of looper time so their posted callbacks run; that is about 0.6
        // s of real waiting per call.
        for (int i = 0; i < 30; i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void open() {
        activity = Robolectric.buildActivity(AclinkSettingActivity.class).setup().get();
        settle();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private boolean uploaded(int state) {
        // Matches the body text exactly, so both the field order and the AA hardwareId matter.
        return requests.contains("/updateShakeOpenDoor{\"shakeOpenDoor\":" + state + ",\"hardwareId\":\"AA\"}");
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        settle();
        // Returns the next activity started since the last check, or null if the tap started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Face code 2 shows Uploaded, and statistics stays hidden because no access_capability is
     * cached.
     */
    @Test
    public void opensWithFaceStatusAndRowsThatOpenTheirScreens() {
        open();
        assertTrue(shown(R.id.layout_shake_switch) && shown(R.id.tv_face_status));
        assertFalse(shown(R.id.tv_statistics) || shown(R.id.progressBar));
        assertEquals("Uploaded", ((TextView) activity.findViewById(R.id.tv_face_status)).getText());
        assertEquals("Face recognition", tap(R.id.layout_setting_face).getStringExtra("title"));
        assertTrue(tap(R.id.layout_my_key).toString().contains("TopKey"));
        assertTrue(tap(R.id.tv_open_door_records).toString().contains("OpenDoorRecord"));
        assertEquals(0, tap(R.id.tv_temp_auth_records).getByteExtra("auth_type", (byte) -1));
    }

    /**
     * Toggling before any door is chosen uploads nothing. Picking Gate uploads 1, and turning the
     * switch off uploads 0 and hides the door row. Reopening restores Gate and uploads 1 again
     * from the saved config.
     */
    @Test
    public void chosenDoorIsUploadedWithTheSwitchAndRestored() {
        open();
        tap(R.id.layout_shake_switch);
        assertFalse(requests.toString().contains("Shake"));
        Intent chooser = tap(R.id.layout_setting_shake);
        Activity choose = Robolectric.buildActivity(ShakeDeviceChooseActivity.class, chooser).setup().get();
        ((ListView) shadowOf(choose).getContentView()).performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("Gate", ((TextView) activity.findViewById(R.id.tv_device)).getText());
        settle();
        assertTrue(uploaded(1));
        tap(R.id.layout_shake_switch);
        assertTrue(uploaded(0));
        assertFalse(shown(R.id.layout_setting_shake) || shown(R.id.tv_setting_shake_tips));
        tap(R.id.switch_accesscontrol_shake);
        assertTrue(shown(R.id.layout_setting_shake) && shown(R.id.tv_setting_shake_tips));
        requests.clear();
        open();
        assertTrue(shown(R.id.layout_setting_shake) && uploaded(1));
        assertEquals("Gate", ((TextView) activity.findViewById(R.id.tv_device)).getText());
    }

    @Test
    public void statisticsEntryFollowsThePrivilegeCheck() {
        open();
        // Without a cached capability no check is sent at all.
        assertFalse(requests.toString().contains("/checkPrivilege"));
        prefs("access_capability", "{'appId':7}");
        prefs("org_id", "1");
        prefs("community_id", "2");
        answers.put("/checkPrivilege", "'true'");
        open();
        // Ids come from the preferences: appId 7 from the capability, organizationId 1 from
        // org_id, ownerId and communityId both 2 from community_id, and both type codes are 0.
        assertTrue(requests.contains("/checkPrivilege{\"appId\":7,\"organizationId\":1,\"ownerId\":2,"
                + "\"communityId\":2,\"ownerType\":0,\"privilegeType\":0}"));
        assertTrue(tap(R.id.tv_statistics).toString().contains("Statistics"));
        answers.put("/checkPrivilege", "'false'");
        open();
        assertFalse(shown(R.id.tv_statistics));
        // With the answer removed, the server replies 500 and the entry stays hidden, just as with
        // false.
        answers.remove("/checkPrivilege");
        open();
        assertFalse(shown(R.id.tv_statistics));
    }

    @Test
    public void photoReloadOnTakeResultAndSpinnerHiddenWhenOffline() {
        open();
        activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        requests.clear();
        // Request code 2 reloads only the photos, sent with a null body.
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        settle();
        assertEquals(List.of("/listFacePhotosnull"), requests);
        assertTrue(shown(R.id.progressBar));
        // With no active network the request fails before sending, and the error path hides the
        // spinner.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        settle();
        assertFalse(shown(R.id.progressBar));
    }

    // The README's start command runs this.
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void run() {
            // Copies every taltevo.* system property into preferences with the 8-character prefix
            // cut off, so -Dtaltevo.server_address=x sets server_address.
            System.getProperties().forEach((key, value) -> {
                if (key.toString().startsWith("taltevo.")) {
                    prefs(key.toString().substring(8), value.toString());
                }
            });
            View content = Robolectric.buildActivity(AclinkSettingActivity.class).setup().get().findViewById(android.R.id.content);
            // Waits until loading ends, then settles once more before printing.
            do {
                settle();
            } while (content.findViewById(R.id.progressBar).isShown());
            settle();
            print(content);
        }

        private static void print(View view) {
            // Prints one line per text view: its resource name if it has an id, its text, the
            // checked state for checkables, and (hidden) when it is not shown.
            if (view instanceof TextView) {
                System.out.println((view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "")
                        + ((TextView) view).getText() + (view instanceof Checkable ? " [" + ((Checkable) view).isChecked() + "]" : "")
                        + (view.isShown() ? "" : " (hidden)"));
            }
            // Walks the children depth-first, so the lines follow layout order.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
