/*
 * Lets a RequestHandler subclass load face photos. It builds the request, makes itself the
 * callback and hands the Request to call, so the subclass decides how to run it. The answer comes
 * back through onComplete or onError.
 */
package com.taltevo.android.vendor.module.aclink;

import android.content.Context;

import com.taltevo.aclink.rest.aclink.ListFacialRecognitionPhotoByUserRequest;
import com.taltevo.android.volley.vendor.RequestHandler;

public abstract class AclinkHandler implements RequestHandler {
    private final Context context;

    public AclinkHandler(Context context) {
        this.context = context;
    }

    public void listFacialRecognitionPhotoByUser() {
        ListFacialRecognitionPhotoByUserRequest request = new ListFacialRecognitionPhotoByUserRequest(context);
        request.setRestCallback(this);
        call(request.call());
    }
}
