/*
 * Turns drags on the player_holder view into seek, brightness and volume adjustments, and shows
 * their feedback views. For each gesture, beginGesture zeroes totalDistance and sets startValue,
 * segmentSize and a ratio from the control. Each scroll then adds its distance, maps value =
 * startValue + totalDistance / segmentSize, clamps it and passes it to the control. The
 * constructor runs initData, initView and initListeners in that order, because the listener is
 * attached to holderLayout, which initView finds.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MvPlayerPlayPage extends MvPlayerPageViews {

    /**
     * Set by the init method for the current gesture type. A value moves one unit for every
     * segmentSize pixels of drag.
     */
    private float startValue = 0;
    private float segmentSize = 0;

    private float volumeRatio = 0.0F;
    private float brightnessRatio = 0;

    private float totalDistance = 0;

    MvPlayerTouchAction touchAction = null;
    GestureDetector gestureDetector = null;
    private GestureDetector.OnGestureListener gestureListener = new MvPlayerGestureListener(this);
    private View.OnTouchListener touchListener = new MvPlayerTouchListener(this);

    public MvPlayerPlayPage(MvPlayerControl mvPlayerControl) {
        super.init("MvPlayerPlayPageAction", mvPlayerControl);
        log.info("MvPlayerPlayPageAction");
        initData();
        initView();
        initListeners();
    }

    final void seekByScroll(float distance) {
        // Subtracting makes a rightward drag raise the target, since GestureDetector reports
        // distanceX as the previous position minus the current one.
        totalDistance -= distance;
        // segmentSize is a sixtieth of the window width. A width of 1920 gives 32, so a 320-pixel
        // drag right adds offset 10 to startValue.
        float offset = totalDistance / segmentSize;

        log.debug((new StringBuilder()).append("onScroll --> tt : ").append(offset).toString());
        float target = startValue + offset;
        // A target below 0 becomes 0 and one above the duration becomes duration - 1; exactly the
        // duration passes through.
        if(target < 0.0F)
            target = 0.0F;
        else if(target > (float)control.getDuration())
            target = control.getDuration() - 1;

        control.onSeeking((int)target);
        loadingNumText.setText((new StringBuilder()).append(" ").append(control.getTitle()).toString());

        String s = "+";
        // The label shows the signed offset, truncated toward zero, through control.formatTime.
        if(offset < 0.0F)
            s = "-";
        s = (new StringBuilder()).append(s).append(control.formatTime((int)Math.abs(offset))).toString();
        loadingTimeText.setText((new StringBuilder()).append(s).toString());
    }

    final void adjustBrightness(float distance) {
        // Adding distanceY makes an upward drag increase the value.
        totalDistance += distance;
        float value = startValue + totalDistance / segmentSize;
        log.debug((new StringBuilder()).append("onScroll --> value : ").append(value).toString());

        // The upper bound comes from control.getAudioTrack() and the lower bound from
        // control.getAudioMode().
        int max = control.getAudioTrack();
        int min = control.getAudioMode();
        float percent;
        if(value < (float)min) {
            value = min;
            percent = 0.0F;
        }
        else
        if(value > (float)max) {
            value = max;
            percent = 100F;
        }
        else {
            // Within the bounds, the label is the drag as a percent of window height plus the
            // ratio taken at gesture start. A 540 px drag on a 1080 px window with ratio 20 shows
            // 70%.
            percent = 100F * totalDistance / (float)touchAction.getWinHeight();
            percent += brightnessRatio;
        }

        control.setVolume((int)value);
        loadingNumText.setText(String.format("%d%%", new Object[] {
            Integer.valueOf((int)percent)
        }));
    }

    /**
     *
     * 调整音量
     */
    final void adjustVolume(float distance) {
        totalDistance += distance;
        float value = startValue + totalDistance / segmentSize;
        log.debug((new StringBuilder()).append("onScroll --> value : ").append(value).toString());

        float fVolume = 0.0F;
        // The upper bound is control.getCurrentPosition(), the same number initVolumeControl
        // divides the window height by, so a full-height drag spans the whole range.
        int max = control.getCurrentPosition();

        if(value < 0) {
            // Below zero the value clamps to 0 and the label stays at 0%.
            value = 0.0F;
        }
        else
        if(value > max) {
            value = max;
            fVolume = 100F;
        }
        else {
            fVolume = 100F * totalDistance / (float)touchAction.getWinHeight();
            fVolume += volumeRatio;
        }

        control.setPlaybackMode((int)value);
        loadingNumText.setText(String.format("%d%%", new Object[] {
            Integer.valueOf((int)fVolume)
        }));
    }

    /**
     *
     * 开始定位
     */
    private void initSeekControl() {
        // onSeekStart is called before the starting progress is read.
        control.onSeekStart();
        startValue = (float)control.getProgress();
        // Integer division: the width is divided by 60 before the result becomes a float.
        segmentSize = touchAction.getWinWidth() / 60;

        loadingNumText.setVisibility(View.VISIBLE);
        loadingTimeText.setVisibility(View.VISIBLE);

        log.info((new StringBuilder()).append("initPlayTime --> m_fSystemRec : ").append(startValue)
                .append(" m_fSegment : ").append(segmentSize).toString());
    }

    /**
     *
     * 亮度调整
     */
    private void initBrightnessControl() {
        startValue = (float)control.getAudioChannel();
        // Integer division by control.getAudioTrack(), which must be nonzero. A height of 1080
        // over 15 gives 72 pixels per step, so a full-height drag covers 15 steps.
        segmentSize = touchAction.getWinHeight() / control.getAudioTrack();
        brightnessRatio = (float)control.getVolume();

        systemImage.setVisibility(View.VISIBLE);
        ViewDrawableHelper.setBackground(control.getActivity(), systemImage, R.drawable.brightness_mv);
        loadingNumText.setVisibility(View.VISIBLE);

        log.info((new StringBuilder()).append("initBrightnessControl --> m_fSystemRec : ").append(startValue)
                .append(" m_fSegment : ").append(segmentSize)
                .append(" m_fBrightnessRatio : ").append(brightnessRatio).toString());
    }

    /**
     *
     * 音量调整
     */
    private void initVolumeControl() {
        startValue = control.getTotalTime();
        // Integer division by control.getCurrentPosition(), which must be nonzero.
        segmentSize = touchAction.getWinHeight() / control.getCurrentPosition();
        volumeRatio = control.getSpeed();
        systemImage.setVisibility(View.VISIBLE);

        ViewDrawableHelper.setBackground(control.getActivity(), systemImage, R.drawable.volume_mv);
        loadingNumText.setVisibility(View.VISIBLE);

        log.info((new StringBuilder()).append("initVolumeControl --> m_fSystemRec : ").append(startValue)
                .append(" m_fSegment : ").append(segmentSize)
                .append(" m_fVolumeRatio : ").append(volumeRatio).toString());
    }

    /**
     * 滑动事件
     */
    final void  beginGesture() {
        // Zeroed first so each gesture measures distance from its own start. Type -1 leaves the
        // other fields unchanged.
        totalDistance = 0;

        switch (touchAction.getActionType()) {
            case 0:
                initSeekControl();
                break;

            case 1:
                initBrightnessControl();
                break;

            case 2:
                initVolumeControl();
                break;

            case -1:
                break;
        }
    }

    private void initData() {
        log.info("initData");

        // The touch action reads the display size here. gestureListener already exists because
        // field initializers run before this constructor body.
        touchAction = new MvPlayerTouchAction(this);
        gestureDetector = new GestureDetector(activity, gestureListener);
    }

    private void initView() {
        log.info("initView");

        // root
        rootLayout = (RelativeLayout) activity.findViewById(R.id.rl_player_root);

        // player_holder
        holderLayout = (RelativeLayout) activity.findViewById(R.id.player_holder);

        // loadingLayout
        loadingLayout = (LinearLayout) activity.findViewById(R.id.ll_loading_view);
        bufferImage = (ImageView) activity.findViewById(R.id.iv_mv_buffer);

        // loadingNumText
        loadingNumText = (TextView) activity.findViewById(R.id.tv_loading_num);
        // The feedback label stays hidden until a gesture shows it.
        loadingNumText.setVisibility(View.INVISIBLE);

        // loadingTimeText
        loadingTimeText = (TextView) activity.findViewById(R.id.tv_loading_time);

        // systemImage
        systemImage = (ImageView) activity.findViewById(R.id.iv_mv_system);

        log.info("init root ok");
    }

    private void initListeners() {
        log.info("initOnXXXListener");

        // Requires initView to have set holderLayout.
        holderLayout.setOnTouchListener(touchListener);
    }

    public void hideControls() {
        // Sets all five overlay views to GONE; MvPlayerTouchListener calls this when a gesture
        // ends.
        bufferImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingNumText.setVisibility(View.GONE);
        systemImage.setVisibility(View.GONE);
        loadingTimeText.setVisibility(View.GONE);
    }

    public void showLoading() {
        bufferImage.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

}
