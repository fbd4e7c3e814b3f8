/*
 * Looks up the seventeen title-bar views from an activity and gives HeadViewAction access to the
 * ones it places in slots. bindViews must run before setClickListener or any getter.
 * setClickListener gives all seventeen views the same listener, so each id must exist in the
 * activity's layout, and the listener tells the views apart by id.
 */
package com.vv51.mvbox.ui.action;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.MarqueeTextView;

import net.m618070.k70e43.R;

public class TitleBarViews {

    /**
     * The left view in every HeadState; its id, iv_back, makes clicks send command 2.
     */
    private ImageView backImage;
    private RelativeLayout titleLayout;
    private ImageView menuImage;
    private ImageView returnImage;
    private ImageView addFriendImage;
    private ImageView settingImage;
    /**
     * The right view in BACK_MARQUEE_ANIMATION.
     */
    private ImageView animationImage;
    private TextView titleText;
    private Button cancelButton;
    private Button createAlbumButton;
    private Button nextButton;
    private Button completeButton;
    /**
     * The right view in BACK_TITLE_BUTTON; clicking it disables it until command 12.
     */
    private Button saveButton;
    private Button cameraButton;
    /**
     * The right view in BACK_TITLE_TOSPACE; clicking it sends command 14.
     */
    private ImageView chatToSpaceImage;
    /**
     * The title view in the marquee and to-space states; titleText is used in the other two.
     */
    private MarqueeTextView marqueeText;
    /**
     * Shown in place of the title slot by command 7 and hidden by command 8.
     */
    private ProgressBar waitProgress;

    public ImageView getBackImage() {
        return backImage;
    }

    /**
     * Several of these views are never placed in a slot, so HeadClickListener sends nothing for
     * them unless their id matches one of its cases.
     */
    public void setClickListener(View.OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
        backImage.setOnClickListener(listener);
        menuImage.setOnClickListener(listener);
        returnImage.setOnClickListener(listener);
        addFriendImage.setOnClickListener(listener);
        settingImage.setOnClickListener(listener);
        animationImage.setOnClickListener(listener);
        titleText.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        createAlbumButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        completeButton.setOnClickListener(listener);
        saveButton.setOnClickListener(listener);
        cameraButton.setOnClickListener(listener);
        marqueeText.setOnClickListener(listener);
        waitProgress.setOnClickListener(listener);
        chatToSpaceImage.setOnClickListener(listener);
    }

    /**
     * Each cast assumes the id names a widget of that type in the activity's current layout.
     */
    public void bindViews(BaseFragmentActivity activity) {
        titleLayout = (RelativeLayout) activity.findViewById(R.id.ll_head_view_layout);
        backImage = (ImageView) activity.findViewById(R.id.iv_back);
        menuImage = (ImageView) activity.findViewById(R.id.iv_menu);
        returnImage = (ImageView) activity.findViewById(R.id.login_return);
        addFriendImage = (ImageView) activity.findViewById(R.id.add_friend);
        settingImage = (ImageView) activity.findViewById(R.id.iv_my_setting);
        animationImage = (ImageView) activity.findViewById(R.id.iv_animation);
        titleText = (TextView) activity.findViewById(R.id.tv_title);
        cancelButton = (Button) activity.findViewById(R.id.login_cancel);
        createAlbumButton = (Button) activity.findViewById(R.id.iv_createAlbum);
        nextButton = (Button) activity.findViewById(R.id.login_next_step);
        completeButton = (Button) activity.findViewById(R.id.login_complete);
        saveButton = (Button) activity.findViewById(R.id.btn_my_save);
        cameraButton = (Button) activity.findViewById(R.id.btn_my_space_photos_camera);
        marqueeText = (MarqueeTextView) activity.findViewById(R.id.marquee_textview);
        waitProgress = (ProgressBar) activity.findViewById(R.id.progressBarWait);
        chatToSpaceImage = (ImageView) activity.findViewById(R.id.iv_chat_to_space);
    }

    /**
     * HeadClickListener calls this to disable saving after a click, and command 12 calls it to
     * enable saving again.
     */
    public void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    public ImageView getAnimationImage() {
        return animationImage;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public MarqueeTextView getMarqueeText() {
        return marqueeText;
    }

    public ProgressBar getWaitProgress() {
        return waitProgress;
    }

    public ImageView getChatToSpaceImage() {
        return chatToSpaceImage;
    }
    
}
