/*
 * Asks the listDoorAuths endpoint for the door list with no command set, so the body sent is the
 * JSON text null.
 */
package com.taltevo.aclink.rest.aclink;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.vendor.module.aclink.main.common.model.AclinkModel;
import com.taltevo.rest.RestResponseBase;

public class ListDoorAuthLiteRequest extends RestRequestBase {
    /**
     * Gson fills the field named response from the reply key of the same name, as an AclinkModel.
     */
    public static class Response extends RestResponseBase {
        public AclinkModel response;
    }

    public ListDoorAuthLiteRequest(Context context) {
        super(context);
        api = "listDoorAuths";
        responseClass = Response.class;
    }
}
