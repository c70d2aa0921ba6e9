package com.taltevo.aclink.rest.aclink;

public enum DoorAuthType {
    TEMPERATE((byte) 1);

    private final byte code;

    DoorAuthType(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
