/*
 * Body for updateShakeOpenDoor; the test expects the text {"shakeOpenDoor":1,"hardwareId":"AA"}
 * after a door is chosen, and 0 when the switch is turned off.
 */
package com.taltevo.rest.user;

public class UpdateShakeOpenDoorCommand {
    private Byte shakeOpenDoor;
    private String hardwareId;

    public void setShakeOpenDoor(Byte shakeOpenDoor) {
        this.shakeOpenDoor = shakeOpenDoor;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }
}
