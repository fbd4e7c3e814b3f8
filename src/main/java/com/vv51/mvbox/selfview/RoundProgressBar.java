/*
 * Draws a circular progress indicator. A ring is drawn in cricleColor, then either an arc starting
 * at the top, sweeping progress / max of 360 degrees (style 0), or a filled pie wedge (style 1).
 * In style 0 with the text visible, a centred percentage is drawn; once markComplete has run, it
 * is replaced by a filled disc with two vertical white bars, and the arc is skipped. Progress, max
 * and the complete flag are written under the object lock, and changes request a redraw through
 * postInvalidate, so setProgress and markComplete can be called from a background thread.
 * setProgress also clears the complete state.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.ResourceStyles;

// MARK: 圆形进度条
public class RoundProgressBar extends View {
	 /*
     * 画笔对象
     */
    private Paint paint;
    /*
     * 填充对象
     */
    private Paint fillPaint;
    /*
     * 圆环的颜色
     */
    private int cricleColor;

    /*
     * 圆环进度的颜色
     */
    private int cricleProgressColor;

    /*
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /*
     * 中间进度百分比的字符串的字体
     */
    private float textSize;

    /*
     * 圆环的宽度
     */
    private float roundWidth;

    /*
     * 最大进度
     */
    private long max;

    /*
     * 当前进度
     */
    private long progress = 10;
    
    private  boolean complete = false;

    /*
     * 是否显示中间的进度
     */
    private boolean textVisible;

    /*
     * 进度的风格，0 空心，1 实心
     */
    private int style;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        fillPaint = new Paint();
        // Values are read by index into ResourceStyles.RoundProgressBar, so its order must be:
        // circle color, progress color, ring width, text color, text size, max, text visibility,
        // style.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, ResourceStyles.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = mTypedArray.getColor(0, Color.RED);
        cricleProgressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);
        // The dimension defaults are raw pixels: 15 for the text size and 5 for the ring width.
        textSize = mTypedArray.getDimension(4, 15);
        roundWidth = mTypedArray.getDimension(2, 5);
        max = mTypedArray.getInteger(5, 100);
        textVisible = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(7, 0);
        mTypedArray.recycle();
    }
    
    /**
     * 画完成标记
     */
    private void drawCompleteMark(Canvas canvas,int centre,int radius){
    	Paint tPaint = new Paint();
    	tPaint.setStrokeWidth(5);
    	tPaint.setColor(Color.WHITE);
    	
    	// Each bar runs from -sin 60° to +sin 60° of halfLength around the centre. With centre 50
    	// and roundWidth 5, halfLength is 13.5, the bars sit at x 43.25 and 56.75, and they span y
    	// of about 38.3 to 61.7.
    	float halfLength = (float) ((centre-roundWidth)*0.3);//一半的高度
    	float angle = (float) (60*Math.PI/180);//60°
    	//两条直线的坐标
    	float x1 = (float) (centre-halfLength*Math.cos(angle));
    	float x2 = (float) (centre-halfLength*Math.cos(angle));
    	float y1 = (float) (centre-halfLength*Math.sin(angle));
    	float y2 = (float) (centre+halfLength*Math.sin(angle));
    	
    	float x3 = (float) (centre+halfLength*Math.cos(angle));
    	float x4 = (float) (centre+halfLength*Math.cos(angle));
    	float y3 = (float) (centre-halfLength*Math.sin(angle));
    	float y4 = (float) (centre+halfLength*Math.sin(angle));
    	
    	//重画背景
    	canvas.drawCircle(centre, centre, radius, fillPaint);
    	//画标记
    	canvas.drawLine(x1, y1, x2, y2, tPaint);
    	// The disc beneath the bars uses fillPaint, which onDraw sets to the progress color with
    	// FILL style before calling here.
    	canvas.drawLine(x3, y3, x4, y4, tPaint);
    	
    }
    
    /**
     * 标记完成
     */
    public synchronized void markComplete(){
    	// Set under the lock and redrawn through postInvalidate; the next setProgress call clears
    	// it.
    	complete = true;
    	postInvalidate();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public synchronized long getMax() {
        return max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized long getProgress() {
        // Synchronized with the setters so other threads read a consistent value.
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	
        super.onDraw(canvas);
        //view的中心点和圆环半径
        int centre = getWidth() / 2;
        // Only the width is used, so the ring sits at (centre, centre) as if the view were square.
        // Width 100 with roundWidth 5 gives centre 50 and radius 45.
        int radius = (int) (centre - roundWidth);

        /*******************************************************/
        //MARK:画圆弧
        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
       
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        
        //画圈内背景
        int markRadius = centre/2+3;
        fillPaint.setColor(cricleProgressColor); // 设置修饰的颜色
        fillPaint.setStyle(Paint.Style.FILL); // 填充
        fillPaint.setAntiAlias(true);

        /*******************************************************/
        //MARK:文字颜色
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        
        // Example: progress 37 of max 150 gives 24.67, which is truncated to 24%.
        int percent = (int) (((float) progress / (float) max) * 100);  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        //文字的宽度
        float textWidth = paint.measureText(percent + "%");   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        //MARK:画文字
        if (textVisible && centre!= 0 && style == 0) {
        	// centre is 0 while the view has no width, in which case neither text nor mark is
        	// drawn.
        	if (complete) {
				drawCompleteMark(canvas,centre,markRadius);
				// Returning here skips the progress arc, so a completed style-0 bar shows only the
				// ring, the disc and the mark.
				return;
			}else {
				// The baseline sits half the text size below the centre, less 2px, which places
				// the text roughly in the vertical middle.
				canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2 - 2, paint); // 画出进度百分比
			}
        }

        /*******************************************************/
        //MARK:进度条
        paint.setStrokeWidth(roundWidth*2); // 设置圆环的宽度
        // The stroke above is twice the ring width on the same radius, so the arc covers the ring
        // and overhangs it by half a ring width on each side.
        paint.setColor(cricleProgressColor);  // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限
        
        switch (style) {
            case 0:{ // 空心
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses long integer math, so progress 1 of max 1000 gives 0 degrees. A
                // start angle of -90 is twelve o'clock, and positive sweeps run clockwise.
                canvas.drawArc(oval, -90, progress * 360 / max, false, paint);  // 根据进度画圆弧
                break;
            }
            case 1:{ // 实心
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // A zero progress draws no wedge at all in the filled style.
                if(progress !=0)
                    canvas.drawArc(oval, -90, progress * 360 / max, true, paint);  // 根据进度画圆弧
                break;
            }
        }

    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }
    
    /**
     * 设置最大值.需要同步
     */
    public synchronized void setMax(long max) {
    	
        // A non-positive max becomes 1, so the division in onDraw never has a zero divisor. The
        // current progress is left as it is.
        if (max <= 0) {
            max = 1;
        }
        this.max = max;
    }

    /**
     * 设置进度，需要同步
     */
    public synchronized void setProgress(long progress) {
    	// Clearing the mark first means any progress update brings the percentage text back.
    	complete = false;
        // Negative values throw IllegalArgumentException.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped; with max 100, setProgress(130) stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * Like the color and text setters, this only stores the value without requesting a redraw, so
     * the change appears at the next draw.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
