/*
 * Fetches face photos and publishes the first photo's sync code as LiveData, or null when there
 * are none or the request fails. refresh starts the request. RestRequestBase then runs
 * onRestComplete or onRestError on the main thread to set the value, so observers see one update
 * per refresh.
 */
package com.taltevo.android.vendor.module.aclink.main.face.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltevo.aclink.rest.aclink.ListFacialRecognitionPhotoByUserRequest;
import com.taltevo.aclink.rest.aclink.ListFacialRecognitionPhotoByUserRequest.Response;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;

public class FaceViewModel extends AndroidViewModel implements RestCallback {
    private final MutableLiveData<Byte> syncStatus = new MutableLiveData<>();

    public FaceViewModel(Application application) {
        super(application);
    }

    public LiveData<Byte> getSyncStatus() {
        return syncStatus;
    }

    public void refresh(boolean force) {
        RestRequestBase request = new ListFacialRecognitionPhotoByUserRequest(getApplication());
        request.setRestCallback(this);
        request.call().execute();
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        Response photos = (Response) response;
        // Only the first photo counts: [{'syncStatus':2}] publishes 2, which FaceSyncStatus maps
        // to UPLOAD_SUCCEED, and an empty list publishes null.
        syncStatus.setValue(photos.response.isEmpty() ? null : photos.response.get(0).syncStatus);
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String message) {
        // Any failure, an offline phone included (errorCode -1), publishes null, the same as
        // having no photo.
        syncStatus.setValue(null);
        return false;
    }
}
