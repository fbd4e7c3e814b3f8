/*
 * Owns the bottom control bar of the MV player: it finds the bar's views, binds the shared click,
 * touch and seek listeners, and swaps button images. Button state lives only in the image buffers'
 * indexes, so getPlayState, getCycleState and isLiked read back the icon that was last chosen.
 * MvPlayerControl calls these methods both to show state and to decide what a click means, while
 * the listeners only post messages to it.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class BottomUtilAction extends MvPlayerViews {
    private BottomButtonImageList buttonImages = null;
    /**
     * Offset combined with the vocal buffer's index in getShengDaoValue;
     * MvPlayerControl.setShengDao stores the chosen track minus one here.
     */
    private int shengDaoState = 0;
    /**
     * Cleared by disableLike; BottomUtilClickListener then shows a toast instead of posting the
     * like message.
     */
    boolean likeEnabled = true;

    /**
     * These field initializers run before the constructor body, so each listener holds this but
     * must not touch views until bindListeners has run.
     */
    private View.OnTouchListener touchListener = new BottomUtilTouchListener(this);
    private View.OnClickListener clickListener = new BottomUtilClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new BottomProgressListener(this);

    public BottomUtilAction(MvPlayerControl control) {
        // init must come first: it sets log, control and activity, which every later step uses.
        this.init("MvPlayerBottomUtilAction", control);
        this.log.info("MvPlayerBottomUtilAction");
        initData();
        initViews();
        // Binding must follow initViews, since the layouts it touches are null until then.
        bindListeners();
    }

    private void initTimeBar() {
        this.log.info("onInitTimeBar");
        // Selects slot 1 of the play-pause buffer, so getPlayState reads the paused state
        // afterwards.
        showPausedIcon();
        // Zeroing both progress and max leaves an empty bar until setDuration supplies a new
        // maximum.
        timeBar.setProgress(0);
        timeBar.setMax(0);
    }

    private void initData() {
        this.log.info("initData");
        this.buttonImages = new BottomButtonImageList(this);
    }

    private void initViews() {
        this.log.info("initView");
        bottomUtilLayout = (LinearLayout) this.activity.findViewById(R.id.ll_mvplayer_bottom_util);
        progressLayout = (LinearLayout) this.activity.findViewById(R.id.ll_mvplayer_progress);
        timeBar = (SeekBar) this.activity.findViewById(R.id.sb_mv_timebar);
        timeBar.setThumb(ViewDrawableHelper.getDrawable(getActivity(), R.drawable.point));
        currentTimeText = (TextView) this.activity.findViewById(R.id.tv_time_current);
        endTimeText = (TextView) this.activity.findViewById(R.id.tv_time_end);
        this.log.info("initView --> init progress ok");
        playToolLayout = (LinearLayout) this.activity.findViewById(R.id.ll_mvplayer_play_tool);
        playControlLayout = (LinearLayout) this.activity.findViewById(R.id.ll_mvplayer_play_control);
        likeLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_mv_like);
        previousLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_mv_previous);
        playLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_mv_play);
        nextLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_mv_next);
        cycleLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_mv_cycle_find);
        likeImage = (ImageView) this.activity.findViewById(R.id.iv_mv_like);
        ViewDrawableHelper.setImageDrawable(activity, likeImage, R.drawable.btn_mv_nolike);
        previousImage = (ImageView) this.activity.findViewById(R.id.iv_mv_previous);
        ViewDrawableHelper.setImageDrawable(activity, previousImage, R.drawable.btn_mv_previous);
        playImage = (ImageView) this.activity.findViewById(R.id.iv_mv_play);
        // Starts on btn_mv_pause, the same image as slot 0 (playing) of PlayPauseImageList.
        ViewDrawableHelper.setImageDrawable(activity, playImage, R.drawable.btn_mv_pause);
        nextImage = (ImageView) this.activity.findViewById(R.id.iv_mv_next);
        ViewDrawableHelper.setImageDrawable(activity, nextImage, R.drawable.btn_mv_next);
        cycleImage = (ImageView) this.activity.findViewById(R.id.iv_mv_cycle_find);
        ViewDrawableHelper.setImageDrawable(activity, cycleImage, R.drawable.cycle_findplayer_list_cycle);
        this.log.info("initView --> init play button ok");
    }

    private void bindListeners() {
        likeLayout.setOnClickListener(this.clickListener);
        previousLayout.setOnClickListener(this.clickListener);
        playLayout.setOnClickListener(this.clickListener);
        nextLayout.setOnClickListener(this.clickListener);
        cycleLayout.setOnClickListener(this.clickListener);
        timeBar.setOnSeekBarChangeListener(this.seekBarListener);
        // Set on the bar's own layout, so touches on its background are consumed there.
        bottomUtilLayout.setOnTouchListener(this.touchListener);
    }

    public void setShengDaoState(int value) {
        this.shengDaoState = value;
    }


    public void setProgress(int progress) {
        timeBar.setProgress(progress);
    }

    public void setVisibility(int v) {
        bottomUtilLayout.setVisibility(v);
    }

    public void showPlayingIcon() {
        this.log.info("onPauseResum");
        // Slot 0 of PlayPauseImageList holds btn_mv_pause, so while playing the button offers
        // pause, and getPlayState reads 0.
        ViewDrawableHelper.setImageDrawable(this.control.getActivity(), this.playImage, this.buttonImages.getImageList(3).select(0));
    }

    public void showPausedIcon() {
        this.log.info("onPause");
        ViewDrawableHelper.setImageDrawable(this.control.getActivity(), this.playImage, this.buttonImages.getImageList(3).select(1));
    }

    public void toggleIcon() {
        this.log.info("OnClickPlayButton");
        // Advances the play buffer instead of selecting a slot, so the icon flips whichever state
        // it was in; MvPlayerControl uses this while loading.
        ViewDrawableHelper.setImageDrawable(this.control.getActivity(), this.playImage, this.buttonImages.getImageList(3).next());
    }

    public int getShengDaoValue()
    {
        this.log.info("OnClickShengDaoButton");
        // XOR of the stored offset and the vocal index: offset 1 with index 0 gives 1, offset 1
        // with index 1 gives 0. onClickShengDao adds 1 to turn this into track 2 or 1.
        return this.shengDaoState ^ this.buttonImages.getImageList(2).getIndex();
    }

    public void toggleCycleIcon() // 0 - 1 - 2
    {
        this.log.info("OnClickCycleButton");
        // Advances the cycle buffer; its index is what getCycleState returns, read by
        // MvPlayerControl as 0 sequential, 1 single loop, 2 random.
        ViewDrawableHelper.setImageDrawable(this.getActivity(), this.cycleImage, this.buttonImages.getImageList(1).next());
    }

    public void onLikeClick() {
        this.log.info("OnClickLikeButton");
        // Only resets the time bar and shows the paused icon; MvPlayerControl calls it after
        // switching songs in onClickPrevious.
        initTimeBar();
    }

    public void onNextClick() {
        this.log.info("onClickNextButton");
        initTimeBar();
    }

    public int getCycleState() {
        return buttonImages.getImageList(1).getIndex();
    }

    public int getPlayState() {
        return buttonImages.getImageList(3).getIndex();
    }

    public void showLikedIcon() {
        ViewDrawableHelper.setImageDrawable(this.getActivity(), this.likeImage, buttonImages.getImageList(0).select(1));
    }

    public void showUnlikedIcon() {
        ViewDrawableHelper.setImageDrawable(this.getActivity(), this.likeImage, buttonImages.getImageList(0).select(0));
    }

    public boolean isLiked() {
        // Slot 1 of LikeImageList is btn_mv_like, so index 1 means the liked icon is showing.
        return buttonImages.getImageList(0).getIndex() == 1;
    }

    public void disableLike() {
        likeEnabled = false;
    }

}
