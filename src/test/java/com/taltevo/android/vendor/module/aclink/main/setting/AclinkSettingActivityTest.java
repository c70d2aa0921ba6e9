package com.taltevo.android.vendor.module.aclink.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AclinkSettingActivityTest {
    private static final String SHAKE = "/aclink/updateShakeOpenDoor {\"shakeOpenDoor\":%d,\"hardwareId\":\"AA:01\"}";
    private static final String PHOTOS = "/aclink/listFacialRecognitionPhotoByUser";
    private static final String PRIVILEGE = "/aclink/checkAclinkPrivilege";
    // Response values by api; an api with none answers error 500.
    private final Map<String, String> answers = new ConcurrentHashMap<>(Map.of(PHOTOS, "[{\"syncStatus\":2}]",
            "/aclink/listDoorAuthLite", "[{\"hardwareId\":\"AA:01\",\"doorName\":\"Gate\"}]", "/aclink/updateShakeOpenDoor", "0"));
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private AclinkSettingActivity activity;

    @Before
    public void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String api = exchange.getRequestURI().getPath();
            requests.add(api + " " + new String(exchange.getRequestBody().readAllBytes()));
            String value = answers.get(api);
            byte[] body = (value == null ? "{\"errorCode\":500}" : "{\"errorCode\":200,\"response\":" + value + "}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        prefs("server_address", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void prefs(String key, String value) {
        TaltevoApp.getPreferences().edit().putString(key, value).commit();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(AclinkSettingActivity.class).setup().get();
        settle();
    }

    // Lets the answers arrive and the main looper run past the click and spinner delays.
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithRowsAndFaceStatus() throws Exception {
        open();
        assertTrue(shown(R.id.layout_shake_switch) && shown(R.id.layout_my_key) && shown(R.id.tv_open_door_records));
        assertFalse(shown(R.id.layout_setting_shake) || shown(R.id.tv_setting_shake_tips) || shown(R.id.tv_statistics));
        assertEquals("Uploaded", text(R.id.tv_face_status));
        assertTrue(shown(R.id.tv_face_status) && !shown(R.id.progressBar));
    }

    @Test
    public void unknownOrMissingFaceStatusLeavesTextGone() throws Exception {
        for (String photos : new String[] {"[{\"syncStatus\":42}]", "[]"}) {
            answers.put(PHOTOS, photos);
            open();
            assertFalse(shown(R.id.tv_face_status) || shown(R.id.progressBar));
        }
    }

    @Test
    public void chosenDoorIsUploadedWithTheSwitch() throws Exception {
        open();
        tap(R.id.layout_shake_switch);
        assertFalse(requests.toString().contains("updateShakeOpenDoor"));
        tap(R.id.layout_setting_shake);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity choose = Robolectric.buildActivity(ShakeDeviceChooseActivity.class, chooser).setup().get();
        ((ListView) choose.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("Gate", text(R.id.tv_device));
        tap(R.id.layout_shake_switch);
        assertTrue(requests.contains(String.format(SHAKE, 0)));
        assertFalse(shown(R.id.layout_setting_shake) || shown(R.id.tv_setting_shake_tips));
        tap(R.id.switch_accesscontrol_shake);
        assertTrue(requests.contains(String.format(SHAKE, 1)));
        assertTrue(shown(R.id.layout_setting_shake) && shown(R.id.tv_setting_shake_tips));
    }

    @Test
    public void reopeningRestoresTheSavedSwitch() throws Exception {
        prefs("shake_config", "{\"shake\":true,\"macAddress\":\"AA:01\"}");
        open();
        assertTrue(((Checkable) activity.findViewById(R.id.switch_accesscontrol_shake)).isChecked());
        assertTrue(shown(R.id.layout_setting_shake) && requests.contains(String.format(SHAKE, 1)));
    }

    @Test
    public void statisticsEntryFollowsThePrivilegeCheck() throws Exception {
        open();
        assertFalse(requests.toString().contains(PRIVILEGE));
        prefs("access_capability", "{\"appId\":7}");
        prefs("org_id", "100");
        prefs("community_id", "200");
        answers.put(PRIVILEGE, "\"true\"");
        open();
        assertTrue(requests.contains(PRIVILEGE + " {\"appId\":7,\"organizationId\":100,\"ownerId\":200,"
                + "\"communityId\":200,\"ownerType\":0,\"privilegeType\":0}"));
        tap(R.id.tv_statistics);
        assertEquals(".admin.statistics.view.AclinkStatisticsActivity", started().getComponent().getShortClassName());
        answers.put(PRIVILEGE, "\"false\"");
        open();
        assertFalse(shown(R.id.tv_statistics));
        answers.remove(PRIVILEGE);
        open();
        assertFalse(shown(R.id.tv_statistics));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        open();
        tap(R.id.layout_setting_face);
        assertEquals("Face recognition", started().getStringExtra("title"));
        tap(R.id.layout_my_key);
        assertEquals(".main.key.TopKeyActivity", started().getComponent().getShortClassName());
        tap(R.id.tv_open_door_records);
        assertEquals(".main.setting.OpenDoorRecordActivity", started().getComponent().getShortClassName());
        tap(R.id.tv_temp_auth_records);
        assertEquals(0, started().getByteExtra("auth_type", (byte) -1));
    }

    @Test
    public void photoReloadOnTakeResultAndSpinnerHiddenWhenOffline() throws Exception {
        open();
        ContentLoadingProgressBar bar = activity.findViewById(R.id.progressBar);
        bar.show();
        requests.clear();
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        settle();
        assertEquals(List.of(PHOTOS + " null"), requests);
        assertTrue(bar.isShown());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        settle();
        assertFalse(bar.isShown());
    }
}
