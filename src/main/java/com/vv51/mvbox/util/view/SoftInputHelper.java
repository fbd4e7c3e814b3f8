/*
 * Switches an input area between the soft keyboard and an in-app content panel that takes its
 * place. show focuses the input, requests the keyboard and hides the panel 100 ms later; hide
 * shows the panel, switches to pan mode and closes the keyboard 100 ms later; reset returns to
 * neither state. When the helper is enabled, each switch first measures parentView on screen, and
 * adjustContentHeight turns the gap between currentTop and baseTop into a change of the panel's
 * height.
 */
package com.vv51.mvbox.util.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.vv51.mvbox.log.Logger;

public class SoftInputHelper {
	/**
	 * Static, so it decides the mode used by setAdjustResize for every instance: resize when true,
	 * pan when false.
	 */
	static public boolean adjustResize = false;
	final Activity activity;
	final ViewGroup contentView;
	/**
	 * Static, so a bottom measured by one helper is shared with every other instance; -1 means it
	 * has not been measured yet.
	 */
	private static int baseTop = -1;
	final private ViewGroup parentView;
	final private Logger log = new Logger(getClass().getName());
	private boolean enabled = false;
	/**
	 * shown is false initially and after reset; once shown is true, showRequested true means the
	 * keyboard was requested and false means the panel is shown.
	 */
	private boolean shown = false;
	private boolean showRequested = true;
	private int currentTop = -1;
	private int offset = 0;
	final View inputView;
	private KeyboardHeightListener listener;

	public SoftInputHelper(Activity activity, ViewGroup parentView, ViewGroup contentView, View inputView) {
		super();
		this.activity = activity;
		this.parentView = parentView;
		this.contentView = contentView;
		this.inputView = inputView;
		setAdjustResize(activity);
	}

	public static void setAdjustPan(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	public static void showKeyboard(Context context, View focusableView) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusableView,
				InputMethodManager.SHOW_FORCED);
	}

	public static void setAdjustResize(Activity activity) {
	     if(adjustResize) {
	        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
	        		| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
	        		| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	     }
	     else {
	        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
	        		| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
	        		| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	     }
	}

	public static void hideKeyboard(Context context, View lostFocusView) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(lostFocusView.getWindowToken(), 0);
	}

	private void measureBottomOnShow() {
		int parentTop[] = new int[2];
		parentView.getLocationOnScreen(parentTop);
		int newParentBottom = parentTop[1] + parentView.getHeight();
		// measure parentView bottom
		if (currentTop == -1 || currentTop != newParentBottom) {
			currentTop = newParentBottom;
			adjustContentHeight();
		}
	}

	private void adjustContentHeight() {
		// Nothing changes until both positions have been measured.
		if (baseTop == -1 || currentTop == -1) {
			return;
		}
		// For example, baseTop 1000 and currentTop 1300 give 300; if offset was 100, the panel
		// grows by 200 and the listener receives 300.
		int newOffset = currentTop - baseTop;
		if (newOffset != offset) {
			int delta = newOffset - offset;
			offset = newOffset;
			// The layout height must be a pixel size here, because the delta is added to it
			// directly.
			ViewGroup.LayoutParams params = contentView.getLayoutParams();
			// Adds only the change since the last adjustment to the current height.
			params.height += delta;
			contentView.setLayoutParams(params);
			log.debug("checkView " + baseTop + " " + currentTop + " " + offset);
			if (listener != null) {
				listener.onHeightChanged(newOffset);
			}
		}
	}

	private void measureTopOnHide() {
		// get top in parentView
		int parentTop[] = new int[2];
		parentView.getLocationOnScreen(parentTop);
		// Uses the heights set in layout params, not measured heights, so the result follows the
		// values last set through setLayoutParams.
		int newParentTop = parentTop[1] + parentView.getLayoutParams().height - contentView.getLayoutParams().height;
		if (currentTop == -1 || currentTop != newParentTop) {
			currentTop = newParentTop;
			adjustContentHeight();
		}
	}

	private void measureBottomOnHide() {
		int[] pos = new int[2];
		parentView.getLocationOnScreen(pos);
		int parentBottom = pos[1] + parentView.getHeight();
		if (baseTop == -1 || baseTop != parentBottom) {
			baseTop = parentBottom;
			adjustContentHeight();
		}

	}

	public void show() {
		if (enabled) {
			// A repeated show while the keyboard is already requested does nothing.
			if (shown) {
				if (showRequested) {
					return;
				}
				measureBottomOnShow();
			} else {
				measureTopOnHide();
			}
		}

		shown = true;
		showRequested = true;
		if (!inputView.isFocused()) {
			inputView.setFocusable(true);
			inputView.requestFocus();
		}
		showKeyboard(activity, inputView);
		contentView.postDelayed(new HideContentTask(this), 100);
		log.debug("showIMM ok " + currentTop);
	}

	public void setListener(KeyboardHeightListener listener) {
		this.listener = listener;
	}

	public void hide() {
		if (enabled) {
			if (shown) {
				if (!showRequested) {
					return;
				}
				measureBottomOnHide();
			} else {
				measureTopOnHide();
			}
		}

		// hide also marks the helper as shown, so a later show takes the measureBottomOnShow path.
		shown = true;
		showRequested = false;
		if (!inputView.isFocused()) {
			inputView.setFocusable(true);
			inputView.requestFocus();
		}
		contentView.setVisibility(View.VISIBLE);
		setAdjustPan(activity);
		contentView.postDelayed(new CloseKeyboardTask(this), 100);
		log.debug("closeIMM ok " + baseTop);
	}

	public void reset() {
		shown = false;
		showRequested = true;
		contentView.setVisibility(View.GONE);
		hideKeyboard(activity, inputView);
		setAdjustResize(activity);
	}

	public boolean isShown() {
		return shown;
	}

	public void toggle() {
		// showRequested starts as true, so the first toggle calls hide and shows the panel.
		if (showRequested) {
			hide();
		} else {
			show();
		}

	}

	public void enable() {
		enabled = true;

	}

	public void disable() {
		enabled = false;
	}
	
}
