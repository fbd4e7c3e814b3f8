/*
 * Activity shown as a dialog, configured through static fields that any caller sets before launch.
 * It can start in two ways: setDialog, setDialogTheme or setDialogOptions store a view, clickable
 * ids and a callback, and then show starts the activity. Otherwise startDialog passes an id that
 * onCreate looks up in the static dialogs map to get a DialogInfo. onCreate applies the theme,
 * orientation, soft input mode and exit animation, then prepareContent installs the view and
 * bindClickListeners wires the buttons. Because the state is static, each new setup overwrites the
 * one before it for whatever instance is created next.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class DialogActivity extends FragmentActivity {
    /**
     * These two flags are never reassigned in this class, so the outside-tap rule is always on and
     * the back-icon rule always off.
     */
    private static boolean finishOnOutsideTouch = true;
    private boolean forceLandscape;
    private static boolean finishOnBackTouch = false;
    // 拦截click的组件id
    private static int[] clickableIds;
    // 弹窗容器组件id,默认为dialog_content
    private static int contentId = R.id.dialog_content;
    // 弹窗模式
    private static int dialogMode;
    /**
     * resetState does not clear this, so a theme set by setDialogTheme stays for later dialogs.
     */
    private static int themeResId = R.style.testStyle;
    // 弹窗点击回调
    static DialogButtonListener dialogCallback = null;
    // 弹窗的内容layout
    private static View contentView = null;
    // 弹窗的选项layoutID
    private static int layoutResId = -1;

    private static DialogActionListener inputHelper = null;
    // 是否有退出动画
    private static boolean exitAnimation = false;
    // 生成唯一dialog id
    private static Integer idCounter = 100;
    // 弹窗状态封装信息列表
    static Map<Integer,DialogInfo> dialogs = new HashMap();

    DialogInfo dialogInfo;

    // 生成唯一dialog id
    public static int nextId(){
        synchronized(idCounter) {
            // Wraps before returning: a counter of 1000000000 becomes 0 and counting restarts from
            // there. The first id handed out is 100.
            idCounter = idCounter % 1000000000;
            return idCounter++;
        }
    }

    // 显示弹窗
    public static void show(Activity activity){
        Intent intent = new Intent(activity,DialogActivity.class);
        // Launched with no extras, so onCreate leaves dialogInfo null and relies on the static
        // contentView.
        activity.startActivity(intent);
    }

    public static void setDialog(View view,int buttons[],DialogButtonListener dialogButtonListener) {
        // Clears the view, layout id and mode. The theme and exit animation flag are kept.
        resetState();
        contentView = view;
        dialogCallback = dialogButtonListener;
        clickableIds = buttons;
    }

    public static void setDialogTheme(View view,int buttons[],DialogButtonListener dialogButtonListener,int theme) {
        themeResId = theme;
        setDialog(view,buttons,dialogButtonListener);
    }

    // 自定义弹窗，设置弹窗样式，是否有退出动画
    public static void setDialogOptions(View view,int buttons[],DialogButtonListener dialogButtonListener,int theme,boolean enterAnimation) {
        setDialogTheme(view,buttons,dialogButtonListener,theme);
        // This boolean decides whether finish plays the zoom exit transition.
        exitAnimation = enterAnimation;
    }

    static void startDialog(Context context,int mode,int dialog){
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("type", mode);
        // onCreate reads only the "dialog" key (and "msg"), using it as the key into dialogs. The
        // "type" value is not read there.
        extras.putInt("dialog", dialog);
        intent.putExtras(extras);
        intent.setClass(context, DialogActivity.class);
        context.startActivity(intent);
    }

    // 初始化弹窗布局
    private boolean prepareContent() {
        if (contentView != null) {
            // A view can have only one parent, so it is detached before setContentView. Note that
            // removeAllViews also removes its siblings.
            ViewGroup vg = (ViewGroup) contentView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
            setContentView(contentView);
        } else {
            if (layoutResId == -1) {
                // With neither a view nor a layout id, onCreate skips binding listeners and the
                // activity has no content.
                return false;
            }
            setContentView(layoutResId);
        }

        // Either lookup can be null if the layout lacks that id; onTouchEvent checks for this.
        contentContainer = findViewById(contentId);
        backButton = findViewById(R.id.iv_back);

        return true;
    }

    // 初始化拦截Click监听器
    private void bindClickListeners() {
        // Outside CONFIRM_CANCEL mode, each id in clickableIds that exists is made visible and
        // clickable and gets a ButtonClickListener. Ids that are missing are skipped, and a null
        // or empty array wires nothing.
        if (this.dialogInfo == null || this.dialogInfo.getMode() != DialogMode.CONFIRM_CANCEL) {
            if(clickableIds != null && clickableIds.length >= 1){
                for (int vid : clickableIds) {
                    View v = findViewById(vid);
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                        v.setClickable(true);
                        v.setOnClickListener(new ButtonClickListener(this));
                    }
                }
            }
            return;
        }

        // Both views are used without a null check, so the confirm/cancel layout must contain
        // rl_confirm and rl_cancel.
        View leftButton = findViewById(R.id.rl_confirm);
        View rightButton = findViewById(R.id.rl_cancel);

        // 点击左边回调
        leftButton.setOnClickListener(new ConfirmClickListener(this));

        // 点击右边回调
        rightButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * 弹出对话框之前，重置状态参数
     */
    private static void resetState(){
        contentView = null;
        layoutResId = -1;
        dialogMode = DialogMode.CUSTOM;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, and the flag is cleared so the next dialog
        // does not inherit it.
        if (exitAnimation) {
            overridePendingTransition(0, R.anim.zoom_exit);
            exitAnimation = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Dialogs set up only through setDialog always close on back. A DialogInfo can make the
        // back key do nothing.
        if(this.dialogInfo == null || this.dialogInfo.isBackCancelable()){
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {}
        if (configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO || configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置分格
        setTheme(themeResId);

        // 触摸外部关闭
        setFinishOnTouchOutside(true);

        // 设置是否横屏
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is absent, and 0 means there is no registered dialog.
            int dialogId = extras.getInt("dialog");
            if (dialogId != 0) {
                this.dialogInfo = dialogs.get(dialogId);
                if (this.dialogInfo != null) {
                    boolean alreadyLandscape = this.forceLandscape;
                    // The DialogInfo context must be an Activity, or this cast throws.
                    Activity callerActivity =  (Activity)this.dialogInfo.getContext();
                    // Landscape is forced if the caller requested landscape, if the flag was
                    // already set, or if DialogInfo asks for it; the "msg" extra below can force
                    // it too.
                    this.forceLandscape = (callerActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) | alreadyLandscape;
                    this.forceLandscape |= this.dialogInfo.isLandscape();
                }
            }
            this.forceLandscape |= extras.getBoolean("msg");
        }

        // 强制横屏
        if (forceLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Orientation is only requested when it differs, which avoids a redundant change.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 软键盘始终显示
        if ((this.dialogInfo != null) && (this.dialogInfo.isShowSoftInput())) {
            getWindow().setSoftInputMode(5);
        }

        // 设置退出动画
        if (this.dialogInfo != null) {
            // A DialogInfo overrides any flag left by setDialogOptions.
            exitAnimation = this.dialogInfo.hasExitAnimation();
        }

        // 添加弹窗布局
        if (this.dialogInfo != null) {
            // The DialogInfo's view replaces the static one, so prepareContent uses it; attach
            // hands the DialogInfo this activity.
            contentView = this.dialogInfo.getContentView();
            this.dialogInfo.attach(this);

            if(this.dialogInfo.getMode() == DialogMode.CONFIRM_CANCEL) {
                // 默认的确认/取消布局
                setTheme(R.style.dialogStyle_noanimation);
                // This layout is used only when contentView is null. layoutResId is static and
                // stays set until the next resetState.
                layoutResId = R.layout.dialog_default;
            }

            WheelView wheelView = this.dialogInfo.wheelView;
            if (wheelView != null) {
                this.dialogInfo.wheelView.postInvalidate();
            }
        }

        if (prepareContent()) {
            bindClickListeners();
            // Registered only when content was installed.
            getWindow().getDecorView().setOnClickListener(new DecorClickListener(this));
        }
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    private boolean pendingFinish = false;

    private View contentContainer;
    private View backButton;

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = true;

        // 有效的弹框，屏蔽触摸事件
        if(this.dialogInfo != null && !this.dialogInfo.touchBlocked) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // On a press outside the content container the activity closes. For example, a tap
                // in the dimmed area closes the dialog.
                if (finishOnOutsideTouch && contentContainer != null && !ViewUtils.isTouchInView(e, contentContainer)) {
                    finish();
                    return true;
                } else if (finishOnBackTouch && backButton != null && ViewUtils.isTouchInView(e, backButton)) {
                    finish();
                    return true;
                }
            }

            result = super.onTouchEvent(e);
        }else if(this.dialogInfo == null && contentView != null){
            // 仅有contentView
            if(e.getAction() == MotionEvent.ACTION_DOWN && finishOnOutsideTouch){
                finish();
            }
        }

        // Returns true unless the super call returned another value.
        return result;
    }
}
