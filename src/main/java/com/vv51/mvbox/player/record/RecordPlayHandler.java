/*
 * Runs the presenter's handler messages on its looper. Seek, play, pause, next and previous,
 * upload, release, activity-flag and resume requests each map to one scheduler or player view
 * call. Seek messages act on playerView only once it is bound, and play-pause events (3016) go
 * back out through routeMessage. The callback returns true for every code, so the Handler never
 * falls back to its own handleMessage.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.NetSongUploader;

class RecordPlayHandler implements Handler.Callback
{
    final RecordPlayerPresenter presenter;


    RecordPlayHandler(RecordPlayerPresenter presenter)
    {
        this.presenter = presenter;
    }


    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 3016:
            {
                presenter.log.debug("handle Play Pause from Event!");
                presenter.routeMessage(msg);
                break;
            }

            // 3008 calls suspendProgress, 3009 shows the dragged position and 3010 performs the
            // seek; positions come from arg2.
            case 3008:
            {
                presenter.log.info("ViewMessageType.RecordPlay.BEGIN_SEEK");
                if (presenter.playerView != null)
                    presenter.playerView.suspendProgress();
                break;
            }

            case 3009:
            {
                presenter.log.info("ViewMessageType.RecordPlay.SEEKING");
                int position = msg.arg2;
                if (presenter.playerView != null)
                    presenter.playerView.notifyProgress(position);
                break;
            }

            case 3010:
            {
                presenter.log.info("ViewMessageType.RecordPlay.END_SEEK");
                if (presenter.playerView != null)
                {
                    int progress = msg.arg2;
                    presenter.playerView.seekTo(progress);
                }
                break;
            }

            case 3001:
            {
                presenter.log.info("ViewMessageType.RecordPlay.PLAY");
                // obj must hold the SongBase to play; it becomes the scheduler's current song.
                SongBase playSong = (SongBase) msg.obj;
                presenter.musicScheduler.setCurrentSong(playSong);
                break;
            }

            case 3002:
            {
                presenter.log.info("ViewMessageType.RecordPlay.PLAY_PAUSE");
                presenter.musicScheduler.togglePause();
                break;
            }

            case 3004:
            {
                // When no next song exists, the current list song is passed to setCurrentSong
                // again. getCurrentSong returns null if the list is missing or its position is out
                // of range.
                if (presenter.musicScheduler.canNext())
                {
                    presenter.log.info("ViewMessageType.RecordPlay can next");
                    presenter.musicScheduler.next();
                }
                else
                {
                    presenter.log.info("ViewMessageType.RecordPlay can not next");
                    SongBase mSong = presenter.getCurrentSong();
                    presenter.musicScheduler.setCurrentSong(mSong);
                }
                break;
            }

            // Same as 3004, but for the previous song.
            case 3003:
            {
                if (presenter.musicScheduler.canLast())
                {
                    presenter.log.info("ViewMessageType.RecordPlay can last");
                    presenter.musicScheduler.last();
                }
                else
                {
                    presenter.log.info("ViewMessageType.RecordPlay can not last");
                    SongBase mSong = presenter.getCurrentSong();
                    presenter.musicScheduler.setCurrentSong(mSong);
                }
                break;
            }

            case 3005:
            {
                presenter.log.info("ViewMessageType.RecordPlay.UPLOAD");
                // Uploading needs a login; otherwise the login screen opens with request code
                // 61439 and the upload is not retried here.
                if (presenter.isLoggedIn())
                {
                    NetSongUploader songUploader = new NetSongUploader(presenter.activity, presenter.getCurrentSong());
                    songUploader.startUpload(true);
                }
                else
                {
                    Intent intent = new Intent(presenter.activity, AccountManagerActivity.class);
                    presenter.activity.startActivityForResult(intent, 61439);
                }

                break;
            }

            case 3014:
            {
                presenter.log.info("MusicScheduler release");
                // The listener is removed only if onInit has already obtained the event center.
                presenter.musicScheduler.release();
                if (presenter.eventManager != null)
                    presenter.eventManager.removeListener(presenter.eventListener);
                break;
            }

            case 3015:
            {
                // obj must be a non-null Boolean, because unboxing null throws; the value feeds
                // MusicSchedulerCallback.isBusy.
                presenter.active = (Boolean) msg.obj;
                break;
            }

            case 3018:
            {
                // Re-attaches schedulerCallback with the value 2, which initController also passes
                // to init.
                if (presenter.musicScheduler != null)
                    presenter.musicScheduler.onActivityResume(2, presenter.schedulerCallback);
                break;
            }

            default:
                break;
        }

        return true;
    }
}
