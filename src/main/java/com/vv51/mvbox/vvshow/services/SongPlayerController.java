/*
 * Forwards playback commands to the song player owned by the ShowMaster service, which the
 * constructor looks up once from the application's service container. Every method rechecks
 * getSongPlayer() for null and then does nothing or returns a fixed default, so the player may be
 * absent or replaced between calls. preparePlaySong attaches the callback, builds the file path
 * and calls prepare on the player.
 */
package com.vv51.mvbox.vvshow.services;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.vvim.vvplayer.IPlayerCallBack;

public class SongPlayerController {
    private Logger logger = new Logger(SongPlayerController.class.getName());

    private IPlayerCallBack callBack;

    private ServiceFactory serviceContainer;
    private ShowMaster masterService;
    private Context context;

    public SongPlayerController(Context context,IPlayerCallBack value) {
        callBack = value;
        this.context=context;
        serviceContainer = VVApplication.from(context).getServiceContainer();
        masterService = serviceContainer.getService(ShowMaster.class);
        // The callback is attached here only if a player already exists; preparePlaySong attaches
        // it again for a player obtained later.
        if(masterService.getSongPlayer()!=null){
            masterService.getSongPlayer().setCallBack(callBack);
        }
    }

    public void start() {
        if (masterService.getSongPlayer() != null) {
            masterService.getSongPlayer().start();
        }
    }


    public void setPaused(boolean p) {
        if (masterService.getSongPlayer() != null) {
            masterService.getSongPlayer().pause(p);
        }
    }


    public long getDuration() {
        if (masterService.getSongPlayer() != null) {
            return masterService.getSongPlayer().getDuration();
        }
        // Without a player the duration reads as 0.
        return 0;
    }

    public void seekTo(int msec) {
        if (masterService.getSongPlayer() != null) {
            masterService.getSongPlayer().seek(msec);
        }
    }

    public int getState() {
        if (masterService.getSongPlayer() != null) {
            return masterService.getSongPlayer().getState();
        } else {
            // Without a player the state is reported as the fixed value 1.
            return 1;
        }
    }

    public void setVolume(int volume) {
        if (masterService.getSongPlayer() != null) {
            // Turns a percentage into the player's float scale: for example, 50 becomes 0.5f and
            // 100 becomes 1.0f.
            masterService.getSongPlayer().setVolume((float)volume * 0.01f);
        }
    }

    public void setPitch(int value) {
        if (masterService.getSongPlayer() != null) {
            masterService.getSongPlayer().setPitch(value);
        }
    }

    public void preparePlaySong(SongBase song) {
        logger.info("preparePlaySong");
        logger.info("IPlayerCallback: ------------->> "+(callBack==null));
        if (masterService.getSongPlayer() != null) {
            masterService.getSongPlayer().setCallBack(callBack);
        }
        if (masterService.getSongPlayer() != null) {
            // Directory and file name are joined with no separator, so getFilePath must already
            // end with one.
            masterService.getSongPlayer().setPath((song.getFilePath() + song.getFileName()));
            // The existence check is only logged; prepare runs whatever its result.
            logger.info("preparePlaySong exists: ---->> "+ PlayerLauncher.checkFileExists(context,song.getFilePath()+song.getFileName()));
            masterService.getSongPlayer().prepare();
        }
    }
    public void switchAudioChannel(int channelCount){
        if (masterService.getSongPlayer() != null) {
            masterService.getSongPlayer().audio_channel_switch(channelCount);
        }
    }
}
