/*
 * Shows a dialog-styled screen whose content, click targets and options come from static fields
 * set before launch. Callers call prepare, and optionally setInitListener, setAutoLoading or
 * setTouchOutsideClose, before starting it. onCreate reads a "dialog" id from the intent extras
 * and looks up a DialogState in dialogMap. It applies that state's view and style, builds the
 * content in initView, then wires clicks in setupListeners. The static state is shared by every
 * instance and is partly reset by resetState, onDestroy and release. showLoading overlays a
 * loading panel, and a touch outside the content bounds closes the screen.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class DialogListViewActivity extends BaseFragmentActivity
{

    /**
     * Keyed by the int passed in the "dialog" extra. onCreate treats an id of 0 as no dialog.
     */
    static Map<Integer, DialogState> dialogMap = new HashMap<>();
    private static ActivityAction dialogListener;

    /**
     * 是否自动加载中
     * */
    private static boolean autoLoading = false;
    /**
     * The view found under this id is the content bounds that onTouchEvent compares against to
     * detect a touch outside the dialog.
     */
    private static int   contentViewId = R.id.dialog_content;
    private static boolean exitAnimation = false;
    private static int   defaultType;
    private static EmptyMarker pendingDialog = null;
    private static ActivityCallback initListener = null;
    private static View contentView = null;
    /**
     * -1 means no layout resource. initView throws when this is -1 and contentView is also null.
     */
    private static int layoutId = -1;
    private static Integer maxCount = 100;
    /**
     * Ids that setupListeners makes visible and clickable, each with an ActionClickListener.
     */
    private static int[] clickableIds;
    private static int themeStyle = R.style.testStyle;
    static ViewActivityCallback presenter = null;
    private static boolean touchOutsideClose = true;
    /**
     * When true, a touch-down on the back button finishes the screen.
     */
    private static boolean touchCloseButton = false;
    DialogState dialog;
    Logger logger = new Logger(getClass().getName());
    /**
     * ORed together in onCreate from several sources. If any one of them is true, the screen is
     * forced to landscape.
     */
    private boolean fixedOrientation;
    private View contentBounds;
    private View backButton;
    private View loadingView;

    /**
     * 启动loadingview动画
     * */
    private void startLoadingAnimation(View view)
    {
        // A null view is skipped. The progress bar's indeterminate drawable is only started when
        // it is an AnimationDrawable.
        if(view != null){
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_loading_page);
            if (progressBar.getIndeterminateDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable)progressBar.getIndeterminateDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * Must run before the activity starts, since onCreate and initView read these statics.
     * resetState clears any layout from an earlier launch first.
     */
    public static void prepare(View view, int[] ids,ViewActivityCallback callback)
    {
        resetState();
        contentView = view;
        presenter = callback;
        clickableIds = ids;
    }

    public static void setInitListener(ActivityCallback listener)
    {
        initListener = listener;
    }

    /**
     * 停止loadingview
     * */
    private void stopLoadingAnimation(View view)
    {
        if(view != null){
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_loading_page);
            if (progressBar.getIndeterminateDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable)progressBar.getIndeterminateDrawable();
                animationDrawable.stop();
            }
        }
    }

    public static final void setAutoLoading(final boolean isAutoLoading)
    {
        autoLoading = isAutoLoading;
    }

    public static void setTouchOutsideClose(boolean closeOnOutsideTouch)
    {
        touchOutsideClose = closeOnOutsideTouch;
    }

    private void initView()
    {
        logger.debug("initView");

        // The view is detached from its current parent first, because Android refuses to attach a
        // view that already has a parent.
        if(contentView != null){
            ViewGroup rlParent = (ViewGroup)contentView.getParent();
            if (rlParent != null)
            {
                rlParent.removeAllViews();
            }
            setContentView(contentView);
        }else{
            if (layoutId == -1)
            {
                // onCreate catches this exception and finishes the screen.
                throw new RuntimeException("布局为空");
            }else{
                setContentView(layoutId);
            }
        }

        contentBounds = findViewById(DialogListViewActivity.contentViewId);

        backButton = findViewById(R.id.iv_back);
    }

    private void setupListeners()
    {
        logger.debug("setup");
        // The default style wires the fixed confirm, cancel and close views and returns early. It
        // skips clickableIds and dialogListener entirely.
        if (dialog != null && dialog.getCount() == StyleConstants.STYLE_FIRST)
        {
            logger.debug("setup type == DialogType.DEFAULT");
            View confirmView = findViewById(R.id.rl_confirm);
            View cancelView = findViewById(R.id.rl_cancel);
            View closeView = findViewById(R.id.rl_close);
            confirmView.setOnClickListener(new ConfirmClickListener(this));
            cancelView.setOnClickListener(new CancelClickListener(this));
            closeView.setOnClickListener(new CancelRemoveClickListener(this));
            return;
        }
        // With no ids, the method returns before dialogListener runs, so the listener only fires
        // when at least one id was given.
        if (clickableIds == null || clickableIds.length < 1)
        {
            return;
        }
        for (int id : clickableIds)
        {
            View view = findViewById(id);
            // Ids missing from the current layout are skipped silently.
            if(view != null){
                view.setVisibility(View.VISIBLE);
                view.setClickable(true);
                view.setOnClickListener(new ActionClickListener(this));
            }
        }
        if (dialogListener != null) {
            dialogListener.execute(this);
        }
    }

    //重置状态
    private static void resetState()
    {
        DialogListViewActivity.contentView = null;
        DialogListViewActivity.layoutId = -1;
        // defaultType returns to STYLE_SECOND, while contentView and layoutId return to their
        // "nothing set" values.
        DialogListViewActivity.defaultType = StyleConstants.STYLE_SECOND;
    }

    public void showLoading(boolean showLoading)
    {
        if (showLoading) {
            // An existing panel is removed first, so at most one loading panel is ever attached to
            // rl_category_play.
            if (this.loadingView != null) {
                ((RelativeLayout) this.findViewById(R.id.rl_category_play)).removeView(this.loadingView);
                this.loadingView = null;
            }
            this.loadingView = View.inflate(this, R.layout.item_loading_processbar_dialog,null);
            this.loadingView.setOnClickListener(new NoopClickListener(this));
            this.loadingView.setVisibility(View.VISIBLE);
            this.startLoadingAnimation(this.loadingView);
            RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.rl_category_play);
            // The panel is a fixed 240 x 99 dp, converted to pixels for this screen's density.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.dpToPx(this, 240.0F), ViewUtils.dpToPx(this, 99.0F));
            layout.addView(this.loadingView, params);
        } else if (this.loadingView != null) {
            this.stopLoadingAnimation(this.loadingView);
            this.logger.debug("loading false");
            ((RelativeLayout) this.findViewById(R.id.rl_category_play)).removeView(this.loadingView);
            this.loadingView = null;
        }

    }

    /**
     * 退出dialog
     * */
    @Override
    public void finish()
    {
        super.finish();
        // The zoom exit transition is applied just after finish and then cleared, so it affects
        // only one exit.
        if (DialogListViewActivity.exitAnimation) {
            overridePendingTransition(0, R.anim.zoom_exit);
            DialogListViewActivity.exitAnimation = false;
        }
    }

    @Override
    protected void release()
    {
        super.release();
        DialogListViewActivity.dialogListener = null;
    }

    @Override
    public void onBackPressed()
    {
        // The back key is ignored while the dialog is not cancelable.
        if (dialog == null || dialog.isCancelable())
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        logger.debug("onConfigurationChanged");

        int orientation = this.getResources().getConfiguration().orientation;
        boolean hasController = true;
        // Android's Configuration values: orientation 2 is landscape and 1 is portrait.
        if (orientation == 2)
        {
            hasController = false;
        }
        else if (orientation == 1)
        {
            hasController = true;
        }

        // hardKeyboardHidden 1 means the hardware keyboard is exposed and 2 means it is hidden.
        if (config.hardKeyboardHidden == 1)
        {
            hasController = false;
        }
        else if (config.hardKeyboardHidden == 2)
        {
            hasController = true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding itself from the static
        // fields.
        if (savedInstanceState != null)
        {
            this.finish();
            return;
        }

        logger.debug("onCreate");
        // The theme is set before initView calls setContentView, so it takes effect for the
        // content.
        setTheme(themeStyle);
        if (initListener != null)
        {
            initListener.onActivityReady(this);
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            // getInt returns 0 for a missing key, which is why 0 counts as no dialog.
            int dialogId = bundle.getInt("dialog");
            if (dialogId != 0)
            {
                dialog = DialogListViewActivity.dialogMap.get(dialogId);
                if (dialog != null)
                {
                    Activity context = (Activity) dialog.getContext();
                    // Landscape is forced if the launching activity requested landscape, if
                    // dialog.isShown() is true, or if the "msg" extra is true.
                    this.fixedOrientation |= context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? true : false;
                    this.fixedOrientation |= dialog.isShown();
                }
            }
            this.fixedOrientation |= bundle.getBoolean("msg");
        }

        if(this.fixedOrientation && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if(dialog != null){
            // The dialog's view replaces whatever prepare stored. Because initView prefers
            // contentView, layoutId for STYLE_FIRST is only used when getView returns null.
            DialogListViewActivity.contentView = dialog.getView();
            dialog.setActivity(this);
            if (dialog.getCount() == StyleConstants.STYLE_FIRST) {
                setTheme(R.style.dialogStyle_noanimation);
                DialogListViewActivity.layoutId = R.layout.dialog_default;
            }

            WheelView wheelView = dialog.wheelView;
            if (wheelView != null) {
                wheelView.postInvalidate();
            }
        }
        // Any failure while building the view or wiring listeners finishes the screen instead of
        // crashing it.
        try {
            this.initView();
            this.setupListeners();
            this.getWindow().getDecorView().setOnClickListener(new ClickLogListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        if(autoLoading){
            this.showLoading(true);
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Resets the theme and content view for the next launch. initListener is cleared, so it
        // fires at most once per setInitListener call.
        DialogListViewActivity.themeStyle = R.style.testStyle;
        DialogListViewActivity.contentView = null;
        if (initListener != null)
        {
            initListener = null;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        this.logger.debug("onPause");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Action 0 is ACTION_DOWN. A touch-down outside contentBounds closes the screen when
        // touchOutsideClose is true.
        if (motionEvent.getAction() == 0) {
            if(touchOutsideClose && this.contentBounds != null && !ViewUtils.isTouchInView(motionEvent, this.contentBounds)){
                finish();
                return true;
            }

            if(touchCloseButton && this.backButton != null && ViewUtils.isTouchInView(motionEvent, this.backButton)){
                finish();
                return true;
            }

        }

        return super.onTouchEvent(motionEvent);

    }
}
