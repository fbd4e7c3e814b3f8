/*
 * Bar of four image buttons (record, singer, share, comment) inflated into this LinearLayout, each
 * wired to one shared click listener that is created with a reference to the bar. The bar holds
 * the current song, set through setData, and offers helpers for a click handler: shouldBlockClick
 * decides whether a click is swallowed with a toast while disabled, hasLogin and isLoggedIn query
 * the login service, showLoginDialog opens the account screen and startRecord launches recording
 * of the song. The context must be a BaseFragmentActivity, since init and the login helpers cast
 * it to look up services.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class BottemControl4FindPlayer
        extends LinearLayout
{
    Context context;
    Logger logger = new Logger(getClass().getName());
    private ImageView recordView;
    private ImageView singerView;
    private ImageView commentView;
    private ImageView shareView;
    private View contentView;
    StatsReporter playerService;
    ShareService shareHelper = null;
    SongBase data = null;
    /**
     * Created by the field initialiser before init runs, so it receives this bar while the image
     * views are still null; setListeners attaches it to them afterwards.
     */
    private View.OnClickListener clickListener = new PlayerBottomClickListener(this);
    private boolean enabled = true;

    public BottemControl4FindPlayer(Context context)
    {
        super(context);
        init(context);
    }

    public BottemControl4FindPlayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.logger.info("onCreate");
        init(context);
    }

    // 不可用时拦截点击并提示；网络歌曲满足录制条件时仍允许录制
    boolean shouldBlockClick(View view) {
        // A true result means the click is consumed after a toast; false lets the caller go on
        // with it.
        if (!enabled) {
            if (view.getId() == R.id.iv_record_findplayer)
            {
                // data must be set before a record click arrives while disabled, since it is read
                // here; e.g. a network song whose online song returns 1 from getIsNative passes,
                // and anything else shows the record toast.
                boolean isRecord = data.isNet() && data.getOnlineSong().getIsNative() == 1;
                if (!isRecord)
                {
                    ToastUtils.showToast(this.context, this.context.getString(R.string.net_disconnect_record), Toast.LENGTH_SHORT);
                }
                else return false;
            } else {
                ToastUtils.showToast(this.context, this.context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            }

           return true;
        }

        return false;
    }

    private void init(Context context)
    {
        this.logger.info("init");
        this.context = context;
        playerService = ((BaseFragmentActivity)this.context).getService(StatsReporter.class);
        shareHelper = ShareServiceImpl.getInstance((BaseFragmentActivity) this.context);
        // initView has to run first, because setListeners uses the image views it finds.
        initView(context);
        setListeners();
    }

    private void initView(Context context)
    {
        this.logger.info("initView");
        // With a non-null root the inflater attaches the layout to this bar and returns the bar
        // itself, so the lookups below search its new children.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.item_bottomcontrol_findplayer, this);
        this.recordView = ((ImageView)this.contentView.findViewById(R.id.iv_record_findplayer));
        ViewDrawableHelper.setImageDrawable(context, this.recordView, R.drawable.iv_record_findplayer);
        this.singerView = ((ImageView)this.contentView.findViewById(R.id.iv_singer_findplayer));
        ViewDrawableHelper.setImageDrawable(context, this.singerView, R.drawable.iv_singer_findplayer);
        this.shareView = ((ImageView)this.contentView.findViewById(R.id.iv_share_findplayer));
        ViewDrawableHelper.setImageDrawable(context, this.shareView, R.drawable.iv_share_findplayer);
        this.commentView = ((ImageView)this.contentView.findViewById(R.id.iv_comment_findplayer));
        ViewDrawableHelper.setImageDrawable(context, this.commentView, R.drawable.iv_comment_findplayer);
        this.playerService = ((BaseFragmentActivity)this.context).getService(StatsReporter.class);
    }

    final boolean hasLogin()
    {
        this.logger.info("hasLogin");
        // The service is looked up on each call, so the answer follows the current login state.
        return ((BaseFragmentActivity) this.context).getService(LoginService.class).isLoggedIn();
    }

    final void showLoginDialog()
    {
        this.logger.info("dialog4Login");
        this.context.startActivity(new Intent(this.context, AccountManagerActivity.class));
    }

    private void setListeners()
    {
        this.recordView.setOnClickListener(this.clickListener);
        this.singerView.setOnClickListener(this.clickListener);
        this.shareView.setOnClickListener(this.clickListener);
        this.commentView.setOnClickListener(this.clickListener);
    }

    public void setData(SongBase song)
    {
        // Replaces the song that shouldBlockClick and startRecord read; the reference is stored as
        // given.
        data = song;
    }

    protected boolean isLoggedIn() {
        return ((BaseFragmentActivity) this.context).getService(LoginService.class).isLoggedIn();
    }

    protected void startRecord()
    {
        PlayerLauncher.launchRecordFromSong(this.context, data);
    }
}
