/*
 * Shows a dialog-sized window with a wheel of three shake-action options plus confirm and cancel
 * buttons. onCreate sizes the window from the screen width, binds views, then fills the wheel;
 * setWheelLayout must run before initViews because it picks the text-size level that initViews
 * reads. selectedOption is package-visible and starts as the default wheel entry, and the click
 * and wheel listeners are both given this activity.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ShakePhoneActivity extends BaseFragmentActivity {
    private Logger logger = new Logger(getClass().getName());
    private Button confirmButton;
    private Button cancelButton;
    private WheelView optionWheel;
    private DisplayMetrics displayMetrics;
    private final int requestCode = 2100;
    private final int defaultIndex = 1;
    private final int smallTextSizeId = 101;
    private final int mediumTextSizeId = 102;
    private final int largeTextSizeId = 103;
    private int textSizeLevel;
    String[] options = {"原伴唱", "下一首", "禁用"};
    String selectedOption;
    private View.OnClickListener clickListener = new ShakePhoneClickListener(this);

    /**
     * Uses three screen-width bands: below 720 px and 720–1079 px both get 90% width and 70%
     * height, while 1080 px and wider gets 80% width and 40% height. Example: a 1080×1920 screen
     * gives an 864×768 window and the large text level.
     */
    private void setWheelLayout() {
        logger.info("setWheelView");

        WindowManager.LayoutParams params = getWindow().getAttributes();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int sWidth = displayMetrics.widthPixels;
        int sHeight = displayMetrics.heightPixels;
        if (720 > sWidth) {
            params.width = (int) (sWidth * 0.9d);
            params.height = (int) (sHeight * 0.7d);
        } else if (720 <= sWidth && 1080 > sWidth) {
            params.width = (int) (sWidth * 0.9d);
            params.height = (int) (sHeight * 0.7d);
        } else {
            params.width = (int) (sWidth * 0.8d);
            params.height = (int) (sHeight * 0.4d);
        }
        // The same width bands choose the text-size level that initViews applies later.
        if (720 > sWidth) {
            textSizeLevel = smallTextSizeId;
        } else if (720 <= sWidth && 1080 > sWidth) {
            textSizeLevel = mediumTextSizeId;
        } else {
            textSizeLevel = largeTextSizeId;
        }
        getWindow().setAttributes(params);
    }

    private void setupListeners() {
        logger.info("setup");
        confirmButton.setOnClickListener(this.clickListener);
        cancelButton.setOnClickListener(this.clickListener);
        this.optionWheel.setVisibleItems(5);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(options);
        optionWheel.setAdapter(adapter);
        // Setting the default item and reading it back gives selectedOption a value before the
        // user moves the wheel.
        optionWheel.setCurrentItem(defaultIndex);
        selectedOption = options[optionWheel.getCurrentItem()];
        optionWheel.addChangingListener(new ShakePhoneWheelListener(this));
    }

    private void initViews() {
        logger.info("initViews");

        this.confirmButton = ((Button) findViewById(R.id.shake_phone_confirm));
        this.cancelButton = ((Button) findViewById(R.id.shake_phone_cancel));
        this.optionWheel = ((WheelView) findViewById(R.id.wv_shake_phone_options));

        ViewDrawableHelper.setBackground(this, findViewById(R.id.ll_dialog_sspo_head), R.drawable.mine_localsong_list_background);
        ViewDrawableHelper.setBackground(this, confirmButton, R.drawable.bt_confirm_delete_dialog);
        ViewDrawableHelper.setBackground(this, cancelButton, R.drawable.bt_confirm_delete_dialog);

        // Maps the level to a wheel text size of 22, 30 or 36; any other value leaves the wheel's
        // own size.
        switch (textSizeLevel) {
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
        setContentView(R.layout.dialog_set_shake_phone_option);
        setWheelLayout();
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
