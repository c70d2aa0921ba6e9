package com.taltevo.android.vendor.module.aclink.main.common.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltevo.aclink.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.aclink.rest.aclink.ListDoorAuthLiteRequest;
import com.taltevo.android.vendor.module.aclink.main.common.model.AclinkModel;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;

public class AclinkModelViewModel extends ViewModel {
    private final MutableLiveData<AclinkModel> models = new MutableLiveData<>();

    /** Asks the server for the user's doors; a null hardwareId keeps them all, else only that door. */
    public LiveData<AclinkModel> getObservableModels(Context context, String hardwareId) {
        ListDoorAuthLiteRequest request = new ListDoorAuthLiteRequest(context);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                AclinkModel model = new AclinkModel();
                for (DoorAuthLiteDTO door : ((ListDoorAuthLiteRequest.Response) response).response) {
                    if (hardwareId == null || hardwareId.equalsIgnoreCase(door.getHardwareId())) {
                        model.doorAuthLiteDTOs.add(door);
                    }
                }
                models.setValue(model);
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int errorCode, String message) {
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
            }
        });
        request.call().execute();
        return models;
    }
}
