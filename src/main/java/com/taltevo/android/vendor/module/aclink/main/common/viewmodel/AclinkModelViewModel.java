/*
 * Loads the door list into LiveData for a screen to observe.
 */
package com.taltevo.android.vendor.module.aclink.main.common.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltevo.aclink.rest.aclink.ListDoorAuthLiteRequest;
import com.taltevo.android.vendor.module.aclink.main.common.model.AclinkModel;

public class AclinkModelViewModel extends ViewModel {
    private final MutableLiveData<AclinkModel> models = new MutableLiveData<>();

    /**
     * Each call sends a fresh listDoorAuths request and returns the same LiveData at once. The
     * value arrives later on the main thread, and on error the default onRestError leaves the old
     * value in place.
     */
    public LiveData<AclinkModel> getObservableModels(Context context, String hardwareId) {
        ListDoorAuthLiteRequest request = new ListDoorAuthLiteRequest(context);
        // A lambda fits here because onRestComplete is RestCallback's only abstract method.
        request.setRestCallback((r, response) -> {
            models.setValue(((ListDoorAuthLiteRequest.Response) response).response);
            return true;
        });
        request.call().execute();
        return models;
    }
}
