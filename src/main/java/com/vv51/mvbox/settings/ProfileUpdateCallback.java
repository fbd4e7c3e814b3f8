/*
 * Reports an updated field with its return code, which is null when no code could be read.
 */
package com.vv51.mvbox.settings;

public interface  ProfileUpdateCallback{
    void onProfileUpdated(ProfileField field, String retCode);
}
