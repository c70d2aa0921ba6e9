package com.taltevo.aclink.rest.aclink;

public enum CommunityDoorAccessPrivilegeType {
    MOBILE((byte) 1);

    private final byte code;

    CommunityDoorAccessPrivilegeType(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
