/*
 * A shared dialog host that is configured through static fields before it is launched. Callers
 * choose the content with a showWith method, which first clears the previous view and layout, set
 * optional flags and callbacks, then call launch or startWithType. Registered dialogs are
 * DialogBuilder objects stored in a static map under ids from nextId. onCreate uses the "dialog"
 * extra to find the builder, take its content view, maybe force landscape and, for MODE_FIRST,
 * swap in the default theme and layout. initContentView and setupButtons then set up the view, and
 * a touch-down outside the content view can close the dialog. Because the state is static, one
 * configuration is live at a time; onDestroy resets the theme, custom view and initializer.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class DialogActivity extends BaseFragmentActivity {
	
	/** 自定义view **/
	private static View customView = null;
	/** 布局资源ID **/
	private static int layoutRes = -1;
	/**
	 * This view's bounds decide what counts as an outside touch in onTouchEvent.
	 */
	private static int contentViewId = R.id.dialog_content;
	private static int[] extraViewIds;
	/** 是否点击外部关闭对话框 **/
	private static boolean dismissOnOutsideTouch = true;
	private static boolean closeOnBackViewTouch = false;
	private static int themeStyle = R.style.testStyle;
	/** Set Callback **/
	private static ActivityAction cancelCallback;
	/** DialogActivity创建前调用函数 **/
	private static ActivityCallback initializer = null;
	/** customView view对象的布局加载回调**/
    static ViewActivityListener dialogCallback = null;
	private static int defaultType;
	private static DialogActionCallback dialogConfig = null;
	/**
	 * Consumed once by finish and reset there, so it affects a single exit.
	 */
	private static boolean exitAnimation = false;

    public static DialogBuilder createDialog(int message, Context context) {
        return new DialogBuilder(message, context);
    }
	/**
     * Set a dialog to be shown **/
    public static void showWithViewAndStyle(View view,
                                                 int[] extraViewIds, ViewActivityListener callback, int style) {
        // The theme is set before showWithView because resetState does not touch themeStyle, so
        // the style survives the call.
        themeStyle = style;
        showWithView(view, extraViewIds, callback);
    }
    
    public static void showWithView(View view, int[] extraViewIds,
                                    ViewActivityListener callback) {

        resetState();

        customView = view;
        dialogCallback = callback;
        DialogActivity.extraViewIds = extraViewIds;
    }
    public static void showWithViewStyleAndFlag(View view,
                                                int[] extraViewIds, ViewActivityListener callback, int style, boolean isExitAnimation) {
        showWithViewAndStyle(view, extraViewIds, callback, style);
        exitAnimation = isExitAnimation;
    }
	public static void showWithLayoutIdAndStyle(int layoutResId,
			int[] extraViewIds, ViewActivityListener callback, int style) {

		resetState();
		
		themeStyle = style;

		DialogActivity.layoutRes = layoutResId;
		dialogCallback = callback;
		DialogActivity.extraViewIds = extraViewIds;
	}
	
	public static void showWithLayoutId(int layoutResId, int[] extraViewIds,
                                        ViewActivityListener callback) {

		resetState();

		DialogActivity.layoutRes = layoutResId;
		dialogCallback = callback;
		DialogActivity.extraViewIds = extraViewIds;
	}

	/**
	 * Only the view, layout and type are reset. extraViewIds, the theme, the callbacks and the
	 * touch flags keep their old values until they are overwritten or onDestroy runs.
	 */
	private static void resetState() {
		customView = null;
		layoutRes = -1;
		defaultType = ModeConstants.MODE_SECOND;
	}
   
	public static void launch(Activity activity){
		activity.startActivity(new Intent(activity, DialogActivity.class));
	}
	/**
	 * Set a custom callback listener for DialogActivity initialisation.
	 *
	 * @param initializer The ActivityCallback instance to use.
	 */
	public static void setInitializer(ActivityCallback initializer) {
		DialogActivity.initializer = initializer;
	}
	/**
	 * Set a custom callback listener for DialogActivity on cancel.
	 *
	 * @param callback The ActivityAction instance to use.
	 */
	public static void setCancelCallback(ActivityAction callback) {
		cancelCallback = callback;
	}

	public static final void resetThemeStyle(int style) {
		themeStyle = R.style.testStyle;
	}
	/**
	 * onCreate reads the "dialog" extra to find the registered builder; the "type" extra is not
	 * read in this class.
	 */
	static void startWithType(Context context, int type, int id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("dialog", id);
		intent.putExtras(bundle);
		intent.setClass(context, DialogActivity.class);
		context.startActivity(intent);
	}
    @Override
    protected void release() {
        super.release();
        cancelCallback = null;
    }
	/**
	 * Set the view id of which dialog.
	 *
	 * @param id The id to use.
	 */
	public static void setContentViewId(int id) {
		contentViewId = id;
	}
	/**
	 * Set whether the dialog should be closed if the user touches anywhere outside of its view
	 *
	 * @param dismiss The boolean value to use.
	 */
	public static void setDismissOnOutsideTouch(boolean dismiss) {
		dismissOnOutsideTouch = dismiss;
	}
	public static void setCloseOnBackViewTouch(boolean closeOnTouch){
		closeOnBackViewTouch = closeOnTouch;
	}
	/**
     * Return a new id for a registered dialog.
     *
     * @return The new id
     */
    private static Integer idCounter = 100;
    
    /**
     * Ids start at 100 and count upward. The modulo keeps them below 1000000000, so after
     * 999999999 the counter comes back to 0. onCreate treats a dialog id of 0 as no registered
     * dialog.
     */
    public static int nextId() {
        synchronized (idCounter) {
            idCounter = idCounter % 1000000000;
            return idCounter++;
        }
    }

    // Map of registered dialogs waiting to be shown
    static Map<Integer, DialogBuilder> dialogRegistry = new HashMap<Integer, DialogBuilder>();
	DialogBuilder currentDialog;
	private boolean forceLandscape;
	private View backView;
    private View contentView;
    
    private static BuildCallback buildCallback = null;

    Logger log = new Logger(getClass().getName());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);						
		// A recreated instance closes itself, because its static configuration may already be
		// gone.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		log.info("onCreate");
		
		// The theme is applied before any content view is set, which is required for it to take
		// effect.
		setTheme(themeStyle);
		if (initializer != null) initializer.onActivityReady(this);

		// Set up if this is a registered dialog
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int dialogId = bundle.getInt("dialog");
			if (dialogId != 0) {
				currentDialog = dialogRegistry.get(dialogId);
				if (currentDialog != null) {
					// The builder's context must be an Activity, otherwise the cast throws.
					Activity parentActivity = (Activity) currentDialog
							.getContext();
					if (parentActivity
							.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						forceLandscape |= true;
					}
					// Landscape is forced if any of three sources ask for it: a landscape parent
					// activity, a builder that reports isShown, or a true "msg" extra.
					forceLandscape |= currentDialog.isShown();
				}
			}
			forceLandscape |= bundle.getBoolean("msg");
		}
		if (forceLandscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		if (currentDialog != null) {
			// A registered builder's view replaces any static custom view. initContentView prefers
			// customView, so the default layout chosen for MODE_FIRST is used only when the
			// builder has no content view.
			customView = currentDialog.getContentView();
			currentDialog.setActivity(this);
			if (currentDialog.getType() == ModeConstants.MODE_FIRST) {
				setTheme(R.style.dialogStyle_noanimation);
				layoutRes = R.layout.dialog_default;
			}
			 WheelView wheelView = currentDialog.wheelView;
			 if(wheelView != null){
				 wheelView.postInvalidate();
			 }
		}
		// Touches outside the window are handled by onTouchEvent rather than the platform.
		setFinishOnTouchOutside(false);
		try {

			initContentView();

			setupButtons();
			getWindow().getDecorView().setOnClickListener(new DialogLogClickListener(this));
			
		} catch (Exception e) {
			// 捕获异常时，退出activity
			e.printStackTrace();
			// Any setup failure closes the dialog. That includes the missing-layout exception and
			// absent MODE_FIRST buttons.
			finish();
		}
	}

	private void initContentView() {
		log.info("initView");
		if (customView != null) {
			// A view can have only one parent, and the static view may still be attached to an
			// earlier activity. removeAllViews also detaches that parent's other children.
			final ViewGroup parent = (ViewGroup) customView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			setContentView(customView);
		} else {
			if (layoutRes != -1) {
				setContentView(layoutRes);
			} else {
				throw new RuntimeException("布局为空");
			}
		}
		// If the layout has no view with contentViewId, contentView is null and outside-touch
		// dismissal is skipped.
		contentView = findViewById(contentViewId);
		backView = findViewById(R.id.iv_back);
	}

	private void setupButtons() {
		log.info("setup");
		if (currentDialog != null
				&& currentDialog.getType() == ModeConstants.MODE_FIRST) {
			log.info("setup type == DialogType.DEFAULT");
			// MODE_FIRST layouts must contain all three ids. A missing one throws
			// NullPointerException below, which makes onCreate finish.
			View confirm = findViewById(R.id.rl_confirm);
			View cancel = findViewById(R.id.rl_cancel);
			View close = findViewById(R.id.rl_close);
			confirm.setOnClickListener(new DialogConfirmListener(this));
			cancel.setOnClickListener(new DialogCancelListener(this));
			close.setOnClickListener(new DialogDismissListener(this));
		} else if (extraViewIds != null && extraViewIds.length >= 1) {
			for (int id : extraViewIds) {
				View msgView = findViewById(id);
				if (msgView != null) {
					msgView.setVisibility(View.VISIBLE);
					msgView.setClickable(true);
					msgView.setOnClickListener(new DialogViewListener(this));
				}
			}
			if (cancelCallback != null) {
				cancelCallback.execute(this);
			}
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onPause() {
		super.onPause();
		log.info("onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing these prevents the next launch from inheriting this dialog's theme or view.
		// layoutRes and extraViewIds are left as they are.
		themeStyle = R.style.testStyle;
		customView = null;
		if (initializer != null) initializer = null;
	}

	/**
	 * 处理完成
	 */
	@Override
	public void finish() {
		super.finish();
		// The exit transition is overridden right after finish, then the flag is cleared so later
		// dialogs close normally.
		if(exitAnimation){
			//实现activity退出动画
			overridePendingTransition(0, R.anim.zoom_exit);
			exitAnimation = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the dialog unless a registered builder reports it is not cancelable.
		if (currentDialog == null) {
			super.onBackPressed();
		} else if (currentDialog.isCancelable()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		log.info("onConfigurationChanged");
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			
		}
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES)
		{
		
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// An outside touch-down calls the no-argument cancel callback before finishing. A
			// touch on the back view with closeOnBackViewTouch set finishes without calling it.
			if (dismissOnOutsideTouch && (contentView != null) && !ViewUtils.isTouchInView(event, contentView)) {
				if (cancelCallback != null) cancelCallback.execute();
				finish();
				return true;
			} else if (closeOnBackViewTouch && (backView != null) && ViewUtils.isTouchInView(event, backView)){
				finish();
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
