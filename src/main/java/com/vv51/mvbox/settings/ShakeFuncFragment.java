/*
 * Shows a screen inside the host activity for choosing what a phone shake does: nothing, change
 * audio, or next song. The constructor inflates the layout, and onShow then binds the rows, marks
 * the stored choice, and attaches the shared click listener. Each click goes through
 * ShakeFuncClickListener, which clears every mark and calls selectItem. selectItem stores value 0,
 * 1 or 2 in PlaySettings and logs an analytics event. finishWithResult reports the stored value to
 * the caller.
 */
package com.vv51.mvbox.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ShakeFuncFragment extends BaseViewAction {
    Logger logger = new Logger(getClass().getName());

    /**
     * getLayoutId returns this id, while the constructor inflates the same layout itself.
     */
    private final int layoutId=R.layout.activity_select_shakefunc;
    private View rootView;
    private BaseFragmentActivity hostActivity;
    private StatsReporter manager;

    private PlaySettings selector;
    private View forbidView;
    private View changeAudioView;
    private View nextSongView;
    private ImageView forbidImage;
    private ImageView changeAudioImage;
    private ImageView nextSongImage;

    /**
     * One listener serves all three rows, and it tells them apart by view id.
     */
    private View.OnClickListener clickListener = new ShakeFuncClickListener(this);

    /**
     * The activity must be a BaseFragmentActivity, or the cast throws; the rows are looked up only
     * in onShow, not here.
     */
    public ShakeFuncFragment(Activity activity){
        this.hostActivity = (BaseFragmentActivity) activity;
        rootView=View.inflate(hostActivity, R.layout.activity_select_shakefunc,null);
        manager = hostActivity.getService(StatsReporter.class);
    }

    @Override
    public void onCreate(){
    }
    @Override
    public void onCommand(int command){
    }
    @Override
    public void onMessage(Message msg){}


    private void prepareData() {}

    /**
     * The normal icons set here are cleared at once by resetBackgrounds, so after showSelectedItem
     * only the stored choice shows an icon.
     */
    private void initView() {
        logger.info("initView");

        hostActivity.setContentView(rootView);
        hostActivity.setBackButtonEnable(true);
        hostActivity.setActivityTitle(hostActivity.getString(R.string.shake_phone));

        forbidView = rootView.findViewById(R.id.forbid);
        changeAudioView = rootView.findViewById(R.id.change_audio);
        nextSongView = rootView.findViewById(R.id.next_song);
        forbidImage = rootView.findViewById(R.id.img_forid);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.forbidImage, R.drawable.mine_edit_normal_new);
        changeAudioImage = rootView.findViewById(R.id.img_change_audio);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.changeAudioImage, R.drawable.mine_edit_normal_new);
        nextSongImage = rootView.findViewById(R.id.img_next_song);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.nextSongImage, R.drawable.mine_edit_normal_new);

        resetBackgrounds();
        showSelectedItem();
    }

    /**
     * This is where selector is first assigned, so selectItem and finishWithResult need onShow to
     * have run first.
     */
    private void showSelectedItem() {
        logger.info("showSelect");
        selector = hostActivity.getService(PlaySettings.class);
        int shakeFunc = selector.getShakeFunc();
        // A stored value outside 0 to 2 marks no row.
        if (shakeFunc == 0) {
            // selectItem also writes the same value back and logs an analytics event, even when
            // only showing the stored choice.
            selectItem(R.id.forbid);
        } else if (shakeFunc == 1) {
            selectItem(R.id.change_audio);
        } else if (shakeFunc == 2) {
            selectItem(R.id.next_song);
        }
    }
    /**
     * initView must run first, because the row fields stay null until it does.
     */
    private void bindListeners() {
        logger.info("setup");
        this.forbidView.setOnClickListener(clickListener);
        this.changeAudioView.setOnClickListener(clickListener);
        this.nextSongView.setOnClickListener(clickListener);
    }
    /**
     * Package-private so the click listener can clear every row before a new one is marked.
     */
    final void resetBackgrounds() {
        logger.info("initSelect");

        this.forbidView.setBackgroundColor((hostActivity.getResources().getColor(R.color.gray_fff8f8f8)));
        this.changeAudioView.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.nextSongView.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.forbidImage.setImageBitmap(null);
        this.changeAudioImage.setImageBitmap(null);
        this.nextSongImage.setImageBitmap(null);
    }

    /**
     * prepareData does nothing, and initView must come before bindListeners because it fills the
     * view fields.
     */
    @Override
    public void onShow(){
        prepareData();
        initView();
        bindListeners();
    }

    /**
     * Maps a row id to value 0, 1 or 2, so a change_audio click shows the selected icon, stores 1
     * and logs SHAKE_CHANGE_AUDIO; any other id changes nothing.
     */
    protected void selectItem(int id) {
        switch (id) {
            case R.id.forbid:
                ViewDrawableHelper.setImageDrawable(hostActivity, this.forbidImage, R.drawable.mine_edit_selected_new);
                selector.setShakeFunc(0);
                manager.logExtra(SettingTag.getValue(), EventAction.SHAKE_PHONE, EventAction.SHAKE_FORBID);
                break;
            case R.id.change_audio:
                ViewDrawableHelper.setImageDrawable(hostActivity, this.changeAudioImage, R.drawable.mine_edit_selected_new);
                selector.setShakeFunc(1);
                manager.logExtra(SettingTag.getValue(), EventAction.SHAKE_PHONE, EventAction.SHAKE_CHANGE_AUDIO);
                break;
            case R.id.next_song:
                ViewDrawableHelper.setImageDrawable(hostActivity, this.nextSongImage, R.drawable.mine_edit_selected_new);
                selector.setShakeFunc(2);
                manager.logExtra(SettingTag.getValue(), EventAction.SHAKE_PHONE, EventAction.SHAKE_NEXT_SONG);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Sets RESULT_OK with "shakePhone" read back from PlaySettings, but leaves the activity open.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("shakePhone", selector.getShakeFunc());
        hostActivity.setResult(Activity.RESULT_OK, intent);
    }
}
