/*
 * Contract the room settings screen uses: set a callback, start, read title and skippability, and
 * save with an optional cover file.
 */
package com.vv51.mvbox.vvshow.roomset;

import java.io.File;

/**
 * Adapt to activity
 */
public interface RoomSetPresenter {
    public void setCallback(RoomSetCallback callback);
    public void saveRoom(File newImage, RoomInfo roomInfo);
    public void start();
    public void release();
    public String getTitle();
    public boolean isSkippable();
}
