/*
 * Fetches face photos from listFacePhotos with no command, so the body sent is null and the reply
 * is a list of Photo entries.
 */
package com.taltevo.aclink.rest.aclink;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;

import java.util.List;

public class ListFacialRecognitionPhotoByUserRequest extends RestRequestBase {
    public static class Photo {
        /**
         * Byte code that FaceSyncStatus.fromCode turns into a state; FaceViewModel reads it from
         * the first photo only.
         */
        public Byte syncStatus;
    }

    public static class Response extends RestResponseBase {
        public List<Photo> response;
    }

    public ListFacialRecognitionPhotoByUserRequest(Context context) {
        super(context);
        api = "listFacePhotos";
        responseClass = Response.class;
    }
}
