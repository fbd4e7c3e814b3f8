/*
 * TextView whose measured height is replaced by an estimate from the text width. Line count uses
 * the screen width minus the parent's horizontal padding, and the total gets 30 percent extra. The
 * estimate runs only once a layout exists. It requires an Activity context and a ViewGroup parent.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;

public class VVTextView extends TextView {
    private Logger logger = new Logger(VVTextView.class.getName());

    public VVTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VVTextView(Context context) {
        super(context);
    }

    private float calculateTextHeight(String text) {
        WindowManager windowManager = (WindowManager) ((Activity) getContext()).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        float width = display.getWidth();

        float left = ((ViewGroup) getParent()).getPaddingLeft();
        float right = ((ViewGroup) getParent()).getPaddingRight();
        float w = width - left - right;

        // Lines are the ceiling of text width over usable width. For example, 1500 over 1040 gives
        // 2 lines; with ascent -30 and descent 8 each line is 42, so 84 becomes 109.2. Empty text
        // gives 0 lines and height 0.
        float r = getPaint().measureText(text) / w;
        int lineNum = (int) Math.ceil(r);
        float height = lineNum * (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent + 4);
        logger.info("line NUM: ---->> : " + lineNum);
        logger.info("height ----->> : " + height);
        return height * 1.3f; //留出余量
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout() != null) {
            int pTop = this.getCompoundPaddingTop();
            int pBottom = this.getCompoundPaddingBottom();
            int ppt = this.getPaddingTop();
            int ppb = this.getPaddingBottom();
            // Only compound paddings are added to the estimate; the width from super.onMeasure is
            // kept.
            int height = (int) Math.ceil(calculateTextHeight(this.getText().toString())) + getCompoundPaddingTop()
                    + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }

    }
}
