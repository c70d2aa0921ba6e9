/*
 * Sends each privilege type as its ordinal in a byte, so MOBILE is 0, the value the privilege
 * check carries.
 */
package com.taltevo.aclink.rest.aclink;

public enum CommunityDoorAccessPrivilegeType {
    MOBILE;

    public Byte getCode() {
        return (byte) ordinal();
    }
}
