/*
 * Chat message of type 104 holding a profile id, name and bio, each with a getter and setter. The
 * name and bio start as null and the id as 0, and the setters store values as given with no
 * checks.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class ProfileMessage extends BaseChatMessage {
    private String profileName;
    private String profileBio;
    long profileId;

    public ProfileMessage() {
        super(104);
    }

    public long getProfileId() {
        return this.profileId;
    }

    public void setProfileId(long id) {
        this.profileId = id;
    }

    public void setProfileName(String name) {
        this.profileName = name;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public String getProfileBio() {
        return this.profileBio;
    }

    public void setProfileBio(String bio) {
        this.profileBio = bio;
    }
}
