/*
 * Shows a picker for an automatic shut-down timer: a wheel of six entries, five minute values and
 * a cancel entry, with confirm and cancel buttons. onCreate binds views and then fills the wheel,
 * whose default is index 2, and selectedOption starts as that entry's text. The click and wheel
 * listeners are both given this activity.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ShutDownActivity extends BaseFragmentActivity {
    private Logger logger = new Logger(getClass().getName());
    private Button confirmButton;
    private Button cancelButton;
    private WheelView optionWheel;
    private final int requestCode = 2200;
    private final int defaultIndex = 2;
    private final int smallTextSizeId = 101;
    private final int mediumTextSizeId = 102;
    private final int largeTextSizeId = 103;
    private int textSizeLevel;
    String[] options = {"10分钟", "20分钟", "40分钟", "60分钟", "90分钟", "取消定时"};
    String selectedOption;
    private View.OnClickListener clickListener = new ShutDownClickListener(this);


    private void setupListeners() {
        logger.info("setup");

        confirmButton.setOnClickListener(this.clickListener);
        cancelButton.setOnClickListener(this.clickListener);
        this.optionWheel.setVisibleItems(5);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(options);
        optionWheel.setAdapter(adapter);
        // Reading the current item back after setting it gives selectedOption a value before any
        // wheel movement.
        optionWheel.setCurrentItem(defaultIndex);
        selectedOption = options[optionWheel.getCurrentItem()];
        optionWheel.addChangingListener(new ShutDownWheelListener(this));

    }

    private void initViews() {
        logger.info("initViews");

        this.confirmButton = (Button) findViewById(R.id.shut_down_confirm);
        this.cancelButton = (Button) findViewById(R.id.shut_down_cancel);
        this.optionWheel = (WheelView) findViewById(R.id.wv_auto_shut_down_options);

        ViewDrawableHelper.setBackground(this, findViewById(R.id.ll_dialog_set_auto_sd_head), R.drawable.mine_localsong_list_background);
        ViewDrawableHelper.setBackground(this, confirmButton, R.drawable.bt_confirm_delete_dialog);
        ViewDrawableHelper.setBackground(this, cancelButton, R.drawable.bt_confirm_delete_dialog);

        // The level picks a wheel text size of 22, 30 or 36; any other value keeps the wheel's own
        // size.
        switch (this.textSizeLevel) {
            case smallTextSizeId:
                this.optionWheel.setTextSize(22);
                break;
            case mediumTextSizeId:
                this.optionWheel.setTextSize(30);
                break;
            case largeTextSizeId:
                this.optionWheel.setTextSize(36);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates this dialog from saved state it is closed instead of rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");
        setContentView(R.layout.dialog_set_auto_shut_down_option);

        initViews();
        setupListeners();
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
        this.logger.info("onResume");

    }
}
