/*
 * Immutable pair of a photo URL and a user id, fixed in the constructor; neither value is checked,
 * so either may be null.
 */
package com.vv51.mvbox.module;

/**
 * A contact picked in the contact selector: the photo shown in the picked row and its user id.
 */
public class ContractMember {
    private final String photoUrl;
    private final String userId;

    public ContractMember(String photoUrl, String userId) {
        this.photoUrl = photoUrl;
        this.userId = userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserId() {
        return userId;
    }
}
