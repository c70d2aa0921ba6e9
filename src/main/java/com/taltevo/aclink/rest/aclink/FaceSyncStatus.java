package com.taltevo.aclink.rest.aclink;

public enum FaceSyncStatus {
    NOT_UPLOADED((byte) 0), AUDITING((byte) 1), UPLOAD_SUCCEED((byte) 2), AUDIT_FAILURE((byte) 3),
    AUDIT_FAILURE_RETAKE((byte) 4), DELETING((byte) 5), DELETE_SUCCESS((byte) 6), DELETE_FAIL((byte) 7),
    NOT_AUTH((byte) 8), TIMEOUT((byte) 9);

    private final byte code;

    FaceSyncStatus(byte code) {
        this.code = code;
    }

    public static FaceSyncStatus fromCode(Byte code) {
        for (FaceSyncStatus status : values()) {
            if (code != null && status.code == code) {
                return status;
            }
        }
        return null;
    }
}
