/*
 * Shows a dialog with a wheel of four permission choices, used to pick one privacy setting whose
 * kind comes from the intent extra "type". onCreate runs initViews, setup and initCurrentOption in
 * that order. First the views are found, then the listeners, the handler, the request type and a
 * PushSettingsSender are wired, and finally the wheel moves to the stored value for that type. The
 * click, wheel-change, handler and update-callback objects are built in the constructor and each
 * is given this activity. They share state with it through its package-private fields.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

public class SetPrivacyActivity extends BaseFragmentActivity {

    /**
     * Builds the label array, the eight flag fields and the four listener objects, each holding
     * this activity, so they all exist before setup attaches them in onCreate.
     */
    public SetPrivacyActivity() {
        typeAll = 0;
        typeFriends = 101;
        typeFollowing = 102;
        typeForbidden = 103;
        selectedIndex = 0;
        requestType = -1;
        // Label order is the wheel row order, so a stored permission value is also a row index;
        // initCurrentOption relies on this.
        optionLabels = new String[]{"所有人", "我的好友", "我关注的", "禁止"};
        // Indices 0 to 3 are push flags and 4 to 7 are permission flags, in the same order as
        // initCurrentOption's switch: 4 praise, 5 comment, 6 share, 7 receive message.
        flagItems = new ProfileField[] {
                ProfileField.commentPushFlag,
                ProfileField.sharePushFlag,
                ProfileField.praisePushFlag,
                ProfileField.revMsgPushFlag,
                ProfileField.praiseFlag,
                ProfileField.commentFlag,
                ProfileField.shareFlag,
                ProfileField.revMsgFlag
        };
        handlerCallback = new SetPrivacyHandlerCallback(this);
        wheelListener = new PrivacyWheelChangeListener(this);
        pickerListener = new PrivacyUpdateCallback(this);
        clickListener = new PrivacyClickListener(this);
    }

    Logger logger = new Logger(getClass().getName());

    Intent intent;
    Handler handler;
    private final int typeAll;
    private final int typeFriends;
    private final int typeFollowing;
    private final int typeForbidden;

    /**
     * Fields without private are package-private, so other classes in this package, such as the
     * listeners built with this activity, can read and set them.
     */
    int selectedIndex;
    int requestType;
    private String[] optionLabels;
    final ProfileField[] flagItems;
    Button confirmButton;

    private Button cancelButton;
    WheelView optionWheel;
    private final Handler.Callback handlerCallback;
    final OnWheelChangedListener wheelListener;
    private final ProfileUpdateCallback pickerListener;
    PushSettingsSender optionPresenter;
    View.OnClickListener clickListener;

    /**
     * Needs initViews to have run first, because it sets listeners on the buttons and wheel found
     * there; the wheel sits on row 0 until initCurrentOption moves it.
     */
    private void setup() {
        logger.info("setup");

        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        optionWheel.setVisibleItems(5);
        optionWheel.setAdapter(new ArrayWheelAdapter<String>(optionLabels));
        optionWheel.setCurrentItem(0);
        optionWheel.addChangingListener(wheelListener);

        intent = getIntent();
        handler = new Handler(handlerCallback);

        // A missing "type" extra leaves requestType at -1, which initCurrentOption treats like any
        // unlisted type, so the wheel stays on row 0.
        requestType = intent.getIntExtra("type", -1);

        optionPresenter = new PushSettingsSender(this);
        optionPresenter.setStatusListener(pickerListener);
    }

    private void initViews() {
        logger.info("initViews");

        confirmButton = (Button)findViewById(R.id.btn_privacy_confirm);
        cancelButton = (Button)findViewById(R.id.btn_privacy_cancel);
        optionWheel = (WheelView)findViewById(R.id.wv_privacy_options);
        // The wheel takes its text size in pixels, so 17 dp is converted for the current screen
        // density.
        optionWheel.setTextSize(ViewUtils.dpToPx(this, 17.0F));

        ViewDrawableHelper.setBackground(this, findViewById(R.id.ll_dialog_spo_head), R.drawable.mine_localsong_list_background);
        ViewDrawableHelper.setBackground(this, confirmButton, R.drawable.bt_confirm_delete_dialog);
        ViewDrawableHelper.setBackground(this, cancelButton, R.drawable.bt_confirm_delete_dialog);
    }

    /**
     * Only types 4 to 7 read a stored permission; any other type keeps option 0. The stored value
     * is used directly as the wheel row.
     */
    private void initCurrentOption() {
        // The stored values come from the account module held by LoginService, and requestType
        // must already be set by setup.
        UserInfoManager userSettings = getService(LoginService.class).getAccountModule();
        int option = 0;
        switch(requestType) {
            case 5:
                option = userSettings.getCommentFlag();
                break;
            case 6:
                option = userSettings.getShareFlag();
                break;
            case 4:
                option = userSettings.getPraiseFlag();
                break;
            case 7:
                option = userSettings.getRevMsgFlag();
                break;
            default:
                break;
        }
        optionWheel.setCurrentItem(option);
    }

    private void prepare() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of rebuilding, so this dialog never shows from
        // restored state and has to be opened again.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        logger.info("onCreate");

        setContentView(R.layout.dialog_set_privacy_option);

        // The order matters: initViews finds the views that setup wires, and setup reads
        // requestType before initCurrentOption uses it.
        prepare();
        initViews();
        setup();
        initCurrentOption();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (logger != null) {
            logger.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }
}
