/*
 * Shows a dialog-style window in which a birthday is picked with three wheels: year 1900–2100, and
 * cyclic month 1–12 and day 1–31. onCreate sizes the window to 80% of the screen width, then
 * initView builds the wheels and positions them. Positions come from a "birthday" extra of the
 * form year-month-day, or from today's date otherwise. setup attaches the click listener and the
 * wheel change listener, while the scroll listener is added at the end of initView once the
 * initial positions are set. Taps that land outside the window are consumed rather than passed to
 * the default handling.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.wheelpicker.NumericWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelScrollListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.Calendar;

import net.m618070.k70e43.R;

public class SetBirthdayActivity extends BaseFragmentActivity {

    Logger m_oLogger = new Logger(getClass().getName());
    private final int m_iMinYear = 1100;
    private final int m_iDefaultYear = 101;
    private final int m_iMonth = 102;
    private final int m_iDay = 103;
    private DisplayMetrics m_oDisplayMetrics;
    private Button m_btnConfirm, m_btnCancel;
    WheelView m_wvYear, m_wvMonth, m_wvDay;
    NetworkChecker m_oUserService;
    /**
     * Today's date captured in initView; unlike iMonth there, the month here stays 0-based as
     * returned by Calendar.
     */
    int m_iDefaultYear2, m_iDefaultMonth2, m_iDefaultDay2;

    OnWheelChangedListener m_oWheelChangedListener = new BirthdayWheelChangeListener(this);
    OnWheelScrollListener m_oWheelScrollListener = new BirthdayWheelScrollListener(this);

    /**
     * Event coordinates are relative to the window, so a point counts as outside when it lies
     * beyond the decor view's edges by more than the touch slop. For example, with a slop of 16
     * and a width of 600, x = -20 or x = 620 is outside, while x = 610 is still inside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        m_oLogger.info("isOutOfBounds");
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Depends on initView having assigned both buttons and all three wheels.
     */
    private void setup() {
        m_oLogger.info("setup");
        m_btnConfirm.setOnClickListener(m_oOnClickListener);
        m_btnCancel.setOnClickListener(m_oOnClickListener);
        m_wvYear.addChangingListener(m_oWheelChangedListener);
        m_wvMonth.addChangingListener(m_oWheelChangedListener);
        m_wvDay.addChangingListener(m_oWheelChangedListener);
    }

    private void initView() {
        m_oLogger.info("initView");
        m_btnConfirm = (Button) findViewById(R.id.my_set_birthday_confirm);
        m_btnCancel = (Button) findViewById(R.id.my_set_birthday_cancel);
        ViewDrawableHelper.setBackground(this,
                (View) findViewById(R.id.ll_dialog_set_birthday_head),
                R.drawable.mine_localsong_list_background);
        ViewDrawableHelper
                .setBackground(this, m_btnConfirm, R.drawable.bt_confirm_delete_dialog);
        m_btnConfirm.setPadding(0, 0, 0, 0);
        ViewDrawableHelper.setBackground(this, m_btnCancel, R.drawable.bt_confirm_delete_dialog);
        m_btnCancel.setPadding(0, 0, 0, 0);
        m_wvYear = (WheelView) findViewById(R.id.wv_my_birthday_year);
        // Wheel index equals year minus 1900, which the setCurrentItem call below relies on.
        m_wvYear.setAdapter(new NumericWheelAdapter(1900, 2100));
        m_wvMonth = (WheelView) findViewById(R.id.wv_my_birthday_month);
        m_wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        m_wvMonth.setCyclic(true);
        m_wvDay = (WheelView) findViewById(R.id.wv_my_birthday_day);
        // The day wheel offers 1–31 for every month; nothing here ties its range to the selected
        // month or year.
        m_wvDay.setAdapter(new NumericWheelAdapter(1, 31));
        m_wvDay.setCyclic(true);
        Intent intent = this.getIntent();
        String birthday = intent.getStringExtra("birthday");

        Calendar calendar = Calendar.getInstance();
        m_iDefaultYear2 = calendar.get(Calendar.YEAR);
        m_iDefaultMonth2 = calendar.get(Calendar.MONTH);
        m_iDefaultDay2 = calendar.get(Calendar.DAY_OF_MONTH);

        // Fallback date, used when the extra is empty or does not split into exactly three parts.
        int iYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, the wheel and the stored birthday use 1-based months
        int iMonth = calendar.get(Calendar.MONTH) + 1;
        int iDay = calendar.get(Calendar.DAY_OF_MONTH);

        String[] iParts = null;
        // Each of the three parts must be a decimal integer. For example, "1990-5-17" gives year
        // 1990, month 5 and day 17, which become wheel indexes 90, 4 and 16 below.
        if (false == StringUtils2.isEmpty(birthday)) {
            iParts = birthday.split("-");
            if (iParts.length == 3) {
                iYear = Integer.valueOf(iParts[0]);
                iMonth = Integer.valueOf(iParts[1]);
                iDay = Integer.valueOf(iParts[2]);
            }
        }
        m_wvYear.setCurrentItem(iYear - 1900);
        m_wvMonth.setCurrentItem(iMonth - 1);
        m_wvDay.setCurrentItem(iDay - 1);
        // Scroll listeners are added only after the initial setCurrentItem calls; the change
        // listeners are added later still, in setup.
        m_wvYear.addScrollingListener(m_oWheelScrollListener);
        m_wvMonth.addScrollingListener(m_oWheelScrollListener);
        m_wvDay.addScrollingListener(m_oWheelScrollListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state closes the dialog instead of rebuilding it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        m_oLogger.info("onCreate");
        setContentView(R.layout.dialog_set_birthday);
        final WindowManager.LayoutParams oLayoutParams = this.getWindow().getAttributes();
        m_oDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(m_oDisplayMetrics);

        final int iDisplayWidth = m_oDisplayMetrics.widthPixels;
        final int iDisplayHeigth = m_oDisplayMetrics.heightPixels;

        // Only the width is changed, e.g. a 1080px-wide display gives an 864px window; the height
        // keeps its layout value.
        oLayoutParams.width = (int) (iDisplayWidth * 0.8);

        this.getWindow().setAttributes(oLayoutParams);
        m_oUserService = this.getService(NetworkChecker.class);

        initView();
        setup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_oLogger.info("onPause");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for an outside ACTION_DOWN keeps super.onTouchEvent from seeing the tap,
        // so Activity's default outside-touch handling does not run.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private View.OnClickListener m_oOnClickListener = new SetBirthdayClickListener(this);

}
