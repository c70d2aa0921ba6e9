/*
 * Shows a list of doors passed in as a JSON array and returns the tapped one to the caller.
 * actionActivityForResult stores the JSON in the doors extra. onCreate parses it and shows the
 * names in array order. On a tap it sets RESULT_OK with door_name and door_mac, the door's
 * hardwareId, then finishes.
 */
package com.taltevo.android.vendor.module.aclink.main.shake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.aclink.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

import java.util.Arrays;

public class ShakeDeviceChooseActivity extends BaseFragmentActivity {
    public static void actionActivityForResult(Activity activity, String doorsJson, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShakeDeviceChooseActivity.class).putExtra("doors", doorsJson), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoorAuthLiteDTO[] doors = GsonHelper.fromJson(getIntent().getStringExtra("doors"), DoorAuthLiteDTO[].class);
        ListView list = new ListView(this);
        // Rows follow the array order, so the click position indexes doors directly.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                Arrays.stream(doors).map(DoorAuthLiteDTO::getDoorName).toArray()));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // For [{'hardwareId':'AA','doorName':'Gate'}], tapping row 0 returns door_name Gate
            // and door_mac AA.
            setResult(RESULT_OK, new Intent().putExtra("door_name", doors[position].getDoorName())
                    .putExtra("door_mac", doors[position].getHardwareId()));
            finish();
        });
        setContentView(list);
    }
}
