/*
 * Runs every share from one process-wide instance. A caller binds an activity and either a song or
 * a bundle through setSongContext or setBundleContext, which also sets shareMode. gotoShareSelect
 * then opens DialogActivity with the channel buttons. Clicks come back through
 * ShareDialogListener, which picks handleDialogClick or handleDialogClickAlt by shareMode. Those
 * handlers either open the SendInfoActivity compose screen or call shareSong or shareByType, which
 * lazily build and cache one ShareBase per channel and store it in currentShare. The share runs
 * only if the channel's stored token has not expired; otherwise re-authorisation starts. Later
 * platform callbacks reach currentShare through onNewIntent and onActivityResult.
 */
package com.vv51.mvbox.login.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * 统一分享接口
 */
public class ShareServiceImpl implements ShareService {
    Logger logger = new Logger(this.getClass().getName());
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static ShareServiceImpl instance = null;
    /**
     * Set only by setSongContext and setBundleContext, so it is null until one of them runs. The
     * share, send and dialog methods all call getService on it.
     */
    BaseFragmentActivity activity = null;
    /**
     * Fetched again from LoginService's third-party login task on each token check, and attached
     * to the bound activity before use.
     */
    LoginController shareConfig;
    /**
     * Static, so a flag set through setMessageFlag is seen by every caller. gotoShareSelect passes
     * it to the dialog as the "msg" extra and then clears it.
     */
    private static boolean hasMessage = false;

    /**
     * Button ids the dialog wires to dialogListener. gotoShareSelect rewrites slot 0 on every
     * call, so its value depends on the last call.
     */
    int[] shareButtonIds = { R.id.iv_vv_share, R.id.iv_qq_share,
            R.id.iv_qq_zone_share, R.id.iv_sina_share, R.id.iv_weixin_share,
            R.id.iv_weixin_circle_share, R.id.rl_share_qqweibo,
            R.id.rl_share_vvfriend, R.id.btn_share_cancel };

    private LoginService loginService;
    /**
     * Each handler is built on first use for its channel and then reused; weixinShare serves both
     * channel 5 and channel 6.
     */
    private ShareBase qqShare = null;
    private ShareBase qqWeiboShare = null;
    private ShareBase vvCircleShare = null;
    private ShareBase sinaShare = null;
    private ShareBase weixinShare = null;

    /**
     * Handler of the most recent shareSong or shareByType call. It is assigned even when the token
     * check then fails.
     */
    ShareBase currentShare = null;
    private ShareBase qzoneShare = null;
    private ShareBase renrenShare = null;

    private ShareBase vvFriendShare = null;

    private SongBase shareSong;
    private String toUserId = "";
    /**
     * Becomes true in setBundleContext and false in setSongContext, and ShareUserInfoCallback sets
     * it from the server's shareFlag and relation.
     */
    boolean canShare = true;

    private ViewActivityListener dialogListener = new ShareDialogListener(this);

    private final AbstractResponseListener userInfoCallback = new ShareUserInfoCallback(this);

    // 0: 分享歌曲, 1: 分享 Bundle 内容
    int shareMode = 0;
    private Bundle shareBundle;
    DialogBuilder shareDialog = null;

    /**
     * Creates the instance on the first call. The activity argument is not stored, so a context
     * setter must bind one before anything is shared.
     */
    public static ShareServiceImpl getInstance(BaseFragmentActivity activity) {
        if (instance == null) {
            instance = new ShareServiceImpl();
        }
        return instance;
    }

    private ShareServiceImpl() {
        logger.info("shareserviceImpl");
    }

    /**
     * Returns true at once for channels 0, 1, 2, 5, 6 and 8, which skip the token check. Channels
     * 3, 4 and 7 map to share items 0, 1 and 2. expiresIn is compared with
     * System.currentTimeMillis, so it is read as an absolute time in milliseconds. For example, an
     * expiresIn 500 ms in the past gives deltaTime -500. Re-authorisation then starts with a
     * BundleShareTask holding the bundle, that item is disabled and false is returned, so the
     * caller skips the share.
     */
    private boolean checkBundleShareAvailable(Bundle bundle, int shareType) {
        boolean checkResult = true;
        int shareItemIndex;
        long deltaTime;

        switch (shareType) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 8:
                return checkResult;
            case 3:
                shareItemIndex = 0;
                break;
            case 4:
                shareItemIndex = 1;
                break;
            case 7:
                shareItemIndex = 2;
                break;
            default:
                shareItemIndex = -1;
                break;
        }

        loginService = activity.getService(LoginService.class);
        shareConfig = loginService.getThirdPartyLoginTask();
        shareConfig.attachActivity(activity);

        ShareToken item = shareConfig.getShareItem(shareItemIndex);
        deltaTime = item.getExpiresIn() - System.currentTimeMillis();
        if (deltaTime <= 0) { // 账号已过期，需要重新授权
            // The task is built with this service, the item index and the pending bundle.
            shareConfig.startActivityForResult(this.getClass(), new BundleShareTask(this, shareItemIndex, bundle));
            shareConfig.setEnabled(shareItemIndex, false);
        }
        if (deltaTime <= 0) {
            checkResult = false;
        }


        return checkResult;
    }

    /**
     * Uses the same channel-to-item mapping and expiry test as checkBundleShareAvailable. The
     * difference is that this method is synchronized and the re-authorisation task is a
     * SongShareTask holding the song.
     */
    private synchronized boolean checkSongShareAvailable(SongBase toShare, int shareType) {
        boolean checkResult = true;
        int shareItemIndex;
        long deltaTime;

        switch (shareType) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 8:
                return checkResult;
            case 3:
                shareItemIndex = 0;
                break;
            case 4:
                shareItemIndex = 1;
                break;
            case 7:
                shareItemIndex = 2;
                break;
            default:
                shareItemIndex = -1;
                break;
        }

        loginService = activity.getService(LoginService.class);
        shareConfig = loginService.getThirdPartyLoginTask();
        shareConfig.attachActivity(activity);

        ShareToken item = shareConfig.getShareItem(shareItemIndex);
        deltaTime = item.getExpiresIn() - System.currentTimeMillis();
        if (deltaTime <= 0) { // 账号已过期，需要重新授权
            shareConfig.startActivityForResult(this.getClass(), new SongShareTask(this, shareItemIndex, toShare));
            shareConfig.setEnabled(shareItemIndex, false);
        }
        if (deltaTime <= 0) {
            checkResult = false;
        }


        return checkResult;
    }

    /**
     * Bundle mode (shareMode 1) sends the next dialog click to handleDialogClickAlt.
     */
    @Override
    public void setBundleContext(BaseFragmentActivity activity, Bundle bundle) {
        this.activity = activity;
        this.shareBundle = bundle;
        shareMode = 1;
        canShare = true;
    }


    /**
     * Song mode (shareMode 0) sends the next dialog click to handleDialogClick; canShare is reset
     * to false here.
     */
    @Override
    public void setSongContext(BaseFragmentActivity activity,
                               SongBase songToShare) {
        this.activity = activity;
        this.shareSong = songToShare;
        shareMode = 0;
        canShare = false;
    }

    @Override
    public ShareBase getCurrentShare() {
        return currentShare;
    }

    /**
     * Bundle-mode click handler. The activity parameter is the dialog and shadows the field: the
     * dialog is finished on every known button, while the shares run against the bound activity.
     * vv (1), Sina (3) and QQ Weibo (4) open the compose screen through sendBundleInfo. QQ (0),
     * Qzone (2), Weixin (5 and 6) and vv friend (8) share at once through shareByType. Only the vv
     * button logs a stats event, and an unknown id does nothing.
     */
    void handleDialogClickAlt(View v, BaseFragmentActivity activity) {

        StatsReporter statsReporter = activity.getService(StatsReporter.class);
        Bundle shareBundle = this.shareBundle;
        switch (v.getId()) {
            case R.id.iv_vv_share:
                logger.info("vvshare");
                statsReporter.logExtra(MineTag.getValue(), MineStatEvents.SHARE_ENTRY,
                        MineStatEvents.SHARE_TO_VV);
                sendBundleInfo(shareBundle, 1);
                activity.finish();
                break;

            case R.id.iv_qq_share:
                logger.info("qqshare");
                shareByType(shareBundle, 0);
                activity.finish();
                break;
            case R.id.iv_qq_zone_share:
                logger.info("qq_zone_share");
                shareByType(shareBundle, 2);
                activity.finish();
                break;
            case R.id.iv_sina_share:
                logger.info("sina_share");
                sendBundleInfo(shareBundle, 3);
                activity.finish();
                break;
            case R.id.iv_weixin_share:
                logger.info("weixin_share");
                shareByType(shareBundle, 5);
                activity.finish();
                break;
            case R.id.iv_weixin_circle_share:
                logger.info("weixin_circle_share");
                shareByType(shareBundle, 6);
                activity.finish();
                break;
            case R.id.rl_share_qqweibo:
                logger.info("qq_weibo_share");
                sendBundleInfo(shareBundle, 4);
                activity.finish();
                break;
            case R.id.rl_share_vvfriend:
                logger.info("vvfriend_share");
                shareByType(shareBundle, 8);
                activity.finish();
                break;
            case R.id.btn_share_cancel:
                logger.info("cancel_share");
                activity.finish();
                break;
        }
    }

    /**
     * Song-mode click handler. A local song is refused with a toast before any button is looked
     * at, and finish is not called on that path. Otherwise the online song's source type is set to
     * 5 before dispatch. Channels 1, 3 and 4 go to the compose screen through sendSongInfo and the
     * rest go through shareSong. Every known button finishes the dialog.
     */
    void handleDialogClick(View v, BaseFragmentActivity activity) {

        StatsReporter statsReporter = activity.getService(StatsReporter.class);

        SongBase songToShare = shareSong;
        if (songToShare.isLocal()){
            ToastUtils.showToast(this.activity, activity.getString(R.string.local_song_not_support_share), Toast.LENGTH_SHORT);
        } else {
            songToShare.getOnlineSong().setSourceType(5);
            switch (v.getId()) {

                case R.id.iv_vv_share:
                    logger.info("vvshare");
                    // The vv button logs timed value 5 and the third-party buttons log value 6.
                    // The vv-friend button logs an extra event instead.
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            5L);
                    statsReporter.logExtra(MineTag.getValue(), MineStatEvents.SHARE_ENTRY,
                            MineStatEvents.SHARE_TO_VV);
                    sendSongInfo(songToShare, 1);

                    activity.finish();

                    break;

                case R.id.iv_qq_share:
                    logger.info("qqshare");
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            6L);

                    shareSong(songToShare, 0);
                    activity.finish();
                    break;
                case R.id.iv_qq_zone_share:
                    logger.info("qq_zone_share");
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            6L);
                    shareSong(songToShare, 2);
                    activity.finish();
                    break;
                case R.id.iv_sina_share:
                    logger.info("sina_share");
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            6L);

                    sendSongInfo(songToShare, 3);
                    activity.finish();
                    break;
                case R.id.iv_weixin_share:
                    logger.info("weixin_share");
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            6L);
                    shareSong(songToShare, 5);
                    activity.finish();

                    break;
                case R.id.iv_weixin_circle_share:
                    logger.info("weixin_circle_share");
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            6L);
                    shareSong(songToShare, 6);
                    activity.finish();
                    break;
                case R.id.rl_share_qqweibo:
                    logger.info("qq_weibo_share");
                    statsReporter.logTimed(SocialTag.getValue(), 3,
                            6L);

                    sendSongInfo(songToShare, 4);
                    activity.finish();

                    break;
                case R.id.rl_share_vvfriend:
                    logger.info("vvfriend_share");
                    // Sources 2, 11 and 13 are logged under the source share page events, and
                    // every other source under the plain share page events.
                    if (songToShare.getSource() == 2 || songToShare.getSource() == 11 || songToShare.getSource() == 13) {
                        statsReporter.logExtra(PlayTag.getValue(), PlayStatEvents.SOURCE_SHARE_PAGE,
                                PlayStatEvents.SOURCE_SHARE_FRIEND);
                    } else {
                        statsReporter.logExtra(PlayTag.getValue(), PlayStatEvents.SHARE_PAGE,
                                PlayStatEvents.SHARE_FRIEND);
                    }

                    shareSong(songToShare, 8);
                    activity.finish();
                    break;
                case R.id.btn_share_cancel:
                    logger.info("cancel_share");
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Only a Sina Weibo handler takes the intent; any other current handler, or none, leaves it
     * ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (currentShare instanceof SinaWeiboShare) {
            SinaWeiboShare share = (SinaWeiboShare) currentShare;
            share.handleSinaResponse(intent);
        }
    }

    /**
     * QZoneShare extends QqShareBase, so Qzone results also arrive through the QqShareBase branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentShare != null) {
            if (currentShare instanceof SinaWeiboShare) {
                ((SinaWeiboShare) currentShare).onSinaCallback(requestCode,
                        resultCode, data);
            }

            if (currentShare instanceof QqShareBase) {
                QqShareBase qqauth = (QqShareBase) currentShare;
                qqauth.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A work with privateUpload 1 can be sent only by its owner: the song's userId, as a string,
     * must equal the account's vv number, or a toast ends the call. Even the owner cannot send
     * such a work to channel 1. Example: userId 42 with vvNum "42" on channel 3 reaches
     * SendInfoActivity, but the same song on channel 1 stops at the second toast.
     */
    @Override
    public void sendSongInfo(SongBase songToShare, int channel) {
        loginService = activity.getService(LoginService.class);
        if (songToShare.getOnlineSong().getPrivateUpload() == 1) {
            if (!String.valueOf(songToShare.getOnlineSong().getUserId()).equals(
                    loginService.getAccountModule().getVvNum())) {
                ToastUtils.showToast(activity,
                        activity.getString(R.string.can_only_listen), Toast.LENGTH_SHORT);
                return;
            } else {
                if (channel == 1) {
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.can_not_share_to_vvCircle), Toast.LENGTH_SHORT);
                    return;
                }
            }

        }

        SendInfoActivity.startShareFromWork(activity, channel, songToShare);
    }

    /**
     * Bundles get no ownership check; the compose screen receives the channel and the bundle
     * unchanged.
     */
    @Override
    public void sendBundleInfo(Bundle bundle, int channel) {
        SendInfoActivity.startShareFromBundle(activity, channel, bundle);
    }

    /**
     * Selects or builds the handler for shareType, makes it currentShare, and shares only if
     * checkBundleShareAvailable passes. setActivity rebinds the cached handler, which may have
     * been built with an earlier activity, before share(bundle) runs.
     */
    @Override
    public void shareByType(Bundle bundle, int shareType) {
        logger.info("share");

        // Codes: 0 QqShare, 1 SocialSharePresenter, 2 QZoneShare, 3 SinaWeiboShare, 4
        // QqWeiboShare, 5 and 6 WeixinShare, 7 RenrenShare, 8 ChatShareController. Any other code
        // leaves currentShare unchanged.
        switch (shareType) {
            case 2:
                if (qzoneShare == null) {
                    qzoneShare = new QZoneShare(activity);
                }
                currentShare = qzoneShare;

                break;
            case 7:
                if (renrenShare == null) {
                    renrenShare = new RenrenShare(activity);
                }
                currentShare = renrenShare;

                break;
            case 8:
                if (vvFriendShare == null) {
                    vvFriendShare = new ChatShareController(activity);
                }
                currentShare = vvFriendShare;
                break;
            case 1:
                if (vvCircleShare == null) {
                    vvCircleShare = new SocialSharePresenter(activity);
                }
                currentShare = vvCircleShare;
                break;
            case 3:
                logger.info("share sinna");

                if (sinaShare == null) {
                    sinaShare = new SinaWeiboShare(activity);
                }
                currentShare = sinaShare;
                break;
            case 4:
                if (qqWeiboShare == null) {
                    qqWeiboShare = new QqWeiboShare(activity);
                }
                currentShare = qqWeiboShare;
                break;
            case 0:
                if (qqShare == null) {
                    qqShare = new QqShare(activity);
                }
                currentShare = qqShare;
                break;
            // Channels 5 and 6 share one WeixinShare, so the scene is set on every call: 0 for
            // channel 5 and 1 for channel 6.
            case 5:
                logger.info("share weixin");

                if (weixinShare == null) {
                    weixinShare = new WeixinShare(activity);
                }
                ((WeixinShare) weixinShare).setScene(0);
                currentShare = weixinShare;
                break;
            case 6:
                logger.info("share weixin friends");

                if (weixinShare == null) {
                    weixinShare = new WeixinShare(activity);
                }
                ((WeixinShare) weixinShare).setScene(1);
                currentShare = weixinShare;
                break;
        }
        // currentShare stays switched even when this check returns false.
        if (checkBundleShareAvailable(bundle, shareType)) {
            currentShare.setActivity(activity);
            currentShare.share(bundle);
        }
    }

    /**
     * Song counterpart of shareByType, and synchronized. The private-upload rule from sendSongInfo
     * runs first, so a refused song changes neither the handler cache nor currentShare.
     */
    @Override
    public synchronized void shareSong(SongBase songToShare, int shareType) {
        loginService = activity.getService(LoginService.class);
        if (songToShare.getOnlineSong().getPrivateUpload() == 1) {
            if (!String.valueOf(songToShare.getOnlineSong().getUserId()).equals(
                    loginService.getAccountModule().getVvNum())) {
                ToastUtils.showToast(activity,
                        activity.getString(R.string.can_only_listen), Toast.LENGTH_SHORT);
                return;
            } else {
                if (shareType == 1) {
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.can_not_share_to_vvCircle), Toast.LENGTH_SHORT);
                    return;
                }
            }

        }
        logger.info("share");

        switch (shareType) {
            case 2:
                if (qzoneShare == null) {
                    qzoneShare = new QZoneShare(activity);
                }
                currentShare = qzoneShare;

                break;
            case 7:
                if (renrenShare == null) {
                    renrenShare = new RenrenShare(activity);
                }
                currentShare = renrenShare;

                break;
            case 8:
                if (vvFriendShare == null) {
                    vvFriendShare = new ChatShareController(activity);
                }
                currentShare = vvFriendShare;
                break;
            case 1:
                if (vvCircleShare == null) {
                    vvCircleShare = new SocialSharePresenter(activity);
                }
                currentShare = vvCircleShare;
                break;
            case 3:
                logger.info("share sinna");

                if (sinaShare == null) {
                    sinaShare = new SinaWeiboShare(activity);
                }
                currentShare = sinaShare;
                break;
            case 4:
                if (qqWeiboShare == null) {
                    qqWeiboShare = new QqWeiboShare(activity);
                }
                currentShare = qqWeiboShare;
                break;
            case 0:
                if (qqShare == null) {
                    qqShare = new QqShare(activity);
                }
                currentShare = qqShare;
                break;
            case 5:
                logger.info("share weixin");

                if (weixinShare == null) {
                    weixinShare = new WeixinShare(activity);
                }
                ((WeixinShare) weixinShare).setScene(0);
                currentShare = weixinShare;
                break;
            case 6:
                logger.info("share weixin friends");

                if (weixinShare == null) {
                    weixinShare = new WeixinShare(activity);
                }
                ((WeixinShare) weixinShare).setScene(1);
                currentShare = weixinShare;
                break;
        }
        // Handlers get an empty message here; RenrenShare replaces an empty message with its
        // default text.
        if (checkSongShareAvailable(songToShare, shareType)) {
            currentShare.setActivity(activity);
            currentShare.share(songToShare, "");
        }
    }

    @Override
    public void setToUserId(String userId) {
        logger.info("toUserID:" + userId);
        this.toUserId = userId;
    }

    @Override
    public void setMessageFlag(boolean b) {
        hasMessage = b;

    }

    /**
     * Without a network connection, only a toast is shown. Otherwise the layout and button ids are
     * chosen, and the click listener and cancel callback are registered statically on
     * DialogActivity before the activity is started.
     */
    @Override
    public void gotoShareSelect(boolean isContainVVShare) {

        logger.info("gotoshareSelect");
        NetworkChecker networkChecker = activity.getService(NetworkChecker.class);

        if (!networkChecker.isConnected()) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        } else {
            int layoutId;

            if (!isContainVVShare) {
                // -1 matches no view id, so the vv button is not wired; the else branch restores
                // the slot because the array persists across calls.
                shareButtonIds[0] = -1;
                layoutId = R.layout.dialog_3rd_party_share_7;

            } else {
                shareButtonIds[0] = R.id.iv_vv_share;
                layoutId = R.layout.dialog_3rd_party_share;
            }

            DialogActivity.showWithLayoutId(layoutId, shareButtonIds,
                    dialogListener);

            Intent intent = new Intent(activity, DialogActivity.class);
            intent.putExtra("msg", hasMessage);

            DialogActivity.setCancelCallback(new ShareDialogBinder(this, isContainVVShare));

            activity.startActivity(intent);
            // Cleared once the intent carries it, so a later dialog gets false unless
            // setMessageFlag runs again.
            hasMessage = false;

        }

    }

    /**
     * Exactly three fixed codes count as ignorable, and every other value, zero included, does
     * not.
     */
    @Override
    public boolean isIgnorableError(int errorCode) {
        switch (errorCode) {
            case 10103:
            case 10104:
            case 32973:
                return true;
            default:
                return false;
        }
    }
}
