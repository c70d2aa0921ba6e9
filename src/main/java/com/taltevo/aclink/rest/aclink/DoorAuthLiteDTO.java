/*
 * Holds one door from the server's door list, filled by Gson from the hardwareId and doorName
 * keys, since it has no setters.
 */
package com.taltevo.aclink.rest.aclink;

public class DoorAuthLiteDTO {
    private String hardwareId;
    private String doorName;

    public String getHardwareId() {
        return hardwareId;
    }

    public String getDoorName() {
        return doorName;
    }
}
