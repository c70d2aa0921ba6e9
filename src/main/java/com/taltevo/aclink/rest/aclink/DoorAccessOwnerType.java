/*
 * Sends each owner type as its ordinal in a byte; COMMUNITY is 0, and a constant added before it
 * would change that code.
 */
package com.taltevo.aclink.rest.aclink;

public enum DoorAccessOwnerType {
    COMMUNITY;

    public Byte getCode() {
        return (byte) ordinal();
    }
}
