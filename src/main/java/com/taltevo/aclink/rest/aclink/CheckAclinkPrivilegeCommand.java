/*
 * Carries the inputs of a privilege check. They are set through setters and turned into the JSON
 * body by Gson when CheckAclinkPrivilegeRequest runs. Fields left unset stay null, and Gson leaves
 * null fields out of the body.
 */
package com.taltevo.aclink.rest.aclink;

public class CheckAclinkPrivilegeCommand {
    /**
     * The test compares the sent body as exact text, with the keys in this field order, so moving
     * a field changes the body it expects.
     */
    private Long appId;
    private Long organizationId;
    private Long ownerId;
    private Long communityId;
    private Byte ownerType;
    private Byte privilegeType;

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setOwnerType(Byte ownerType) {
        this.ownerType = ownerType;
    }

    public void setPrivilegeType(Byte privilegeType) {
        this.privilegeType = privilegeType;
    }
}
