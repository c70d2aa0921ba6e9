/*
 * Posts a CheckAclinkPrivilegeCommand to the checkPrivilege endpoint and reads the reply as a
 * StringRestResponse, whose text the test sets to true or false.
 */
package com.taltevo.aclink.rest.aclink;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.StringRestResponse;

public class CheckAclinkPrivilegeRequest extends RestRequestBase {
    public CheckAclinkPrivilegeRequest(Context context, CheckAclinkPrivilegeCommand cmd) {
        super(context);
        api = "checkPrivilege";
        command = cmd;
        responseClass = StringRestResponse.class;
    }
}
