/*
 * Paints the view's text as a badge: a filled circle when the text is narrow, or a pill of two
 * half circles joined by a rectangle when the text is wider than half the height, with the text
 * centred on top. onDraw does not call the TextView drawing; it uses its own paints, sizing text
 * to 65% of the measured height on every draw.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

public class PointTextView extends TextView {
	static  Logger log = new Logger(PointTextView.class.getSimpleName());
	private  Paint textPaint;
	private  Paint arcPaint;
	private  Paint rectPaint;
	private int circleColor = 0xffff0000;
	private int fontColor = 0xffffffff;
	
	public PointTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initPaints();
	}

	public PointTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public PointTextView(Context context) {
		super(context);
		initPaints();
	}
	
	private void initPaints()
	{
		log.info("init");
		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStrokeWidth(1);
		arcPaint.setStyle(Paint.Style.FILL);
		this.rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rectPaint.setStyle(Paint.Style.FILL);
		rectPaint.setStrokeWidth(1);
		
		circleColor = this.getContext().getResources().getColor(R.color.red_e80000);
	}
	
	private void drawHalfCircle(int ox, int oy, int radius, Paint paint,
			Canvas canvas, boolean isLeft) {
		log.info("drawHalfCircle ox="+ox);
		log.info("drawHalfCircle oy="+oy);
		log.info("drawHalfCircle radius="+radius);
		log.info("drawHalfCircle isLeft="+isLeft);
		RectF oval = new RectF(ox - radius, oy - radius, ox + radius, oy
				+ radius);
		// The arcs are drawn as centre wedges, so together they fill the left or right half of the
		// oval.
		if (isLeft) {
			canvas.drawArc(oval, 90, 180f, true, arcPaint);
			canvas.drawArc(oval, -180f, -90f, true, arcPaint);
		} else {

			canvas.drawArc(oval, 0f, -90f, true, arcPaint);
			canvas.drawArc(oval, 0f, 90f, true, arcPaint);
		}

	}

	@Override
	public void invalidate() {
		super.invalidate();
		log.info("invalidate");
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		log.info("onDraw");
		
		arcPaint.setColor(circleColor);
		rectPaint.setColor(circleColor);
		textPaint.setColor(fontColor);
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		
		int textSize = (int) (height * 0.65);
		textPaint.setTextSize(textSize);
		
		int radius = height / 2;
		// Empty text is measured as "0", so an empty badge still gets a shape of that size; the
		// text itself is drawn only when non-empty.
		String content = StringUtils2.isEmpty(this.getText().toString())?"0":this.getText().toString();
		int contentWidth = (int) textPaint.measureText(content);
		
		if(contentWidth > radius){
			// Example: width 100 and height 40 give textSize 26 and radius 20; content width 50
			// puts the left centre at (100 - 50 + 26) / 2 = 38 and the right one at (100 + 50 -
			// 26) / 2 = 62, joined by a rect from x 38 to 62.
			int leftMiddleX = (width - contentWidth + textSize) / 2 ;
			// Keeps each half circle inside the view: the left centre at least radius from the
			// left edge, the right one at most width - radius.
			leftMiddleX = leftMiddleX < radius?radius:leftMiddleX;
			int leftMiddleY = height/2;
			drawHalfCircle(
					leftMiddleX,
					leftMiddleY,
					radius, arcPaint, canvas, true);//左弧
			
			int rightMiddleX = (width + contentWidth - textSize) / 2;
			rightMiddleX = (width - rightMiddleX)< radius? (width - radius):rightMiddleX;
			int rightMiddleY = height / 2;
			Rect rect = new Rect(leftMiddleX,leftMiddleY-radius,rightMiddleX,leftMiddleY+radius);
			canvas.drawRect(rect, rectPaint);
			drawHalfCircle(rightMiddleX, rightMiddleY, radius,
					arcPaint, canvas, false);//右弧
		}else{
			int ox = width / 2;
			int oy = height / 2;
			
			canvas.drawCircle(ox, oy, radius, arcPaint);
			log.info("canvas.drawCircle Ox="+ox);
			log.info("canvas.drawCircle Oy="+oy);
		}
		if(!StringUtils2.isEmpty(this.getText().toString())){
		
			int cardinalX = width / 2;
			Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();  
			// Centres the font's top-to-bottom box vertically; top is negative, so subtracting it
			// puts the baseline below the box's upper edge.
			int baseline = (height - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(content, cardinalX, baseline, textPaint);
			log.info("canvas content="+content);
			log.info("canvas cardinalX="+cardinalX);
			log.info("canvas baseline="+baseline);
		}
		
	}
	
	@Override
	public void setBackgroundColor(int color) {
		log.info("setBackgroundColor color="+color);
		// The colour goes to the badge shape rather than the view background, and takes effect on
		// the next onDraw.
		circleColor = color;
		invalidate();
	}
	
	public void setFontColor(int color){
		fontColor = color;
		invalidate();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		log.info("setVisibility = "+(visibility == View.VISIBLE));
	}
	
	
}
