/*
 * Shares to Sina Weibo by posting a multipart status to the configured share URL: the message, a
 * link and an optional PNG thumbnail, sent with the access token of login share item 0. Both share
 * entry points set the message, call initAccount and hand a runnable to RunnableExecutor. The
 * runnable downloads a thumbnail into the inherited thumbData field, then calls postStatusWithPic
 * or postSongStatus. The fields message, song, shareItem and thumbData are shared by the calling
 * thread, the runnables and the response callbacks, so a second share started before the first
 * posts overwrites them.
 */
package com.vv51.mvbox.login.share;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.MultipartBuilder;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.RunnableExecutor;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

import org.apache.http.entity.ContentType;

public class SinaWeiboShare extends ShareBase {
    Logger log = new Logger(getClass().getName());
    private SsoHandler ssoHandler = null;
    private String appKey = "";
    private IWeiboShareAPI weiboApi = null;
    /**
     * Song that both response callbacks report to the listener; null for bundle shares.
     */
    SongBase song = null;
    /**
     * Status text prefix; the post appends a space and the link.
     */
    private String message = "";
    /**
     * Target URL for the status post, read from the share config.
     */
    private String sourceId;

    public SinaWeiboShare() {
    }

    public SinaWeiboShare(BaseFragmentActivity activity) {
        super(activity);
        this.log.debug("SinaWBVVShare");
        this.sourceId = this.shareConfig.getSinaShareUrl();
        this.appKey = this.shareConfig.getWeiboAppKey();
    }

    /**
     * Chorus entries (ex file type 2) use the chorus template with singer and song name. Type 1
     * joins the singer and the semi nick name, so singer A and nick B give "A&B". Other types use
     * the singer alone.
     */
    private String buildShareText(SongBase song) {
        String shareText;
        if (song.getOnlineSong().getExFileType() == 2) {
            shareText = String.format(this.activity.getString(R.string.share_qqwb_text_chorus), new Object[]{song.getOnlineSong().getSinger(), song.getOnlineSong().getSongName()});
        } else {
            String title = song.getOnlineSong().getSinger();
            if (song.getOnlineSong().getExFileType() == 1) {
                title = title + "&" + song.getOnlineSong().getIntermediateWorks().getSemiNickName();
            }
            shareText = String.format(this.activity.getString(R.string.share_qq_text), new Object[]{title, song.getOnlineSong().getSongName()});
        }
        return shareText;
    }

    /**
     * Creates a fresh Weibo API object on every share. registerApp is only called when the Weibo
     * app is installed and reports API support; otherwise the object stays unregistered.
     */
    private void initAccount() {
        this.log.debug("initShareAPI");
        this.weiboApi = WeiboShareSDK.createWeiboAPI(this.activity, this.appKey);
        boolean isInstalled = this.weiboApi.isWeiboAppInstalled();
        boolean isSupportApi = this.weiboApi.isWeiboAppSupportAPI();
        this.weiboApi.getWeiboAppSupportAPI();
        if (isInstalled && isSupportApi) {
            this.weiboApi.registerApp();
        }
    }

    /**
     * Clears song so SinaShareCallback reports a null song. The status text is the message, a
     * space and the bundle's "url" value.
     */
    void postStatusWithPic(Bundle bundle) {
        this.song = null;
        NetRequest request = new NetRequest(true, false, this.activity);
        MultipartBuilder entity = new MultipartBuilder();
        entity.addText("source", this.shareConfig.getWeiboAppKey());
        entity.addText("access_token", this.loginInfo.getShareItem(0).getAccessToken());
        entity.addText("status", this.message + " " + bundle.getString("url"));
        ContentType imageType = ContentType.create("image/png");
        // The runnables replace a null download with the default thumb before calling, so the
        // picture is normally present.
        if (this.thumbData != null) {
            entity.addBytes("pic", this.thumbData, imageType, "vv_launcher.png");
        }
        request.postEntity(this.sourceId, entity, new SinaShareCallback(this));
    }

    private void doShare(SongBase song) {
        this.log.debug("doShare");
        initAccount();
        shareInBackground(song);
    }

    private void shareInBackground(SongBase song) {
        this.shareItem = song;
        this.log.debug("doshare_1");
        RunnableExecutor.submit(new SongShareRunnable(this));
    }

    /**
     * Same post as the bundle path, but the link comes from getShareLink and the reply goes to
     * SinaShareResultCallback, which also records statistics.
     */
    final void postSongStatus(SongBase song) {
        NetRequest request = new NetRequest(true, false, this.activity);
        MultipartBuilder entity = new MultipartBuilder();
        entity.addText("source", this.shareConfig.getWeiboAppKey());
        entity.addText("access_token", this.loginInfo.getShareItem(0).getAccessToken());
        entity.addText("status", this.message + " " + getShareLink(song));
        ContentType imageType = ContentType.create("image/png");
        if (this.thumbData != null) {
            entity.addBytes("pic", this.thumbData, imageType, "vv_launcher.png");
        }
        request.postEntity(this.sourceId, entity, new SinaShareResultCallback(this));
    }

    public void onSinaCallback(int requestCode, int resultCode, Intent data) {
        this.log.debug("sinaCallback");
        if (this.ssoHandler != null) {
            this.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // returning from Weibo authorization: continue the pending song share
        if (requestCode == 32973) {
            doShare(this.song);
        }
    }

    /**
     * weiboApi is only assigned by initAccount, so a share must have started before a response is
     * handled.
     */
    public void handleSinaResponse(Intent intent) {
        this.weiboApi.handleWeiboResponse(intent, new WeiboShareCallback(this));
    }

    @Override
    public void share(Bundle bundle) {
        // Set before the runnable is submitted so that the background post picks it up.
        this.message = bundle.getString("msg");
        this.song = null;
        initAccount();
        this.shareItem = null;
        RunnableExecutor.submit(new BundleShareRunnable(this, bundle));
    }

    @Override
    public void share(SongBase song, String message) {
        this.log.debug("share song");
        // An empty message is replaced by text built from the song.
        if (StringUtils2.isEmpty(message)) {
            this.message = buildShareText(song);
        } else {
            this.message = message;
        }
        this.song = song;
        doShare(this.song);
    }
}
