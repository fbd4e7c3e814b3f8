/*
 * Declares the display operations a notification component offers as a ServiceComponent. These
 * cover showing and hiding the whole view, a song with its playing state and skip controls, legacy
 * tasks, TaskInfo messages and update download progress, plus foreground mode and a raw state-flag
 * update.
 */
package com.vv51.mvbox.notification;

import com.vv51.mvbox.notification.module.LegacyProgressInfo;
import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.update.UpdateState;

public
interface NotificationView extends ServiceComponent {

    void clear();

    void hide();

    void hideInfo(TaskInfo progressInfo);

    void hideProgress(UpdateState state);

    void hideTask(LegacyProgressInfo progressInfo);

    void setControls(boolean hasNext, boolean hasPrevious, boolean isInPlayMode);

    void setForeground(boolean foreground);

    void setPlaying(boolean playing);

    void show();

    void showInfo(TaskInfo info);

    void showProgress(UpdateState state);

    void showSong(String title, String subtitle, String tag);

    void showTask(LegacyProgressInfo progressInfo);

    void updateState(int flags);
}
