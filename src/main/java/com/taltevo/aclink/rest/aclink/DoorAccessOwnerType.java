package com.taltevo.aclink.rest.aclink;

public enum DoorAccessOwnerType {
    COMMUNITY((byte) 0);

    private final byte code;

    DoorAccessOwnerType(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
