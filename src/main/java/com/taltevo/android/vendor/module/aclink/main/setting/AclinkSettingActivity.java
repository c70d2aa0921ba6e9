/*
 * Shows the access-control settings screen: a shake-to-open switch with its chosen door, links to
 * keys, open-door records, temporary-authorization records and statistics, and the face-photo
 * status. onCreate first subscribes to the door list and then binds views in initView. initView
 * restores the saved shake config, asks the server whether the statistics entry may be shown and
 * starts a face-status refresh. Toggling the switch saves the config locally, hands it to the
 * ShakeController singleton and reports it to the server, while a door picked in the chooser comes
 * back through onActivityResult. The door list, the chosen hardware id and the door name are
 * fields shared by the observers, the click listener and the result handler.
 */
package com.taltevo.android.vendor.module.aclink.main.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.taltevo.aclink.rest.aclink.CheckAclinkPrivilegeCommand;
import com.taltevo.aclink.rest.aclink.CheckAclinkPrivilegeRequest;
import com.taltevo.aclink.rest.aclink.CommunityDoorAccessPrivilegeType;
import com.taltevo.aclink.rest.aclink.DoorAccessOwnerType;
import com.taltevo.aclink.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.aclink.rest.aclink.DoorAuthType;
import com.taltevo.aclink.rest.aclink.FaceSyncStatus;
import com.taltevo.aclink.rest.aclink.UpdateShakeOpenDoorRequest;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.modual.address.standard.CommunityHelper;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.module.aclink.AclinkHandler;
import com.taltevo.android.vendor.module.aclink.R;
import com.taltevo.android.vendor.module.aclink.admin.statistics.view.AclinkStatisticsActivity;
import com.taltevo.android.vendor.module.aclink.main.common.model.AccessCapability;
import com.taltevo.android.vendor.module.aclink.main.common.util.CacheAccessControl;
import com.taltevo.android.vendor.module.aclink.main.common.viewmodel.AclinkModelViewModel;
import com.taltevo.android.vendor.module.aclink.main.face.FaceActivity;
import com.taltevo.android.vendor.module.aclink.main.face.viewmodel.FaceViewModel;
import com.taltevo.android.vendor.module.aclink.main.key.TopKeyActivity;
import com.taltevo.android.vendor.module.aclink.main.shake.ShakeController;
import com.taltevo.android.vendor.module.aclink.main.shake.ShakeDeviceChooseActivity;
import com.taltevo.android.vendor.module.aclink.main.shake.model.ShakeConfig;
import com.taltevo.android.vendor.module.aclink.main.shake.util.SharedPreferenceManager;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.StringRestResponse;
import com.taltevo.rest.user.UpdateShakeOpenDoorCommand;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

public class AclinkSettingActivity extends BaseFragmentActivity {
    // Request codes for onActivityResult
    private static final int REQUEST_OPEN_SHAKE = 1;
    /**
     * REQUEST_OPEN_SHAKE is passed to the door chooser, and a REQUEST_TAKE result reloads the face
     * photo list through mHandler; onActivityResult acts on either only when the result is
     * RESULT_OK.
     */
    private static final int REQUEST_TAKE = 2;

    /**
     * isRequesting and request track the shake-status upload in flight, so a newer toggle cancels
     * the older call before sending its own.
     */
    private boolean isRequesting = false;
    private UpdateShakeOpenDoorRequest request;
    /**
     * Holds the doors delivered by the model observer. It is serialized to JSON for the chooser
     * and searched by hardware id to name the chosen door, and each emission with a non-empty list
     * is appended to it.
     */
    private ArrayList<DoorAuthLiteDTO> mDataList = new ArrayList<>();

    private LinearLayout mLayoutSettingShake;
    private SwitchCompat mShake;
    private TextView mTvDevice;
    private TextView mTvSettingShakeTips;
    private LinearLayout mLayoutShakeSwitch;
    private LinearLayout mLayoutMyKey;
    private TextView mTvOpenDoorRecords;
    private TextView mTvTempAuthRecords;
    private TextView mTvStatistics;
    private LinearLayout mLayoutSettingFace;
    private TextView mTxtFaceStatus;
    private ContentLoadingProgressBar mProgressBar;

    /**
     * Starts the screen without extras; everything it shows is loaded in onCreate.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, AclinkSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aclink_activity_access_control_main_setting);
        ImmersionBar.with(this)
                .supportActionBar(true)
                .statusBarColor(R.color.sdk_color_status_bar)
                .autoStatusBarDarkModeEnable(true)
                .init();

        // The observer registered here looks up mMacAddress and writes to mShake and mTvDevice,
        // which initView assigns.
        loadDoorList();
        initView();
    }

    private void loadDoorList() {
        // The ViewModel is scoped to this activity through ViewModelProvider, and
        // getObservableModels is given null as its second argument.
        AclinkModelViewModel aclinkModelViewModel = new ViewModelProvider(this).get(AclinkModelViewModel.class);
        aclinkModelViewModel.getObservableModels(this, null).observe(this, model -> {
            // Null or empty lists are skipped. Otherwise every door is appended, and the first
            // door whose hardware id matches mMacAddress ignoring case supplies mDoorName, falling
            // back to the MAC itself when the door has no name; e.g. mMacAddress "ab12" matches
            // hardware id "AB12".
            if (CollectionUtils.isNotEmpty(model.doorAuthLiteDTOs)) {
                mDataList.addAll(model.doorAuthLiteDTOs);
                for (DoorAuthLiteDTO door : model.doorAuthLiteDTOs) {
                    if (!TextUtils.isEmpty(mMacAddress) && mMacAddress.equalsIgnoreCase(door.getHardwareId())) {
                        mDoorName = TextUtils.isEmpty(door.getDoorName()) ? mMacAddress : door.getDoorName();
                        // The label shows the door name only while shake is on; otherwise it is
                        // left untouched.
                        if (mShake.isChecked())
                            mTvDevice.setText(mDoorName);
                        break;
                    }
                }
            }
        });
    }

    private void initView() {
        mLayoutSettingShake = findViewById(R.id.layout_setting_shake);
        mShake = findViewById(R.id.switch_accesscontrol_shake);
        mTvDevice = findViewById(R.id.tv_device);
        mTvSettingShakeTips = findViewById(R.id.tv_setting_shake_tips);
        mLayoutShakeSwitch = findViewById(R.id.layout_shake_switch);
        mLayoutMyKey = findViewById(R.id.layout_my_key);
        mTvOpenDoorRecords = findViewById(R.id.tv_open_door_records);
        mTvTempAuthRecords = findViewById(R.id.tv_temp_auth_records);
        mTvStatistics = findViewById(R.id.tv_statistics);
        mLayoutSettingFace = findViewById(R.id.layout_setting_face);
        mTxtFaceStatus = findViewById(R.id.tv_face_status);
        mProgressBar = findViewById(R.id.progressBar);
        // Tints the spinner with a MULTIPLY color filter; it stays visible until the first
        // face-status emission hides it.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.sdk_color_114), PorterDuff.Mode.MULTIPLY);
        mProgressBar.show();

        // All seven clickable views share one MildClickListener that dispatches on the view id.
        mLayoutSettingShake.setOnClickListener(mildClickListener);
        mLayoutShakeSwitch.setOnClickListener(mildClickListener);
        mLayoutSettingFace.setOnClickListener(mildClickListener);
        mTvOpenDoorRecords.setOnClickListener(mildClickListener);
        mTvTempAuthRecords.setOnClickListener(mildClickListener);
        mTvStatistics.setOnClickListener(mildClickListener);
        mLayoutMyKey.setOnClickListener(mildClickListener);


        // Registered before setChecked below, so restoring a saved on state runs this listener
        // just like a tap: it saves the config, uploads the status and configures ShakeController.
        // Restoring an off state onto an unchecked switch fires nothing, because the checked state
        // does not change.
        mShake.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The config is persisted first, and the object it returns is what ShakeController
            // receives, so storage and the controller get the same values.
            ShakeConfig shakeConfig = SharedPreferenceManager.saveShakeConfig(this, isChecked, mMacAddress);
            // Sends 1 for on and 0 for off; uploadShakeStatus returns early while no MAC has been
            // chosen.
            uploadShakeStatus(isChecked ? (byte) 1 : 0, mMacAddress);
            ShakeController.getInstance().setShakeConfig(this, shakeConfig);
            if (isChecked) {
                mTvDevice.setText(mDoorName);
                // Checked shows the door row and tips. Unchecked hides them and resets the label
                // to the unset text, while mDoorName is kept for the next time shake is turned on.
                mLayoutSettingShake.setVisibility(View.VISIBLE);
                mTvSettingShakeTips.setVisibility(View.VISIBLE);
            } else {
                mTvDevice.setText(R.string.aclink_unset);
                mLayoutSettingShake.setVisibility(View.GONE);
                mTvSettingShakeTips.setVisibility(View.GONE);
            }
        });

        // A null config means nothing was saved, and the switch then keeps its layout default.
        ShakeConfig shakeConfig = SharedPreferenceManager.getShakeConfig(this);
        if (shakeConfig != null) {
            boolean isShake = shakeConfig.isShake();
            // mMacAddress is set before setChecked so that the listener saves and uploads the
            // stored MAC rather than null.
            mMacAddress = shakeConfig.getMacAddress();
            mShake.setChecked(isShake);
            if (!TextUtils.isEmpty(mMacAddress)) {
                // mDataList holds only what the door observer has already delivered; when it is
                // empty here, the name is filled later by that observer while shake is on.
                if (CollectionUtils.isNotEmpty(mDataList)) {
                    for (DoorAuthLiteDTO doorAuthLiteDTO : mDataList) {
                        String hardwareId = doorAuthLiteDTO.getHardwareId();
                        if (!TextUtils.isEmpty(hardwareId) && hardwareId.equalsIgnoreCase(mMacAddress)) {
                            mTvDevice.setText(TextUtils.isEmpty(doorAuthLiteDTO.getDoorName()) ? mMacAddress : doorAuthLiteDTO.getDoorName());
                            break;
                        }
                    }
                }
            }
        }

        // The statistics entry is revealed only if a cached capability exists and the server
        // answers the privilege check with exactly the string "true"; any other reply leaves its
        // visibility as the layout set it.
        AccessCapability accessCapability = CacheAccessControl.loadAccessCapability();
        if (accessCapability != null) {
            CheckAclinkPrivilegeCommand cmd = new CheckAclinkPrivilegeCommand();
            cmd.setAppId(accessCapability.getAppId());
            cmd.setOrganizationId(WorkbenchHelper.getOrgId());
            cmd.setOwnerId(CommunityHelper.getCommunityId());
            cmd.setCommunityId(CommunityHelper.getCommunityId());
            cmd.setOwnerType(DoorAccessOwnerType.COMMUNITY.getCode());
            // The community id serves as both the owner id and the community id, with owner type
            // COMMUNITY and privilege type MOBILE.
            cmd.setPrivilegeType(CommunityDoorAccessPrivilegeType.MOBILE.getCode());

            CheckAclinkPrivilegeRequest checkRequest = new CheckAclinkPrivilegeRequest(this, cmd);
            checkRequest.setRestCallback(new RestCallback() {
                @Override
                public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                    if (response instanceof StringRestResponse) {
                        String resp = ((StringRestResponse) response).getResponse();
                        if ("true".equals(resp)) {
                            mTvStatistics.setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onRestError(RestRequestBase request, int errorCode, String message) {
                    // Any error from the privilege check hides the statistics entry.
                    mTvStatistics.setVisibility(View.GONE);
                    return true;
                }

                @Override
                public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

                }
            });
            // call() builds the request that the base activity's executeRequest then sends.
            executeRequest(checkRequest.call());
        }

        //人脸照片信息
        FaceViewModel faceViewModel = new ViewModelProvider(this).get(FaceViewModel.class);
        // refresh(true) starts loading, and the observer below maps each sync-status code to a
        // label.
        faceViewModel.refresh(true);
        faceViewModel.getSyncStatus().observe(this, syncStatus -> {
            if (syncStatus != null) {
                // fromCode yields null for an unrecognized code, which leaves the label unchanged.
                // AUDIT_FAILURE and AUDIT_FAILURE_RETAKE share one text, and an enum value without
                // a case keeps the previous mCurrentStatus.
                FaceSyncStatus faceSyncStatus = FaceSyncStatus.fromCode(syncStatus);
                if (faceSyncStatus != null) {
                    switch (faceSyncStatus) {
                        case UPLOAD_SUCCEED:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_uploaded);
                            break;
                        case NOT_UPLOADED:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_unupload);
                            break;
                        case AUDITING:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_auditing);
                            break;
                        case AUDIT_FAILURE:
                        case AUDIT_FAILURE_RETAKE:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_audit_fail);
                            break;
                        case DELETING:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_deleting);
                            break;
                        case DELETE_FAIL:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_delete_fail);
                            break;
                        case DELETE_SUCCESS:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_delete_success);
                            break;
                        case NOT_AUTH:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_not_certified);
                            break;
                        case TIMEOUT:
                            mCurrentStatus = getString(R.string.aclink_face_photo_status_timeout);
                            break;
                    }
                    mTxtFaceStatus.setText(mCurrentStatus);
                    mTxtFaceStatus.setVisibility(View.VISIBLE);
                }
            }
            // The spinner is hidden on every emission, including null and unrecognized codes.
            mProgressBar.hide();
        });
    }

    /**
     * Returns early when Utils.isNullString rejects the MAC. A call still in flight is cancelled
     * so that only the latest on/off value is being sent, and either callback clears the flag.
     */
    private void uploadShakeStatus(byte shakeOpenDoor, String macAddress) {
        if (Utils.isNullString(macAddress)) {
            return;
        }

        if (isRequesting && request != null) {
            request.cancel();
        }
        isRequesting = true;

        UpdateShakeOpenDoorCommand cmd = new UpdateShakeOpenDoorCommand();
        cmd.setShakeOpenDoor(shakeOpenDoor);
        cmd.setHardwareId(macAddress);

        // The field is reassigned so the next call can cancel this one; inside the callbacks, the
        // request parameter shadows it.
        request = new UpdateShakeOpenDoorRequest(this, cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                isRequesting = false;
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int errorCode, String message) {
                isRequesting = false;
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

            }
        });
        executeRequest(request.call());
    }

    private String mDoorName;
    private String mMacAddress;
    /**
     * The label starts as the not-uploaded text, read from the application context when the
     * activity object is constructed.
     */
    private String mCurrentStatus = TaltevoApp.getContext().getString(R.string.aclink_face_photo_status_unupload);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OPEN_SHAKE:
                    // The chooser returns the door name and MAC in the extras door_name and
                    // door_mac. The new MAC replaces mMacAddress even when shake is off, but is
                    // saved and uploaded only while shake is on; the switch listener does not run
                    // because the checked state is unchanged.
                    mDoorName = data.getStringExtra("door_name");
                    mMacAddress = data.getStringExtra("door_mac");
                    if (mShake.isChecked()) {
                        ShakeController.getInstance().setShakeConfig(this, SharedPreferenceManager.saveShakeConfig(this, true, mMacAddress));
                        uploadShakeStatus((byte) 1, mMacAddress);
                    }
                    // An empty door name leaves the label as it was.
                    if (!Utils.isNullString(mDoorName))
                        mTvDevice.setText(mDoorName);
                    break;
                case REQUEST_TAKE:
                    // Reloads the user's face photos through mHandler, whose call() routes the
                    // request to executeRequest.
                    mHandler.listFacialRecognitionPhotoByUser();
                    break;
                default:
                    break;
            }
        }
    }

    MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_setting_shake) {
                // The chooser receives the whole door list as JSON and replies through
                // onActivityResult with REQUEST_OPEN_SHAKE.
                ShakeDeviceChooseActivity.actionActivityForResult(AclinkSettingActivity.this,
                        GsonHelper.toJson(mDataList), REQUEST_OPEN_SHAKE);
            } else if (id == R.id.layout_shake_switch) {
                // Flipping the switch fires its change listener, so tapping the row saves and
                // uploads the state exactly as tapping the switch would.
                mShake.setChecked(!mShake.isChecked());
            } else if (id == R.id.layout_setting_face) {
                FaceActivity.actionActivity(AclinkSettingActivity.this, getString(R.string.aclink_settings_face_label));
            } else if (id == R.id.layout_my_key) {
                TopKeyActivity.actionActivity(AclinkSettingActivity.this);
            } else if (id == R.id.tv_open_door_records) {
                OpenDoorRecordActivity.actionActivity(AclinkSettingActivity.this);
            } else if (id == R.id.tv_temp_auth_records) {
                // Opens the temporary-authorization records filtered by the TEMPERATE auth type
                // code.
                TempAuthRecordActivity.actionActivity(AclinkSettingActivity.this, DoorAuthType.TEMPERATE.getCode());
            } else if (id == R.id.tv_statistics) {
                AclinkStatisticsActivity.actionActivity(AclinkSettingActivity.this);
            }
        }
    };

    /**
     * ================================================AclinkHandler=============================================================================
     */
    private AclinkHandler mHandler = new AclinkHandler(this) {
        // Adapts AclinkHandler to this activity: requests go to executeRequest, and error,
        // completion and state callbacks go to the private methods below. progressShow,
        // progressHide, cancel and requestForResult do nothing.
        @Override
        public void progressShow() {
        }

        @Override
        public void progressHide() {
        }

        @Override
        public void call(Request request) {
            AclinkSettingActivity.this.executeRequest(request);
        }

        @Override
        public void cancel(Request request) {
        }

        @Override
        public void requestForResult(RequestHandler.OnRequestForResultListener callback, Intent intent, int requestCode) {
        }

        @Override
        public boolean onError(RestRequestBase request, int errorCode, String message) {
            return AclinkSettingActivity.this.onRequestError(request, errorCode, message);

        }

        @Override
        public void onComplete(RestRequestBase request, RestResponseBase response) {
            AclinkSettingActivity.this.onRequestComplete(request, response);
        }

        @Override
        public void onStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
            AclinkSettingActivity.this.onRequestStateChanged(request, restState);
        }
    };

    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

    }

    private void onRequestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        // Hides the spinner when a request quits while the network helper reports no connection,
        // so it does not keep spinning offline.
        if (restState == RestRequestBase.RestState.QUIT && !TaltevoApp.getNetHelper().isConnected()) {
            mProgressBar.hide();
        }
    }

    private void onRequestComplete(RestRequestBase request, RestResponseBase response) {
    }

    /**
     * Returns false for every error, and onError passes this value back to the handler.
     */
    private boolean onRequestError(RestRequestBase request, int errorCode, String message) {
        return false;
    }
}
