/*
 * Wraps the door list that Gson fills from the doorAuthLiteDTOs key.
 */
package com.taltevo.android.vendor.module.aclink.main.common.model;

import com.taltevo.aclink.rest.aclink.DoorAuthLiteDTO;

import java.util.List;

public class AclinkModel {
    public List<DoorAuthLiteDTO> doorAuthLiteDTOs;
}
