/*
 * Runs the semi-works player screen: shows the playing song, its work info, its space activity
 * logo and its participants, and handles share, invite, logo and participant actions.
 * setMediaController reads the song and starts two loads for its av id, work info through
 * SpaceAvWorkInfoLoader and participants through ParticipationLoader. Small callback classes share
 * this presenter's package-visible fields. Network and load replies become handler messages that
 * PlayerMessageCallback applies on the handler's thread. Each buffer update rereads the song,
 * re-requests its space av info and logs play time. Share, invite and logo actions check the
 * network first and send a logged-out user to the account screen.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.module.ActivityInfo;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.selfview.player.PlayerListener;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.util.LoadListener;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultListener;
import com.vv51.mvbox.util.SpaceAvWorkInfoLoader;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SemiworksPlayerPresenter implements SemiWorksPlayerController, PlayerListener, FooterRefreshListener {
    final BaseFragmentActivity activity;
    final SemiWorksPlayerView view;
    private MusicScheduler mediaController;
    final Handler handler;
    final ConfigSource webApi;
    private final LoginService loginManager;
    private final EventCenter eventCenter;
    private final ShareService shareManager;

    final StatsReporter statistics;

    /**
     * Set by setMediaController and replaced on every buffer update.
     */
    SongBase currentItem;
    /**
     * Stays null until a message 0 with data arrives; onShare refuses to share while it is null.
     */
    WorkInfo playList;
    boolean netAvailable = true;
    /**
     * Cleared before each space av request and set again by message 4; the logo click does nothing
     * while it is null.
     */
    ActivityInfo spaceAv = null;

    LoadListener listLoader;
    ParticipationSource listSource;

    ResultHelper jsonParser;

    public SemiworksPlayerPresenter(BaseFragmentActivity activity, SemiWorksPlayerView playerView) {
        this.activity = activity;
        this.loginManager = activity.getService(LoginService.class);
        this.view = playerView;
        // handlerCallback is already set here because instance field initializers run before the
        // constructor body, whatever their position in the source.
        this.handler = new Handler(this.handlerCallback);
        this.shareManager = ShareServiceImpl.getInstance(activity);
        this.webApi = activity.getService(ConfigSource.class);
        this.eventCenter = activity.getService(EventCenter.class);
        this.statistics = activity.getService(StatsReporter.class);
        this.playState = new PlayState();
        this.jsonParser = ResultHelper.getInstance(activity);
    }

    private final EventListener netStateListener = new NetStateListener(this);

    private final ParticipationCallback listChangeListener = new ListChangeListener(this);

    private final ResultListener loadCallback = new LoadResultCallback(this);

    private final Handler.Callback handlerCallback = new PlayerMessageCallback(this);

    private final ContractsSelectedListener contractCallback = new ContractSelectCallback(this);
    private final PlayState playState;

    private List<SongBase> convertToTracks(List<ChorusWork> participants) {
        List<SongBase> tracks = new ArrayList<>(participants.size());
        for (ChorusWork p : participants) {
            // Each participant becomes a track with source 11, in list order, so index i of the
            // result matches participant i.
            SongBase s = p.toProject(null);
            s.setSource(11);
            tracks.add(s);
        }
        return tracks;
    }

    private void requestSpaceAv(String avId) {
        // Cleared first so a logo click between a song change and the reply cannot open the
        // previous song's activity.
        this.spaceAv = null;
        // An empty av id sends no request and leaves spaceAv null.
        if (!StringUtils2.isEmpty(avId)) {
            List<Object> args = new ArrayList<>();
            args.add(avId);
            String spaceAvUrl = this.webApi.getSpaceAvUrl(args);
            new NetRequest(true, true, this.activity).get(spaceAvUrl, this.spaceAvCallback);
        }
    }

    @Override
    public void onTrackStatus(int status) {
    }

    @Override
    public void onPlayProgress(int current, int duration) {
    }

    @Override
    public void onBufferUpdate(int progress, int secondProgress, boolean looping) {
        this.currentItem = this.mediaController.getSong();
        requestSpaceAv(this.currentItem.getOnlineSong().getAvId());
        // Report how long the previous song was played
        if (this.playState.song != null) {
            this.statistics.logTimedExtra(PlayTag.getValue(), PlayStatEvents.SEMIWORKS_PLAYER, 5L,
                    this.playState.song.getOnlineSong().getAvId() + "," + (System.currentTimeMillis() - this.playState.startTime));
        }
        // Timing restarts on every call, even when the song has not changed.
        this.playState.song = this.currentItem;
        this.playState.startTime = System.currentTimeMillis();
    }

    @Override
    public void onPlayStateChanged(int playState, boolean isVolumeGain) {
    }

    @Override
    public void onSwitchResult(int toastId, boolean playNew, boolean succeed) {
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        listSource.loadMore();
    }

    /**
     * Must run before any callback that reads mediaController, currentItem,
     * listLoader or listSource, because all of them are first set here.
     */
    @Override
    public void setMediaController(MusicScheduler mediaController) {
        this.mediaController = mediaController;
        this.currentItem = this.mediaController.getSong();
        this.view.showSong(this.currentItem);

        String avId = this.currentItem.getOnlineSong().getAvId();

        this.listLoader = new SpaceAvWorkInfoLoader(this.activity);
        // The result callback is attached before onError is called with the av id.
        this.listLoader.onLoaded(this.loadCallback);
        this.listLoader.onError(avId);

        this.listSource = new ParticipationLoader(this.activity);
        this.listSource.setCallback(this.listChangeListener);
        // onFooterRefresh and playParticipant dereference listSource, so they need this line to
        // have run.
        this.listSource.loadParticipants(avId);
    }

    @Override
    public boolean isBusy() {
        return true;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onShakeAction(int currentAction) {
    }

    /**
     * Network changes are only tracked after loadData(). Until then netAvailable keeps its initial
     * true.
     */
    @Override
    public void loadData() {
        this.eventCenter.addListener(EventType.eNetStateChanged, this.netStateListener);
    }

    /**
     * Removes the network listener that loadData() registered, so the closed page is not kept.
     */
    @Override
    public void onDestroy() {
        this.eventCenter.removeListener(this.netStateListener);
    }

    @Override
    public void onVolumeChanged(int streamVolume) {
    }

    @Override
    public void onPlayerCommand(int message) {
        // Only 6, 7 and 9 are handled; 9 shows its toast and then finishes the activity.
        switch (message) {
            case 6:
                showToast(R.string.http_network_failure);
                break;
            case 7:
                this.activity.finish();
                break;
            case 9:
                showToast(R.string.player_create_error);
                this.activity.finish();
                break;
            default:
                return;
        }
    }

    private void showToast(int message) {
        ToastUtils.showToast(this.activity, this.activity.getString(message), Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isSelf() {
        // False when logged out; otherwise true only when the account's vv number equals the
        // current song's singer id.
        return this.loginManager.isLoggedIn() ? this.loginManager.getAccountModule().getVvNum().equals(this.currentItem.getOnlineSong().getSingerId()) : false;
    }

    @Override
    public void onShare() {
        // The whole action is skipped when ViewUtils.isFastClickWithin(1000) reports a fast click.
        if (!ViewUtils.isFastClickWithin(1000L)) {
            // Checks run in this order: network, loaded work info, login. An offline user
            // therefore sees the network toast even when logged out.
            if (!this.netAvailable) {
                showToast(R.string.http_network_failure);
            } else if (this.playList == null) {
                showToast(R.string.sina_share_failed);
            } else if (!this.loginManager.isLoggedIn()) {
                Intent intent = new Intent(this.activity, AccountManagerActivity.class);
                // The request code 777 is the same in onInvite and onLogoClick.
                this.activity.startActivityForResult(intent, 777);
            } else {
                this.shareManager.setSongContext(this.activity, this.currentItem);
                this.shareManager.gotoShareSelect(false);
                this.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.SEMIWORKS_PLAYER, 2L);
            }
        }
    }

    @Override
    public void onMessageCode(int code) {
    }

    @Override
    public void onInvite() {
        if (!this.netAvailable) {
            showToast(R.string.http_network_failure);
        } else if (!this.loginManager.isLoggedIn()) {
            Intent intent = new Intent(this.activity, AccountManagerActivity.class);
            this.activity.startActivityForResult(intent, 777);
        } else {
            // contractCallback receives the selection and sends the invite.
            SelectContractsActivity.start(this.activity, this.contractCallback);
        }
    }

    /**
     * Package-visible so ContractSelectCallback can pass it to NetRequest.
     */
    final AbstractResponseListener inviteCallback = new InviteResponseCallback(this);
    private final AbstractResponseListener spaceAvCallback = new SpaceAvResponseCallback(this);

    @Override
    public void playParticipant(int position) {
        List<ChorusWork> data = this.listSource.getParticipants();
        // An empty list does nothing; otherwise position must lie in 0..size-1 of the
        // participants.
        if (data.size() != 0) {
            List<SongBase> tracks = convertToTracks(data);
            // The whole converted list is cached under key 3 before playback starts at the chosen
            // track.
            this.activity.getService(ListCacheManager.class).putSongList(3, tracks);
            PlayerLauncher.startPlayback(this.activity, tracks.get(position));
            this.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.SEMIWORKS_PLAYER, 4L);
        }
    }

    @Override
    public void onLogoClick() {
        if (!this.netAvailable) {
            showToast(R.string.http_network_failure);
        } else if (!this.loginManager.isLoggedIn()) {
            Intent intent = new Intent(this.activity, AccountManagerActivity.class);
            this.activity.startActivityForResult(intent, 777);
        } else if (this.spaceAv != null) {
            this.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.SEMIWORKS_PLAYER, PlayStatEvents.LOGO_CLICK);
            Navigator.openWebPage(new DialogParams(this.activity, this.spaceAv.getActivityName(), this.spaceAv.getActivityUrl(), 0));
        }
    }
}
