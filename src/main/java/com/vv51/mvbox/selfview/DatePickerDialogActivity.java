/*
 * A dialog-styled activity with year, month and day wheels that start at today's date. Confirm and
 * cancel clicks go to DatePickerClickListener, value changes to DatePickerChangeListener and
 * scroll events to DatePickerScrollListener, and each of these is given this activity. onCreate
 * sets the layout, then calls initViews, then setupListeners. That order is required because
 * setupListeners uses the buttons and wheels that initViews assigns. A touch-down outside the
 * window is swallowed.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.wheelpicker.NumericWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelScrollListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.Calendar;

import net.m618070.k70e43.R;

public class DatePickerDialogActivity extends BaseFragmentActivity {

	private final int requestCode = 1100;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	private Button confirmButton;
	private Button cancelButton;

	private void setupListeners() {
		log.info("setup");
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		// wheelScrollListener is the OnWheelChangedListener, so it is registered as a changing
		// listener despite its name.
		yearWheel.addChangingListener(wheelScrollListener);
		monthWheel.addChangingListener(wheelScrollListener);
		dayWheel.addChangingListener(wheelScrollListener);
	}

	private void initViews() {
		log.info("initView");
		confirmButton = (Button) findViewById(R.id.my_set_birthday_confirm);
		cancelButton = (Button) findViewById(R.id.my_set_birthday_cancel);

		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.ll_dialog_set_birthday_head),
				R.drawable.mine_localsong_list_background);

		ViewDrawableHelper.setBackground(this, confirmButton,
				R.drawable.bt_confirm_delete_dialog);
		ViewDrawableHelper.setBackground(this, cancelButton,
				R.drawable.bt_confirm_delete_dialog);

		yearWheel = (WheelView) findViewById(R.id.wv_my_birthday_year);
		// The year wheel item index is the year minus 1900, so index 0 is 1900. The month and day
		// wheels wrap around, unlike the year wheel.
		yearWheel.setAdapter(new NumericWheelAdapter(1900, 2100));

		monthWheel = (WheelView) findViewById(R.id.wv_my_birthday_month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(true);

		dayWheel = (WheelView) findViewById(R.id.wv_my_birthday_day);
		dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		dayWheel.setCyclic(true);
		Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR);
		int mMonth = calendar.get(Calendar.MONTH);
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);
		yearWheel.setCurrentItem(mYear - 1900);
		// Calendar.MONTH is zero-based, so it is already the index of the matching 1 to 12 item.
		// The day needs the -1 done on the next line.
		monthWheel.setCurrentItem(mMonth);
		dayWheel.setCurrentItem(mDay - 1);

		// wheelChangeListener is the OnWheelScrollListener, so it is registered as a scrolling
		// listener.
		yearWheel.addScrollingListener(wheelChangeListener);
		monthWheel.addScrollingListener(wheelChangeListener);
		dayWheel.addScrollingListener(wheelChangeListener);
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so these listeners
	 * hold a reference to an activity whose views do not exist yet.
	 */
	OnWheelChangedListener wheelScrollListener = new DatePickerChangeListener(this);
	OnWheelScrollListener wheelChangeListener = new DatePickerScrollListener(
			this);
	private View.OnClickListener clickListener = new DatePickerClickListener(
			this);

	private Logger log = new Logger(getClass().getName());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance closes itself instead of rebuilding the pickers.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		log.info("onCreate");

		setContentView(R.layout.dialog_set_birthday);

		initViews();

		setupListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		log.info("onPause");
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		log.info("isOutOfBounds");
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// The window touch slop widens the bounds on every side. For example, with a slop of 16
		// and a decor view 600 px wide, a touch at x = -20 or x = 620 counts as outside.
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isOutOfBounds(this, event)) {
				// The outside touch-down is consumed without finishing, so tapping outside leaves
				// this dialog open.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
