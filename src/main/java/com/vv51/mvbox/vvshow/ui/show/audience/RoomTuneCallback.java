/*
 * Lets the owner of the tuning console react when it is closed.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

public interface RoomTuneCallback {
    /**
     * 关闭调音台时回调
     */
    void onClose();
}
