/*
 * Names the face-photo sync states in the order of their byte codes.
 */
package com.taltevo.aclink.rest.aclink;

public enum FaceSyncStatus {
    NOT_UPLOADED, AUDITING, UPLOAD_SUCCEED, AUDIT_FAILURE, AUDIT_FAILURE_RETAKE, DELETING, DELETE_SUCCESS,
    DELETE_FAIL, NOT_AUTH, TIMEOUT;

    /**
     * Looks a server code up by ordinal: 2 gives UPLOAD_SUCCEED, while null, negative codes or 10
     * and above give null.
     */
    public static FaceSyncStatus fromCode(Byte code) {
        return code == null || code < 0 || code >= values().length ? null : values()[code];
    }
}
