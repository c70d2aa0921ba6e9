/*
 * Gives each door auth type its ordinal in a byte; TEMPERATE is 0, the value the test reads from
 * TempAuthRecordActivity's auth_type extra.
 */
package com.taltevo.aclink.rest.aclink;

public enum DoorAuthType {
    TEMPERATE;

    public Byte getCode() {
        return (byte) ordinal();
    }
}
