/*
 * An Activity that shows a dialog from static settings: either customView or layoutResId, plus the
 * ids of buttons to activate. onCreate sets the content, binds the buttons, then gives the decor
 * view a click listener. A touch-down outside the view with id dialog_content closes the activity
 * while clickOutsideToDismiss is true. The settings are static, so each instance that starts sees
 * whatever values were set last.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

/**
 * 对话框视图
 */
public class DialogView extends Activity {
	/** 日志记录器 */
	Logger logger = new Logger(getClass().getName());

	private View contentView;

  private static boolean clickOutsideToDismiss = true;

  private static int[] buttonIds;

  private static View customView = null;

  /**
   * -1 means no layout resource is set.
   */
  private static int layoutResId = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    applyLayout();
    bindButtons();

    getWindow().getDecorView().setOnClickListener(new DialogLogClickListener(this));
  }

  private void applyLayout() {
    // customView takes priority over layoutResId. If neither is set, onCreate throws.
    if (customView != null) {
      setContentView(customView);
    } else if (layoutResId != -1) {
      setContentView(layoutResId);
    } else {
      throw new RuntimeException("布局为空");
    }
    // If the layout has no dialog_content view, this stays null and outside-touch dismissal never
    // fires.
    contentView = findViewById(R.id.dialog_content);
  }

  private void bindButtons() {
    if (buttonIds == null || buttonIds.length < 1) {
      return;
    }

    // Ids not found in the layout are skipped. Each found view is made visible and clickable, even
    // if the layout hides it.
    for (int id : buttonIds) {
      View v = findViewById(id);
      if (v != null) {
        v.setVisibility(View.VISIBLE);
        v.setClickable(true);
        v.setOnClickListener(new DialogCallbackClickListener(this));
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN is checked, so the dialog closes when the finger goes down, not when it
    // lifts.
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      if(clickOutsideToDismiss && contentView != null && !ViewUtils.isTouchInView(event, contentView)) {
        finish();
        return true;
      }
    }
    return super.onTouchEvent(event);
  }

	@Override
	protected void onPause() {
		super.onPause();

		logger.info("onPause");
	}

  /**
   * Static and package-visible, so it outlives any single dialog instance.
   */
  static DialogClickCallback pendingCallback = null;
}
