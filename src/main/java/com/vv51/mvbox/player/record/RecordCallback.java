/*
 * Turns recorder-engine callbacks into UI messages and commands for the recording screens, and
 * drives the end of a session from save to upload. Each callback reads or updates state on the
 * shared RecordPresenter and sends through its dispatcher, with arg1 naming the target layout. The
 * layout depends on isVideoMode and on the stage: record or prepare layouts while recording, save
 * layouts after it. Some state links the callbacks: onRecordCompleted sets recordState to
 * RECORDCOMPLET, which onError checks to pick a screen, and the recordTime stored in serviceState
 * by onPlayerPrepared decides whether onSaveComplete shows the record notice. onSaveComplete fills
 * in the song's file and metadata, releases the recorder, closes the activity and starts the
 * upload.
 */
package com.vv51.mvbox.player.record;

import android.os.Message;

import com.vv51.mvbox.analytics.CodeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.record.RecordControllerCallback;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.NetSongUploader;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.videorecorder.VideoRecordTools;

import net.m618070.k70e43.R;

class RecordCallback implements RecordControllerCallback {
    /**
     * Presenter whose fields every callback reads and writes; all messages are built from its
     * handler or obtainMessage and sent through its dispatcher.
     */
    final /* synthetic */ RecordPresenter session;

    RecordCallback(RecordPresenter recordPresenter) {
        this.session = recordPresenter;
    }

    @Override
    public void onError(int code) {
        // Starts as the video save layout; the save-error and default branches switch it to the
        // audio save layout when not in video mode.
        int layoutId = R.layout.record_mv_save_layout;
        this.session.log.error("Recorder unknow error: " + code);
        switch (code) {
            case 1:
            case 805306374:
                // Codes 1 and 805306374 share this branch. Once onRecordCompleted has set
                // RECORDCOMPLET, command 2055 goes to the save screen; before that it goes to the
                // record screen.
                if (this.session.recordState == RecordState.RECORDCOMPLET) {
                    this.session.dispatcher.dispatchCommand(R.layout.fragment_record_save_new, 2055);
                    return;
                } else {
                    this.session.dispatcher.dispatchCommand(R.layout.fragment_record_new, 2055);
                    return;
                }
            case 50331652:
                this.session.log.error("Recorder.SAVE_ERROR");
                ActionDispatcher dispatcher = this.session.dispatcher;
                if (!this.session.isVideoMode) {
                    layoutId = R.layout.fragment_record_save_new;
                }
                dispatcher.dispatchCommand(layoutId, 2049);
                return;
            case 50331653:
                this.session.log.error("Recorder.SD_SPACE_ERROR");
                ActionDispatcher dispatcher2 = this.session.dispatcher;
                // On this code, video mode targets the prepare layout instead of a record layout,
                // with command 2053.
                int i = this.session.isVideoMode ? R.layout.prepare_record_mv_layout : R.layout.fragment_record_new;
                dispatcher2.dispatchCommand(i, 2053);
                return;
            default:
                // The error is logged a second time here. The layout choice matches the save-error
                // branch, but the command is 2055 instead of 2049.
                this.session.log.error("Recorder unknow error: " + code);
                ActionDispatcher dispatcher3 = this.session.dispatcher;
                if (!this.session.isVideoMode) {
                    layoutId = R.layout.fragment_record_save_new;
                }
                dispatcher3.dispatchCommand(layoutId, 2055);
                return;
        }
    }

    @Override
    public void onDecoded(int state) {
        switch (state) {
            // Only audio mode sends anything for state 0. The branch is entered only when
            // isVideoMode is false, so arg1 here is always the audio record layout. Any exception
            // while building or dispatching is caught and dropped.
            case 0:
                try {
                    this.session.log.info("isRecordMV: " + this.session.isVideoMode);
                    if (!this.session.isVideoMode) {
                        Message msg = this.session.obtainMessage();
                        int i = this.session.isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
                        msg.arg1 = i;
                        msg.what = 2037;
                        this.session.dispatcher.dispatchMessage(msg);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                // State 1 only sets the isOriginalDecoded flag and sends nothing.
                this.session.isOriginalDecoded = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void onPlayerPrepared(int recordTime, int funcCode) {
        this.session.log.info("onPrepared:duration - funcCode:" + recordTime + "-" + funcCode);
        int lastVocal;
        Message msg;
        switch (funcCode) {
            // Branch for funcCode 2, which is logged as the recorder stage; it targets the record
            // layouts.
            case 2:
                this.session.log.info("UbCallback-RECORDER" + recordTime + "s");
                msg = this.session.handler.obtainMessage();
                msg.what = 2015;
                msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
                // The message carries recordTime unless the fallback below replaces it. For
                // example, a net song of type 1 with duration 0 and recordTime 240 sends 900.
                msg.obj = Integer.valueOf(recordTime);
                // no known duration: fall back to 900 seconds
                if (this.session.song.getOnlineSong().getNetSongType() == 1 && this.session.song.getOnlineSong().getDuration() == 0) {
                    msg.obj = Integer.valueOf(900);
                }
                this.session.dispatcher.dispatchMessage(msg);
                // A switchTrack result of 1 leaves isVocalChanged false; any other result sets it
                // true. The flag is then sent to the record layout as message 2016.
                lastVocal = this.session.configManager.switchTrack(this.session.song.getVocalId(), true);
                if (lastVocal == 1) {
                    this.session.isVocalChanged = false;
                } else {
                    this.session.isVocalChanged = true;
                }
                this.session.log.info("current ");
                msg = this.session.handler.obtainMessage();
                msg.what = 2016;
                msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
                msg.obj = Boolean.valueOf(this.session.isVocalChanged);
                this.session.dispatcher.dispatchMessage(msg);
                // isRecording turns true only after both messages have been dispatched;
                // onRecordCompleted sets it back to false.
                this.session.isRecording = true;
                // Video mode also pushes kscContent to the video record layout with message 8001.
                if (this.session.isVideoMode) {
                    msg = this.session.handler.obtainMessage(8001);
                    msg.arg1 = R.layout.record_mv_layout;
                    msg.obj = this.session.kscContent;
                    this.session.dispatcher.dispatchMessage(msg);
                    return;
                }
                return;
            case 3:
                // funcCode 3, logged as the tone stage, targets the save layouts. recordTime
                // becomes the song duration and is stored in serviceState, which onSaveComplete
                // compares against 120.
                this.session.log.info("UbCallback-TONE" + recordTime + "s");
                this.session.song.setDuration(recordTime);
                msg = this.session.handler.obtainMessage();
                msg.what = 2021;
                msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
                msg.obj = Integer.valueOf(recordTime);
                this.session.serviceState = recordTime;
                this.session.dispatcher.dispatchMessage(msg);
                // The save layout receives three messages in a row: the time (2021), kscContent
                // (2026), and the song object (2027).
                msg = this.session.handler.obtainMessage();
                msg.what = 2026;
                msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
                msg.obj = this.session.kscContent;
                this.session.dispatcher.dispatchMessage(msg);
                msg = this.session.handler.obtainMessage();
                msg.what = 2027;
                msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
                msg.obj = this.session.song;
                this.session.dispatcher.dispatchMessage(msg);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPlayerRefresh(int process, int token) {
        Message msg;
        switch (token) {
            case 2:
                // Token 2 sends progress to the record layout, except in cappella mode, where
                // nothing is sent.
                if (!this.session.isCappellaMode()) {
                    msg = this.session.handler.obtainMessage();
                    msg.what = 2014;
                    msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
                    msg.obj = Integer.valueOf(process);
                    this.session.dispatcher.dispatchMessage(msg);
                    return;
                }
                return;
            case 3:
                // Token 3 always sends progress, to the save layout. It uses the same message code
                // 2014 as token 2; only arg1 differs.
                msg = this.session.handler.obtainMessage();
                msg.what = 2014;
                msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
                msg.obj = Integer.valueOf(process);
                this.session.log.info("onPlayerRefresh tone: " + process);
                this.session.dispatcher.dispatchMessage(msg);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSavePercent(int percentage) {
        this.session.log.info("onSavePercent " + percentage);
        // Each save-progress value goes out as message 2036 to the current mode's save layout.
        Message msg = this.session.handler.obtainMessage(2036);
        msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
        msg.obj = Integer.valueOf(percentage);
        this.session.dispatcher.dispatchMessage(msg);
    }

    @Override
    public void onSaveComplete(String filePath) {
        this.session.log.info("UBCallback onSave:" + filePath);
        // If StringUtils2.isEmpty reports the path empty, nothing below runs: the song is not
        // marked ready, the activity stays open and no upload starts.
        if (!StringUtils2.isEmpty(filePath)) {
            // Scans backward for the last '/'. For "/sdcard/rec/a.mp3" the index becomes 12, so
            // the path is "/sdcard/rec/" (trailing slash kept) and the name is "a.mp3". With no
            // slash, the index stays 0: the path is empty and the whole string is the name.
            int fileNameIdx = 0;
            for (int i = filePath.length() - 1; i >= 0; i--) {
                if (filePath.charAt(i) == '/') {
                    fileNameIdx = i + 1;
                    break;
                }
            }
            this.session.song.setFilePath(filePath.substring(0, fileNameIdx));
            this.session.song.setFileName(filePath.substring(fileNameIdx));
            this.session.log.info("FilePath : " + this.session.song.getFilePath() + " FileName : " + this.session.song.getFileName());
            this.session.extraText = this.session.song.getOnlineSong().getImageUrl();
            this.session.log.info("backgroundPic: " + this.session.extraText);
            // Stamps the saved song with source 3, an empty description, the current effect
            // arguments from loadEffectArgs and the presenter's recordType.
            this.session.song.setSource(3);
            this.session.song.getOnlineSong().setDescription("");
            this.session.song.getOnlineSong().setRecordParams(this.session.loadEffectArgs());
            this.session.song.getOnlineSong().setSourceType(this.session.recordType);
            // Video saves also log a timed save statistic and set file type 4.
            if (this.session.isVideoMode) {
                this.session.statisticsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_MV, CodeConstants.SAVE);
                this.session.song.getOnlineSong().setFileType(4);
            }
            // For recordType 1, copies four fields of pendingSong's intermediate works into a new
            // SemiWorkInfo and attaches it to the song.
            if (this.session.recordType == 1) {
                SemiWorkInfo semiWorkInfo = new SemiWorkInfo();
                SemiWorkInfo pendingSemi = this.session.pendingSong.getOnlineSong().getIntermediateWorks();
                semiWorkInfo.setSemiNickName(pendingSemi.getSemiNickName());
                semiWorkInfo.setSemiUserId(pendingSemi.getSemiUserId());
                semiWorkInfo.setSemiAvId(pendingSemi.getSemiAvId());
                semiWorkInfo.setSemiUserPhoto(pendingSemi.getSemiUserPhoto());
                this.session.song.getOnlineSong().setIntermediateWorks(semiWorkInfo);
            }
            this.session.isSongReady = true;
            // When the pending song is an activity song, the saved song is wrapped as an
            // ActivitySong and given the pending activity's id, URL and name. This happens before
            // the uploader is built, so the upload gets the wrapped song.
            if (this.session.pendingSong.getSongType() == ActivityType.SONG_ACTIVITY) {
                this.session.song = SongFactory.wrapSong(ActivityType.SONG_ACTIVITY, this.session.song);
                ActivitySong pendingActivity = (ActivitySong) this.session.pendingSong;
                ((ActivitySong) this.session.song).setActivityId(pendingActivity.getActivityId());
                ((ActivitySong) this.session.song).setActivityUrl(pendingActivity.getActivityUrl());
                ((ActivitySong) this.session.song).setActivityName(pendingActivity.getActivityName());
            }
            // serviceState holds the recordTime stored in onPlayerPrepared case 3; a value of 120
            // or more shows the record notice.
            if (this.session.serviceState >= 120) {
                this.session.showRecordNotice();
            }
            NetSongUploader uploader = new NetSongUploader(this.session.activity, this.session.song);
            // Clearing isRecorderCreated before releaseRecord means a repeated save callback will
            // not release the recorder twice.
            if (this.session.isRecorderCreated) {
                this.session.isRecorderCreated = false;
                this.session.recorder.releaseRecord();
            }
            // Resumes pending upload tasks and shows the notification before the activity is
            // closed.
            this.session.uploadManager.resumePendingTasks();
            this.session.notificationManager.show();
            this.session.log.info("onSave Record: setNotificationVisiable true");
            this.session.dispatcher.dispatchCommand(R.layout.fragment_record_save_new, 2037);
            // Both paths detach the handler, remove listeners, finish the activity and then start
            // the upload. The only difference is the argument: toneChangePending passes true,
            // otherwise false.
            if (this.session.toneChangePending) {
                this.session.dispatcher.detachHandler(this.session);
                ((RecordActivity) this.session.activity).removeListeners();
                this.session.activity.finish();
                uploader.startUpload(true);
                return;
            }
            this.session.dispatcher.detachHandler(this.session);
            ((RecordActivity) this.session.activity).removeListeners();
            this.session.activity.finish();
            uploader.startUpload(false);
        }
    }

    @Override
    public void onRecordCompleted(boolean completed, int recordTime) {
        this.session.log.info("onCompleteRecord complete:" + completed);
        if (this.session.isVideoMode) {
            // In video mode, logs a timed completion statistic tagged with the filter derived from
            // tuneMode.
            this.session.statisticsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_MV, CodeConstants.COMPLETE, VideoRecordTools.getStatTagFromFilterType(this.session.activity, this.session.tuneMode));
        }
        // Sends three messages: 2013 to the record layout, 2032 with the song name to the save
        // layout, and 2052 with recordTime to the save layout.
        Message msg = this.session.handler.obtainMessage(2013);
        msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
        this.session.dispatcher.dispatchMessage(msg);
        msg = this.session.handler.obtainMessage(2032);
        msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
        msg.obj = this.session.song.getSongName();
        this.session.dispatcher.dispatchMessage(msg);
        // playProgress and the song duration both become recordTime, so the finish log below
        // repeats the same number twice.
        this.session.playProgress = recordTime;
        this.session.song.setDuration(recordTime);
        msg = this.session.handler.obtainMessage(2052);
        msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
        msg.obj = Integer.valueOf(recordTime);
        this.session.dispatcher.dispatchMessage(msg);
        // Resets the screen keeper and re-registers the phone-state callback for eTonePlayCtrl now
        // that recording has ended.
        this.session.screenKeeper.onReset();
        this.session.phoneStateManager.addListener(EventType.eTonePlayCtrl, this.session.phoneStateCallback);
        this.session.isRecording = false;
        // onError reads this state to route later errors to the save screen.
        this.session.recordState = RecordState.RECORDCOMPLET;
        this.session.log.error("m_Stat == null: " + (this.session.statisticsReporter == null));
        if (this.session.statisticsReporter != null) {
            // Logs songId, playProgress and recordTime separated by tabs, for example
            // "123\t240\t240".
            this.session.statisticsReporter.logExtra(PlayTag.getValue(), PlayStatEvents.RECORD_FINISH, this.session.songId + "\t" + this.session.playProgress + "\t" + recordTime);
        }
    }

    @Override
    public void onRecordStopped(boolean completed) {
        this.session.log.debug("onCompleteRecordMid complete:" + completed);
        // Sends 2012 to the record layout whatever the value of completed; the flag is only
        // logged.
        Message msg = this.session.handler.obtainMessage(2012);
        msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
        this.session.dispatcher.dispatchMessage(msg);
    }

    @Override
    public void onTonePlayComplete() {
        this.session.log.info("onTonePlayerComplete");
        // readyToPlay is set before message 2039 tells the save layout that tone playback ended.
        this.session.readyToPlay = true;
        Message msg = this.session.handler.obtainMessage(2039);
        msg.arg1 = this.session.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
        this.session.dispatcher.dispatchMessage(msg);
    }

    @Override
    public void onComPrepared(int tick) {
        // Only tick 1 acts. It sends 2011 with kscContent to the video prepare layout or the audio
        // record layout; exceptions are caught and dropped.
        switch (tick) {
            case 1:
                try {
                    this.session.log.info("onComPrepared: prepare record success");
                    Message msg = this.session.obtainMessage();
                    int i = this.session.isVideoMode ? R.layout.prepare_record_mv_layout : R.layout.fragment_record_new;
                    msg.arg1 = i;
                    msg.what = 2011;
                    msg.obj = this.session.kscContent;
                    this.session.dispatcher.dispatchMessage(msg);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onRecordStart(int loadTime) {
        // Always targets the audio record layout, whatever the mode; arg2 carries loadTime.
        Message msg = this.session.handler.obtainMessage(2065);
        msg.arg1 = R.layout.fragment_record_new;
        msg.arg2 = loadTime;
        this.session.dispatcher.dispatchMessage(msg);
    }
}
