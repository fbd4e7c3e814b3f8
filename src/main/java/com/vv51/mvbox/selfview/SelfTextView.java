/*
 * Draws nine scale labels, -4 through +4, over the normal TextView content. The selected value is
 * painted in its own colour and at a different height. Text size is recomputed from the screen
 * size on every draw. Each label's x comes from one-eighth of the width plus per-label pixel
 * nudges.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class SelfTextView extends TextView {
    private final int baseTextSize = 40;
    private int textSize = 0;
    private int selectScale = 0;
    /**
     * Order matters: onDraw treats index 0 and index 8 as the left and right ends.
     */
    private int[] scaleValues = new int[]{-4, -3, -2, -1, 0, 1, 2, 3, 4};
    private int selectScaleTextColor;
    private int scaleTextColor;

    public SelfTextView(Context context) {
        super(context);
        init(context);
    }

    public SelfTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public SelfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {

    }

    /**
     * Scales baseTextSize by the smaller of the width and height ratios against 1080x1920; for
     * example, 720x1280 gives 0.667 and a size of 27. With a non-Activity context the metrics stay
     * zero and the size is 0.
     */
    private int calculateTextSize(){
        DisplayMetrics dm = new DisplayMetrics();
        if (getContext() instanceof Activity)
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int defaultWidth = 1080;
        int defaultHeight = 1920;
        float scale = Math.min((float) screenWidth / defaultWidth, (float) screenHeight / defaultHeight);
        return Math.round(baseTextSize * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division happens before the float conversion, so an 805-pixel width gives a step
        // of 100.
        float stepWidth = width / 8;
        TextPaint textPaint = getPaint();
        int textSize = calculateTextSize();
        textPaint.setTextSize(textSize);
        for (int i = 0; i < scaleValues.length; i++) {
            int textY;
            float textWidth;
            if (scaleValues[i] == selectScale){ //选择居中
                // With height 100 and size 27, the selected label sits at y 43 and the others at y
                // 62, so the selection is drawn higher.
                textY = (height - textSize)*3/5;
                textPaint.setColor(selectScaleTextColor);
            }else{
                textY = height*3/4 - textSize/2;
                textPaint.setColor(scaleTextColor);
            }
            textWidth = textPaint.measureText(String.valueOf(scaleValues[i]));
            if (i == 0) { //-4左对齐
                canvas.drawText(String.valueOf(scaleValues[i]), 8, textY, textPaint);
            } else if (i == 8) { //+4右对齐
                // Right end: drawn three measured widths, measured without the plus sign, in from
                // the right edge, plus 5 pixels.
                canvas.drawText("+" + String.valueOf(scaleValues[i]), width - textWidth * 3 + 5, textY, textPaint);
            } else if (scaleValues[i] < 0) {
                if (scaleValues[i] == -3) { //-3特殊处理,使居中
                    canvas.drawText(String.valueOf(scaleValues[i]), i * stepWidth + 5, textY, textPaint);
                } else if (scaleValues[i] == -1) { //-1特殊处理,使居中
                    // With a step of 100, -1 lands at 3 * 98 - 3 = 291 rather than 300.
                    canvas.drawText(String.valueOf(scaleValues[i]), i * (stepWidth - 2) - 3, textY, textPaint);
                } else {
                    canvas.drawText(String.valueOf(scaleValues[i]), i * stepWidth, textY, textPaint);
                }
            } else if (scaleValues[i] == 0) {

                if (scaleValues[i] == selectScale) { //选中0居中
                    canvas.drawText(String.valueOf(scaleValues[i]), i * stepWidth - textWidth * 7 / 10 + 2, textY, textPaint);

                } else { //非选中0有点偏右
                    canvas.drawText(String.valueOf(scaleValues[i]), i * stepWidth - textWidth * 7 / 10 + 6, textY, textPaint);
                }
            } else if (scaleValues[i] > 0) {
                if (scaleValues[i] == 3) { //3特殊处理,使居中
                    // Positive labels use a step reduced by 4; with step 100, +1 lands at 482 and
                    // +3 at 669.
                    canvas.drawText("+" + String.valueOf(scaleValues[i]), i * (stepWidth - 4) - 3, textY, textPaint);
                } else {
                    canvas.drawText("+" + String.valueOf(scaleValues[i]), i * (stepWidth - 4) + 2, textY, textPaint);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * Neither colour setter invalidates, so new colours appear only on the next draw.
     */
    public void setScaleTextColor(int scaleTextColor) {
        this.scaleTextColor = scaleTextColor;
    }

    /**
     * Expects -4 to 4 and redraws at once; any other value leaves every label in the unselected
     * style.
     */
    public void setSelectScale(int selectScale) {
        this.selectScale = selectScale;
        invalidate();
    }

    public void setSelectScaleTextColor(int selectScaleTextColor) {
        this.selectScaleTextColor = selectScaleTextColor;
    }
}
