/*
 * Shows and edits push, notification-sound and privacy settings for the logged-in account.
 * onCreate binds views, then wires listeners and fetches services, then copies stored values into
 * the switches and labels; the order matters because each step reads fields the previous one
 * filled. Three arrays share one index scheme: 0–4 are push switches reported back through
 * updatePushFlag, 5–6 are the comment and share visibility rows shown only as labels, and 7–8 are
 * local sound and vibration switches. Push toggles and picker results both store their values
 * through applySetting.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

public class SettingsMsgAndPrivacyActivity extends BaseFragmentActivity {

    private static final Logger logger = new Logger("SettingsMsgAndPrivacyActivity");
    /**
     * 好友设置选项
     */
    private static String[] visibilityOptions = {"所有人", "我的好友", "我关注的", "禁止"};
    /**
     * 布局
     */
    private TextView titleView;
    private RelativeLayout commentsLayout;
    private RelativeLayout shareLayout;
    /**
     * 功能变量
     */
    StatsReporter navigator;
    Handler handler;

    /**
     * 推送对应
     */
    final ProfileField[] pushFlagKeys = {
            ProfileField.revMsgPushFlag,
            ProfileField.flowerPushFlag,
            ProfileField.commentPushFlag,
            ProfileField.sharePushFlag,
            ProfileField.praisePushFlag,
            ProfileField.commentFlag,
            ProfileField.shareFlag,
    };
    /**
     * 对外服务引用
     */
    private UserInfoManager userSettings;
    private ChatSessionService pushSettingService;
    private NotificationView notificationHelper;
    private PlaySettings privacyService;
    PushSettingsSender settingsStore;

    /**
     * Nine slots sized to the shared index scheme; initViews fills all nine labels but only switch
     * slots 0–4 and 7–8, so switches[5] and switches[6] stay null and must not be touched.
     */
    private final TextView[] warnLabels = new TextView[9];
    final CustomSwitchView[] switches = new CustomSwitchView[9];

    /**
     * 事件
     */
    private View.OnClickListener clickListener = new MsgPrivacyClickListener(this);
    private Handler.Callback handlerCallback = new MsgPrivacyHandlerCallback(this);
    private final ProfileUpdateCallback stateListener = new PushStatusCallback(this);

    /**
     * 初始化按钮状态
     */
    private void refreshSwitches() {
        final boolean switchOn = true;
        final boolean switchOff = false;

        // A stored privacy state of 4 is rewritten to 3 before anything is shown.
        if (userSettings.getPrivacyState() == 4) {
            userSettings.setPrivacyState(3);
        }

        // Sound and vibration come from the local play settings, not from the account module.
        switches[7].setSwitchStatus(privacyService.isNotifiAudio());
        switches[8].setSwitchStatus(privacyService.isNotifiVibrancy());

        // Only a stored value of exactly 1 turns a push switch on; 0 or any other value shows it
        // off.
        switches[0].setSwitchStatus(userSettings.getRevMsgPushFlag() == 1 ? switchOn : switchOff);
        switches[1].setSwitchStatus(userSettings.getFlowerPushFlag() == 1 ? switchOn : switchOff);
        switches[2].setSwitchStatus(userSettings.getCommentPushFlag() == 1 ? switchOn : switchOff);
        switches[3].setSwitchStatus(userSettings.getSharePushFlag() == 1 ? switchOn : switchOff);
        switches[4].setSwitchStatus(userSettings.getPraisePushFlag() == 1 ? switchOn : switchOff);

        // The stored flag is used directly as an array index, so a value outside 0–3 would throw
        // here.
        warnLabels[5].setText(visibilityOptions[userSettings.getCommentFlag()]);
        warnLabels[6].setText(visibilityOptions[userSettings.getShareFlag()]);
    }

    /**
     * Flips the stored sound flag and passes the same new value to the notification helper, so
     * both agree.
     */
    final void toggleWarnVoice() {
        boolean audioToNotify = !privacyService.isNotifiAudio();
        notificationHelper.setForeground(audioToNotify);
        privacyService.setNotifiAudio(audioToNotify);
    }

    final void toggleMessageShock() {
        boolean vibrateToNotify = !privacyService.isNotifiVibrancy();
        notificationHelper.setPlaying(vibrateToNotify);
        privacyService.setNotifiVibrancy(vibrateToNotify);
    }

    /**
     * Called with the server outcome for one push flag. The user has already moved the switch, so
     * its current position is taken as the wanted state; on failure the switch is moved back, a
     * toast is shown, and the reverted state is what gets forwarded and stored. Example: praise
     * switch on, serverOk false gives newState false, switch off, setChatForeground(false, 16),
     * praise flag saved as 0. commentFlag, shareFlag and any other key return without doing
     * anything.
     */
    void updatePushFlag(ProfileField flagKey, boolean serverOk) {
        int flagBit, innerIdx;
        switch (flagKey) {
            case revMsgPushFlag:
                flagBit = 65600; // 65536 | 64
                innerIdx = 0;
                break;
            case flowerPushFlag:
                flagBit = 128;
                innerIdx = 1;
                break;
            case commentPushFlag:
                flagBit = 8;
                innerIdx = 2;
                break;
            case sharePushFlag:
                flagBit = 4;
                innerIdx = 3;
                break;
            case praisePushFlag:
                flagBit = 16;
                innerIdx = 4;
                break;
            default:
                return;
        }
        boolean newState = switches[innerIdx].getSwitchStatus();
        if (!serverOk) {
            newState = !newState;
            switches[innerIdx].setSwitchStatus(newState);
            ToastUtils.showToast(this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        }
        // The chat service receives the state together with this flag's bit value; revMsgPushFlag
        // passes two bits at once.
        this.pushSettingService.setChatForeground(newState, flagBit);
        applySetting(innerIdx, newState ? 1 : 0);
    }

    /**
     * 按下标写入对应的设置项
     */
    private void applySetting(int innerIdx, int value) {
        // Indices 0–6 follow pushFlagKeys order; 5 and 6 receive a visibility option index rather
        // than 0 or 1, and 7, 8 or any other index is ignored.
        switch (innerIdx) {
            case 0:
                userSettings.setRevMsgPushFlag(value);
                break;
            case 1:
                userSettings.setFlowerPushFlag(value);
                break;
            case 2:
                userSettings.setCommentPushFlag(value);
                break;
            case 3:
                userSettings.setSharePushFlag(value);
                break;
            case 4:
                userSettings.setPraisePushFlag(value);
                break;
            case 5:
                userSettings.setCommentFlag(value);
                break;
            case 6:
                userSettings.setShareFlag(value);
                break;
            default:
                return;
        }
    }

    /**
     * The row index doubles as the request code, so onActivityResult knows which label and setting
     * to update; the label's current text goes along as the "tag" extra.
     */
    void openPrivacySetting(int itemIdx) {
        logger.info("setPrivacy");

        Intent intent = new Intent();
        intent.setClass(this, SetPrivacyActivityNew.class);
        intent.putExtra("type", itemIdx);
        intent.putExtra("tag", this.warnLabels[itemIdx].getText().toString());

        this.startActivityForResult(intent, itemIdx);
    }

    /**
     * Must run after initViews because it attaches listeners to the bound views, and before
     * refreshSwitches because it fetches the services that method reads.
     */
    private void setupListeners() {
        this.logger.info("setup");
        this.handler = new Handler(this.handlerCallback);

        this.switches[7].setOnSwitchChangeListener(new WarnVoiceSwitchListener(this));
        this.switches[8].setOnSwitchChangeListener(new MessageShockSwitchListener(this));

        this.switches[0].setOnSwitchChangeListener(new RevMsgPushSwitchListener(this));
        this.switches[1].setOnSwitchChangeListener(new FlowerPushSwitchListener(this));
        this.switches[2].setOnSwitchChangeListener(new CommentPushSwitchListener(this));
        this.switches[3].setOnSwitchChangeListener(new SharePushSwitchListener(this));
        this.switches[4].setOnSwitchChangeListener(new PraisePushSwitchListener(this));

        this.commentsLayout.setOnClickListener(this.clickListener);
        this.shareLayout.setOnClickListener(this.clickListener);

        // settingsStore reports its status through stateListener, which is given this activity.
        this.settingsStore = new PushSettingsSender(this);
        this.settingsStore.setStatusListener(this.stateListener);

        // The account module comes from the login service; refreshSwitches and applySetting read
        // and write that module's fields.
        this.userSettings = getService(LoginService.class).getAccountModule();
        this.pushSettingService = getService(ChatSessionService.class);
        this.notificationHelper = getService(NotificationView.class);
        this.privacyService = getService(PlaySettings.class);
    }

    private void initViews() {
        this.logger.info("initViews");

        setBackButtonEnable(true);

        this.titleView = ((TextView) findViewById(R.id.tv_title));
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(getString(R.string.msg_and_privacy_settings));

        // Views are bound by slot index, not in index order; slots 5 and 6 get labels only, no
        // switches.
        this.warnLabels[7] = ((TextView) findViewById(R.id.tv_warn_voice));
        this.warnLabels[8] = ((TextView) findViewById(R.id.tv_message_shock));
        this.warnLabels[0] = ((TextView) findViewById(R.id.tv_message_warn));
        this.warnLabels[1] = ((TextView) findViewById(R.id.tv_flower_warn));
        this.warnLabels[2] = ((TextView) findViewById(R.id.tv_comment_warn));
        this.warnLabels[3] = ((TextView) findViewById(R.id.tv_share_warn));
        this.warnLabels[4] = ((TextView) findViewById(R.id.tv_praise_warn));
        this.warnLabels[5] = ((TextView) findViewById(R.id.tv_commented_permission));
        this.warnLabels[6] = ((TextView) findViewById(R.id.tv_shared_permission));

        this.switches[7] = ((CustomSwitchView) findViewById(R.id.csv_warn_voice));
        this.switches[8] = ((CustomSwitchView) findViewById(R.id.csv_message_shock));
        this.switches[0] = ((CustomSwitchView) findViewById(R.id.csv_message_warn));
        this.switches[1] = ((CustomSwitchView) findViewById(R.id.csv_flower_warn));
        this.switches[2] = ((CustomSwitchView) findViewById(R.id.csv_comment_warn));
        this.switches[3] = ((CustomSwitchView) findViewById(R.id.csv_share_warn));
        this.switches[4] = ((CustomSwitchView) findViewById(R.id.csv_praise_warn));

        this.commentsLayout = ((RelativeLayout) findViewById(R.id.rl_comments_your_works));
        this.shareLayout = ((RelativeLayout) findViewById(R.id.rl_share_your_works));
    }

    /**
     * requestCode is the row index sent by openPrivacySetting. A result of -1, including a missing
     * "result" extra, leaves both label and stored value unchanged; any other value sets the label
     * from visibilityOptions and is saved through applySetting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.logger.info("onActivityResult");

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            int selectedOption = data.getIntExtra("result", -1);
            if (selectedOption != -1) {
                this.warnLabels[requestCode].setText(visibilityOptions[selectedOption]);
                applySetting(requestCode, selectedOption);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates this screen from saved state it is closed instead of rebuilt,
        // so nothing needs saving.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");
        setContentView(R.layout.activity_msg_and_privacy_settings);

        this.navigator = getService(StatsReporter.class);

        // Views first, then listeners and services, then stored values.
        initViews();
        setupListeners();
        refreshSwitches();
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
        this.logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.logger.info("onCreate");
    }

}
