/*
 * Draws a crop frame: a translucent mask over everything outside a centred rectangle, then a grey
 * border around that rectangle. The rectangle is inset by horizontalPadding on the left and right,
 * is rectHeight tall and is centred vertically. Without a positive rectHeight, the rectangle is
 * square.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vv51.mvbox.log.Logger;

/**
 * 选择框的蒙版view
 *
 */
public class SelectionMaskView extends View {
    private Logger logger = new Logger(SelectionMaskView.class.getName());

    private Paint paint;

    private int strokeWidth = 1;
    private int strokeColor = Color.parseColor("#777777");
    private int maskColor = Color.parseColor("#33000000");

    private int horizontalPadding = 0;
    private int verticalPadding = 0;
    private int rectWidth = 0;
    private int rectHeight = -1;

    public SelectionMaskView(Context context) {
        this(context, null);
    }

    public SelectionMaskView(Context context, AttributeSet attrs) {
        // The initial strokeWidth of 1 is treated as dp and converted to pixels once here.
        super(context, attrs);
        // 边线粗度
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算截图区域的宽高
        rectWidth = getWidth() - horizontalPadding * 2;
        // The square height is stored, so later draws keep it even if the width changes. For
        // example, width 1080 and padding 90 give 900 by 900.
        if (rectHeight <= 0) {
            rectHeight = rectWidth; // 如果rectHeight没设置，则长、宽相同
        }
        // With a view height of 1500 and rectHeight 900, verticalPadding below is 300; a
        // rectHeight taller than the view makes it negative.
        logger.debug("RectHeight  ------>> " + rectHeight);
        logger.debug("RectWidth   ------>> " + rectWidth);
        logger.debug("mHorPadding   ------>> " + horizontalPadding);
        // 计算竖向间距
        verticalPadding = (getHeight() - rectHeight) / 2;
        logger.debug("mVertPadding   ------>> " + verticalPadding);

        // 绘制蒙版
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        // Paints four bands: full-height left and right strips, then top and bottom strips between
        // them, so no area is tinted twice.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding,
                getHeight(), paint);

        // 绘制边框
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, verticalPadding,
                getWidth() - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    /**
     * Neither setter redraws; the new value applies on the next onDraw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setRectHeight(int rectHeight) {
        this.rectHeight = rectHeight;
    }
}
