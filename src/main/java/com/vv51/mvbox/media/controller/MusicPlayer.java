/*
 * Turns a song into something playable and reports it to a PlaybackListener through a Handler. An
 * entry point (startFromIntent, startSong, startSongWithScheduler) calls prepare, which registers
 * for network and storage events, hands the song and list to PlayListHandler, and calls startPlay
 * for the song kinds it routes. startPlay does one of three things: it posts a local file path
 * directly, it runs a URL through the local proxy and a network-permission check, or it first asks
 * SongUrlRequester for the URL, whose answer comes back through ControllerUrlCallback into
 * handleResolved. Every outcome is posted as a message (1 path, 2 error, 3 song switch), so
 * PlayerHandler delivers it on the Handler's thread and drops it once release() has run. Previous
 * and next navigation only posts a switch request, and the listener decides what happens next.
 */
package com.vv51.mvbox.media.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.chat.MessageConnector;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

/**
 * 解析歌曲的播放地址，并通过PlaybackListener通知播放
 */
public class MusicPlayer {

    private Logger log =  new Logger(this.getClass().getName());
    private BaseFragmentActivity activity = null;
    private ServiceFactory services = null;
    private PlayListHandler playlist = null;
    private SongUrlRequester songLoader = null;
    /**
     * Receives every delivered result; release() sets it to null, and PlayerHandler and
     * PromptCallback check it before calling.
     */
    PlaybackListener listener;
    /**
     * Set by prepare and replaced by each delivered switch message (what 3); needsCheck and
     * handleResolved read it.
     */
    SongBase currentSong = null;
    /**
     * Holds whatever PlayListHandler.setPlayList returned; it is attached to every PlayRequest
     * built afterwards.
     */
    private ListData scheduler = null;
    /**
     * Passed to the play list for previous and next lookups; stays -1 until setPlayIndex is
     * called.
     */
    private int playIndex  = -1;
    /**
     * Set by release() and cleared only by startFromIntent; while it is true, PlayerHandler
     * discards every message.
     */
    boolean released = false;
    /**
     * Field initializers run before the constructor body, so callback already exists when
     * SongUrlRequester is created below.
     */
    private UrlCallback callback = new ControllerUrlCallback(this);
    private EventListener eventListener = new NetworkEventListener(this);
    /**
     * PlayerHandler calls Handler's no-argument constructor, so it binds to the Looper of the
     * thread that constructs MusicPlayer, and that thread must have one.
     */
    private Handler handler = new PlayerHandler(this);

    public MusicPlayer(BaseFragmentActivity activity, PlaybackListener listener) {
        this.activity = activity;
        this.listener = listener;
        services = this.activity.getVVApplication().getServiceContainer();
        playlist = new PlayListHandler(services);
        songLoader = new SongUrlRequester(callback, services, this.activity);
    }

    /**
     * Posts message 1; PlayerHandler passes the path or URL to onPlayPath on the Handler's thread.
     */
    void sendPlayUrl(String url) {
        Message msg = handler.obtainMessage(1, url);
        handler.sendMessage(msg);
    }

    /**
     * A failed lookup or an empty URL reports error 2. Otherwise the URL is stored on the song, so
     * a later startPlay for the same song takes the already-resolved branch.
     */
    void handleResolved(boolean result, String url) {
        if (!result) {
            sendError(2);
            return;
        }
        if (StringUtils2.isEmpty(url)) {
            sendError(2);
            return;
        }
        currentSong.getOnlineSong().setSongUrl(url);
        playResolvedUrl(url);
    }

    private String resolveProxyUrl(String url) {
        String proxyUrl = null;
        if (url.startsWith("http://") && url.contains("useProxy=1")) {
            int port = getProxyService().getUnreadCount();
            LoginService userService = services.getService(LoginService.class);
            if (port > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(DeviceUtils.getResolution());
                builder.append(";");
                builder.append(DeviceUtils.getChannel());
                builder.append(";");
                builder.append(DeviceUtils.getDeviceId(activity));
                builder.append(";");
                builder.append(DeviceUtils.getVersion());
                builder.append(";");
                if (userService.isLoggedIn()) {
                    builder.append(userService.getAccountModule().getVvNum());
                } else {
                    builder.append("0");
                }
                proxyUrl = String.format("http://127.0.0.1:%d/proxyer?url=%s&Referer=%s",
                        port, url, builder.toString());
            }
        }
        return proxyUrl != null ? proxyUrl : url;
    }

    /**
     * Posts message 2 with the code in arg1; PlayerHandler hands the code to onError.
     */
    void sendError(int code) {
        Message msg = handler.obtainMessage(2, code, 0);
        handler.sendMessage(msg);
    }

    private void prepare(SongBase song, ListData scheduler) {
        // This registration is removed again in release().
        getStateService().addGlobalListener(eventListener);
        playlist.init();
        // currentSong and scheduler take what PlayListHandler returns, not the arguments
        // themselves.
        currentSong = playlist.setCurrentSong(song);
        this.scheduler = playlist.setPlayList(scheduler);
        log.d("Scheduler == null: "+(this.scheduler == null));
        // startPlay runs only for online songs of source 2, 11 or 13, online songs of net type 4
        // or 5, and local songs; for any other song no message is sent.
        if (currentSong.isNet() && (2 == currentSong.getSource())) {
            startPlay();
        } else if (currentSong.isNet() && 11 == currentSong.getSource()
                || currentSong.isNet() && 13 == currentSong.getSource()) {
            startPlay();
        } else if (currentSong.isNet() && currentSong.getOnlineSong().getNetSongType() == 4) {//MV
            startPlay();
        } else if (currentSong.isNet() && currentSong.getOnlineSong().getNetSongType() == 5) {
            startPlay();
        } else if (currentSong.isLocal()) {
            startPlay();
        }
    }

    /**
     * Local songs use their file path. Online songs with file type 1 join directory and file name.
     * Other online songs use the resolved URL, falling back to getOlUrl when that URL is empty.
     */
    private String getSongPath(SongBase song) {
        String songPath = null;
        if (song.isLocal()) {
            songPath = song.getLocalSong().getFilePath();
        } else if (1 == song.getOnlineSong().getFileType()) {
            songPath = song.getOnlineSong().getFilePath() + song.getOnlineSong().getFileName();
        } else {
            songPath = song.getOnlineSong().getSongUrl();
            if (StringUtils2.isEmpty(songPath) || songPath.equals("")) {
                songPath = song.getOnlineSong().getOlUrl();
            }
        }
        return songPath;
    }

    /**
     * 针对不同类型的歌曲来这边播放
     */
    private void playResolvedUrl(String url) {
        String proxyUrl = resolveProxyUrl(url);
        // Both branches run the same network check and post the URL on approval; they differ only
        // in the error sent on refusal, 7 when needsCheck is true and 6 otherwise. Example: a
        // local song makes needsCheck false, so a refusal reports 6.
        if (needsCheck()) {
            getPermissionChecker().checkNetwork(new PlayUrlCallback(this, proxyUrl));
        } else {
            getPermissionChecker().checkNetwork(new PlayUrlRetryCallback(this, proxyUrl));
        }
    }

    /**
     * 获取网络状态检测
     */
    final NetworkChecker getPermissionChecker() {
        return services.getService(NetworkChecker.class);
    }

    private EventCenter getStateService() {
        return services.getService(EventCenter.class);
    }

    private MessageConnector getProxyService() {
        return services.getService(MessageConnector.class);
    }

    /**
     * 进行真正播放的实例方法
     */
    private void startPlay() {
        log.info("startPlay");
        // Sources 2, 11 and 13 match only when isNet() is true.
        if (currentSong.isNet() && (2 == currentSong.getSource()
                || 11 == currentSong.getSource()
                || 13 == currentSong.getSource())) {
            String songUrl = currentSong.getOnlineSong().getSongUrl();
            if (StringUtils2.isEmpty(songUrl)) {
                // The URL is fetched asynchronously and its result arrives in handleResolved,
                // while onPlayLocal is called at once, directly rather than through the handler.
                songLoader.requestSongUrl(currentSong.getOnlineSong().getKscSongId());
                listener.onPlayLocal();
            } else {
                log.info("scheudler the find song");
                playResolvedUrl(currentSong.getOnlineSong().getSongUrl());
            }
        } else if (currentSong.isNet() && 3 == currentSong.getSource()) {
            // Source 3 songs play from directory plus file name and must exist on disk; otherwise
            // error 2 is sent.
            String path = currentSong.getOnlineSong().getFilePath()
                    + currentSong.getOnlineSong().getFileName();
            File f = new File(path);
            if (StringUtils2.isEmpty(path) || !f.exists()) {
                sendError(2);
            } else {
                log.info("scheudler the record song");
                sendPlayUrl(path);
            }
        } else if (currentSong.isNet() && 1 == currentSong.getOnlineSong().getFileType()) {
            String path = getSongPath(currentSong);
            File f = new File(path);
            if (StringUtils2.isEmpty(path) || !f.exists()) {
                sendError(2);
            } else {
                log.info("scheudler the native song in fact netsong");
                sendPlayUrl(path);
            }
        } else if (currentSong.isNet() && currentSong.getOnlineSong().getNetSongType() == 4) {//MV歌曲
            // An MV plays its MV URL through the proxy and the network check; an empty MV URL is
            // error 2.
            if (StringUtils2.isEmpty(currentSong.getOnlineSong().getMvUrl())) {
                sendError(2);
            } else {
                log.info("scheudler the mv netsong");
                playResolvedUrl(currentSong.getOnlineSong().getMvUrl());
            }
        } else if (currentSong.isNet() && currentSong.getOnlineSong().getNetSongType() == 5) {
            String path = getSongPath(currentSong);
            // This path is not checked on disk; it goes through the proxy and the network check.
            if (StringUtils2.isEmpty(path)) {
                sendError(2);
            } else {
                log.info("scheduler the song netsong");
                playResolvedUrl(path);
            }
        } else if (currentSong.isLocal()) {//播放本地歌曲
            // A local file must exist on disk, and it is posted directly with no network check.
            String path = getSongPath(currentSong);
            File f = new File(path);
            if (StringUtils2.isEmpty(path) || !f.exists()) {
                sendError(2);
            } else {
                log.info("scheduler the local song real native song");
                sendPlayUrl(path);
            }
        }
    }

    /**
     * True for online songs whose source is neither 8 nor 3. It picks the callback in
     * playResolvedUrl and gates NetworkEventListener's reaction to network changes.
     */
    final boolean needsCheck() {
        return !currentSong.isLocal() && 8 != currentSong.getSource()
                && currentSong.getSource() != 3;
    }

    public void release() {
        released = true;
        // Removing the three message kinds drops anything still queued; the released flag also
        // blocks messages posted later.
        handler.removeMessages(3);
        handler.removeMessages(1);
        handler.removeMessages(2);
        playlist.destroy();
        listener = null;
        if (getStateService() != null) {
            getStateService().removeListener(eventListener);
        }
    }

    /**
     * 设置记录歌曲在playlist中的索引
     */
    public void setPlayIndex(int index) {
        playIndex = index;
    }

    /**
     * 从Intent中读取歌曲并初始化播放
     */
    public void startFromIntent(Intent intent) {
        log.info("create");
        // Clears the flag set by release() so the handler delivers again; the other entry points
        // leave the flag unchanged.
        released = false;
        Bundle bundle = intent.getBundleExtra("lanuch_player");
        if (bundle == null) {
            log.info("bundle is null");
            // A missing launch bundle reports error 1.
            sendError(1);
            return;
        }
        prepare(SongBase.fromBundle(bundle), null);
    }

    /**
     * 直接播放歌曲
     */
    public void startSong(SongBase song) {
        log.info("create");
        if (song == null) {
            // A null song reports error 3 here, while startSongWithScheduler reports 2 for the
            // same case.
            sendError(3);
            return;
        }
        prepare(song, null);
    }

    /**
     * 播放歌曲并设置点播列表
     */
    public void startSongWithScheduler(SongBase song, ListData scheduler) {
        log.info("create");
        if (song == null) {
            log.info("song is null");
            sendError(2);
            return;
        }
        prepare(song, scheduler);
    }

    /**
     * 直接播放上一首
     */
    public void playPrevious() {
        log.info("last");
        // A null from the play list means there is no previous song, and nothing is posted.
        // Message 3 makes PlayerHandler update currentSong and call onSongReady; playback itself
        // is not started here.
        SongBase song = playlist.last(playIndex);
        if (song != null) {
            Message msg = handler.obtainMessage(3, new PlayRequest(this, song, scheduler));
            handler.sendMessage(msg);
        }
    }

    /**
     * 请求播放指定的歌曲
     */
    public void requestPlay(SongBase song) {
        // The song is not checked for null here; it is posted as a switch request together with
        // the current scheduler.
        PlayRequest playRequest = new PlayRequest(this, song, scheduler);
        Message msg = handler.obtainMessage(3, playRequest);
        handler.sendMessage(msg);
    }

    /**
     * 播放列表中的下一首
     */
    public void playNext() {
        log.info("next");
        SongBase song = playlist.next(playIndex);
        if (song != null) {
            Message msg = handler.obtainMessage(3, new PlayRequest(this, song, scheduler));
            handler.sendMessage(msg);
        }
    }

    /**
     * 播放完成后切换到列表中的下一首歌曲
     */
    public void playAfterCompletion() {
        log.info("completeNext");
        // Uses the play list's completeNext rather than next; a null result means nothing is
        // posted.
        SongBase song = playlist.completeNext(playIndex);
        if (song != null) {
            Message msg = handler.obtainMessage(3, new PlayRequest(this, song, scheduler));
            handler.sendMessage(msg);
        }
    }

    /**
     * 是否有下一首
     */
    public boolean hasNext() {
        // Uses the same lookup as playNext, with the current playIndex.
        return playlist.next(playIndex) != null;
    }

    /**
     * 是否有上一首
     */
    public boolean hasPrevious() {
        return playlist.last(playIndex) != null;
    }

    public ListData getScheduler() {
        return scheduler;
    }

    public SongBase getCurrentSong() {
        return currentSong;
    }
}
