/*
 * Handles the three choices of the upload-again dialog that UploadTaskAdapter.publishTask opens
 * for one task. It can play the uploaded work, run the publish flow again, or do nothing on
 * cancel.
 */
package com.vv51.mvbox.adapter;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.UploadAgainActions;

class PublishTaskCallback implements UploadAgainActions {

    final UploadTaskAdapter adapter;
    final FileUploadTask task;

    PublishTaskCallback(UploadTaskAdapter adapter, FileUploadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void gotoViewUploadedWork() {
        final ListCacheManager lsm = adapter.activity.getService(ListCacheManager.class);
        final SongBase song = task.copySong();
        song.getOnlineSong().setFileType(11);
        song.getOnlineSong().setFilePath("");

        List<SongBase> songs = new ArrayList<SongBase>();
        songs.add(song);
        // The one-song list and its ChatSummary are written to the shared list cache before
        // playback starts.
        lsm.putSongList(3, songs);
        ChatSummary chatSummary = ChatSummary.fromMemberInfo(song);
        lsm.putValue(1000, chatSummary);

        // Playback starts with the same song object that was just cached.
        PlayerLauncher.startPlayback(adapter.activity, song);
    }

    @Override
    public void uploadWorkAgain() {
        // Passes false for isPublishTask, so a user who is not logged in gets the account screen
        // with the non-publish request code.
        adapter.publishOrLogin(false, task.getExFileType(),
                task.getType(), task.getSongName(), task.getSong().getSongType() == ActivityType.SONG_ACTIVITY);
    }

    @Override
    public void cancelOperation() {
    }
}
