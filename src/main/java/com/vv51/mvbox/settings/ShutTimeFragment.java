/*
 * Shows a screen inside the host activity for choosing when playback shuts off: never, or after
 * 10, 20, 30, 60 or 90. onShow fetches PlaySettings, binds the six rows and marks the value stored
 * in SettingsStore, then attaches the shared click listener. Each click goes through
 * ShutTimeClickListener, which clears every mark and calls applyShutTime with isInitial false.
 * That call stores the number through setTimerMinutes, returns the resulting mode under "shutTime"
 * with RESULT_OK, and finishes the activity. With isInitial true, applyShutTime only draws the
 * mark and logs, so opening the screen neither writes the setting nor closes it.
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
import com.vv51.mvbox.playsetting.SettingsStore;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ShutTimeFragment extends BaseViewAction {
    Logger logger = new Logger(getClass().getName());

    /**
     * getLayoutId returns this id, while the constructor inflates the same layout itself.
     */
    private final int layoutId=R.layout.activity_select_shut_time;
    private View rootView;
    private BaseFragmentActivity hostActivity;
    private StatsReporter manager;

    private PlaySettings selector;

    private View shut0View;
    private View shut10View;
    private View shut20View;
    private View shut30View;
    private View shut60View;
    private View shut90View;
    
    private ImageView forbidImage;
    private ImageView shut10Image;
    private ImageView shut20Image;
    private ImageView shut30Image;
    private ImageView shut60Image;
    private ImageView shut90Image;

    /**
     * All six rows share this listener, and it tells them apart by view id.
     */
    private View.OnClickListener clickListener = new ShutTimeClickListener(this);

    /**
     * Only the Activity constructor sets hostActivity, rootView and manager, which onShow and
     * applyShutTime use.
     */
    public ShutTimeFragment(){
    }

    /**
     * The activity must be a BaseFragmentActivity, or the cast throws; the rows are looked up only
     * in onShow.
     */
    public ShutTimeFragment(Activity activity){
        this.hostActivity = (BaseFragmentActivity) activity;
        rootView=View.inflate(hostActivity, R.layout.activity_select_shut_time,null);
        manager = hostActivity.getService(StatsReporter.class);
    }
    @Override
    public void onCreate(){
    }
    @Override
    public void onCommand(int command){
    }
    @Override
    public void onMessage(Message msg){
    }

    /**
     * Must run before any click, because a user pick calls setTimerMinutes and getTimeMode on
     * selector.
     */
    private void initSelector() {
        selector = hostActivity.getService(PlaySettings.class);
    }


    /**
     * forbidImage gets no normal icon here, unlike the other five, and resetBackgrounds then
     * clears all six, so only the stored choice ends up marked.
     */
    private void initView() {
        logger.info("initView");

        hostActivity.setContentView(rootView);
        hostActivity.setActivityTitle(hostActivity.getString(R.string.shut_down_at_certain_time));
        hostActivity.setBackButtonEnable(true);

        shut0View = rootView.findViewById(R.id.forbid);
        shut10View = rootView.findViewById(R.id.shut_10);
        shut20View = rootView.findViewById(R.id.shut_20);
        shut30View = rootView.findViewById(R.id.shut_30);
        shut60View = rootView.findViewById(R.id.shut_60);
        shut90View = rootView.findViewById(R.id.shut_90);

        forbidImage = rootView.findViewById(R.id.img_forid);
        shut10Image = rootView.findViewById(R.id.img_shut_10);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.shut10Image, R.drawable.mine_edit_normal_new);
        shut20Image = rootView.findViewById(R.id.img_shut_20);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.shut20Image, R.drawable.mine_edit_normal_new);
        shut30Image = rootView.findViewById(R.id.img_shut_30);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.shut30Image, R.drawable.mine_edit_normal_new);
        shut60Image = rootView.findViewById(R.id.img_shut_60);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.shut60Image, R.drawable.mine_edit_normal_new);
        shut90Image = rootView.findViewById(R.id.img_shut_90);
        ViewDrawableHelper.setImageDrawable(hostActivity, this.shut90Image, R.drawable.mine_edit_normal_new);

        resetBackgrounds();
        showSelectedItem();
    }

    /**
     * Reads the mode from the SettingsStore singleton rather than from selector, and passes
     * isInitial true, so nothing is written and the screen stays open.
     */
    private void showSelectedItem() {
        logger.info("showSelect");
        SettingsStore.getInstance().getTimeMode();
        int shutTime = SettingsStore.getInstance().getTimeMode();
        logger.info("showSelect shutTime:" + shutTime);
        // Only the values 0, 10, 20, 30, 60 and 90 are matched: 30 marks shut_30, while a value
        // such as 45 marks no row.
        if (shutTime == 0) {
            applyShutTime(R.id.forbid, true);
        } else if (shutTime == 10) {
            applyShutTime(R.id.shut_10, true);
        } else if (shutTime == 20) {
            applyShutTime(R.id.shut_20, true);
        } else if (shutTime == 30) {
            applyShutTime(R.id.shut_30, true);
        } else if (shutTime == 60) {
            applyShutTime(R.id.shut_60, true);
        } else if (shutTime == 90) {
            applyShutTime(R.id.shut_90, true);
        }
    }

    /**
     * initView must run first, because the six row fields stay null until then.
     */
    private void bindListeners() {
        logger.info("setup");

        this.shut0View.setOnClickListener(clickListener);
        this.shut10View.setOnClickListener(clickListener);
        this.shut20View.setOnClickListener(clickListener);
        this.shut30View.setOnClickListener(clickListener);
        this.shut60View.setOnClickListener(clickListener);
        this.shut90View.setOnClickListener(clickListener);
    }

    /**
     * Package-private so the click listener can clear all six rows before a new one is marked.
     */
    final void resetBackgrounds() {
        logger.info("initSelect");

        this.shut0View.setBackgroundColor((hostActivity.getResources().getColor(R.color.gray_fff8f8f8)));
        this.shut10View.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.shut20View.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.shut30View.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.shut60View.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.shut90View.setBackgroundColor(hostActivity.getResources().getColor(R.color.gray_fff8f8f8));
        this.forbidImage.setImageBitmap(null);
        this.shut10Image.setImageBitmap(null);
        this.shut20Image.setImageBitmap(null);
        this.shut30Image.setImageBitmap(null);
        this.shut60Image.setImageBitmap(null);
        this.shut90Image.setImageBitmap(null);

    }

    /**
     * The order matters: selector must exist before a click, and the views before listeners are
     * bound.
     */
    @Override
    public void onShow(){
        initSelector();
        initView();
        bindListeners();
    }

    /**
     * For each matching id, the selected icon is drawn and the analytics event is logged in both
     * modes; isInitial gates only the stored value and the closing step.
     */
    protected void applyShutTime(int id, boolean isInitial) {
        switch (id) {
            case R.id.forbid:
                manager.logExtra(SettingTag.getValue(), EventAction.SHUT_TIME, EventAction.SHUT_FORBID);
                ViewDrawableHelper.setImageDrawable(hostActivity, this.forbidImage, R.drawable.mine_edit_selected_new);
                // For example, a tap on shut_60 arrives with isInitial false and stores 60, which
                // then flows into the result below.
                if (!isInitial) selector.setTimerMinutes(0);
                break;
            case R.id.shut_10:
                manager.logExtra(SettingTag.getValue(), EventAction.SHUT_TIME, EventAction.SHUT_10_MIN);
                ViewDrawableHelper.setImageDrawable(hostActivity, this.shut10Image, R.drawable.mine_edit_selected_new);
                if (!isInitial) selector.setTimerMinutes(10);
                break;
            case R.id.shut_20:
                manager.logExtra(SettingTag.getValue(), EventAction.SHUT_TIME, EventAction.SHUT_20_MIN);
                ViewDrawableHelper.setImageDrawable(hostActivity, this.shut20Image, R.drawable.mine_edit_selected_new);
                if (!isInitial) selector.setTimerMinutes(20);
                break;
            case R.id.shut_30:
                manager.logExtra(SettingTag.getValue(), EventAction.SHUT_TIME, EventAction.SHUT_30_MIN);
                ViewDrawableHelper.setImageDrawable(hostActivity, this.shut30Image, R.drawable.mine_edit_selected_new);
                if (!isInitial) selector.setTimerMinutes(30);
                break;
            case R.id.shut_60:
                manager.logExtra(SettingTag.getValue(), EventAction.SHUT_TIME, EventAction.SHUT_60_MIN);
                ViewDrawableHelper.setImageDrawable(hostActivity, this.shut60Image, R.drawable.mine_edit_selected_new);
                if (!isInitial) selector.setTimerMinutes(60);
                break;
            case R.id.shut_90:
                manager.logExtra(SettingTag.getValue(), EventAction.SHUT_TIME, EventAction.SHUT_90_MIN);
                ViewDrawableHelper.setImageDrawable(hostActivity, this.shut90Image, R.drawable.mine_edit_selected_new);
                if (!isInitial) selector.setTimerMinutes(90);
                break;
            default:
                break;
        }

        // The result carries getTimeMode read back after the write, not the literal number; an
        // unmatched id with isInitial false still closes with the mode unchanged.
        if (!isInitial) {
            Intent intent = new Intent();
            intent.putExtra("shutTime", selector.getTimeMode());
            logger.info("shutTime : " + selector.getTimeMode());
            hostActivity.setResult(Activity.RESULT_OK, intent);
            hostActivity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}
