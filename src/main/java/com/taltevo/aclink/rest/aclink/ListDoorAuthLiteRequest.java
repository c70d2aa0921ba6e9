package com.taltevo.aclink.rest.aclink;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;

import java.util.List;

public class ListDoorAuthLiteRequest extends RestRequestBase {
    public static class Response extends RestResponseBase {
        public List<DoorAuthLiteDTO> response;
    }

    public ListDoorAuthLiteRequest(Context context) {
        super(context);
        api = "listDoorAuths";
        responseClass = Response.class;
    }
}
