/*
 * A vertical index bar of 28 labels, a hot entry, A to Z and "#", stacked in equal cells inside
 * the padded height. dispatchTouchEvent maps the touch y to a cell and, on down or move, reports
 * that cell's label to the StringCallback and redraws when the cell changes; on up it clears the
 * selection. onDraw sizes the text from the cell height, highlights the selected label and gives
 * the first label its own colour.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyHotSideBar extends View
{
	// 触摸事件
	StringCallback letterListener;

	public static String[] letters = new String[] { "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private float textSize = 20F;
	/**
	 * -1 means no label is selected.
	 */
	int selectedIndex = -1;
	Paint paint = new Paint();

	public MyHotSideBar(Context context)
	{
		super(context);
	}

	public MyHotSideBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyHotSideBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * 触摸效果（按下、移动、松开）
	 */
	private boolean pressed = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		float y = event.getY();// 点击y坐标
		int oldSelectedIndex = this.selectedIndex;
		StringCallback listener = this.letterListener;
		// Example: height 580 with top and bottom padding 10 leaves 560; y 110 gives 100 / 560 ×
		// 28 = 5, which is "E". A y just above the padded area, like 5, gives -0.25, which the
		// cast truncates to 0.
		int currentSelectedIndex = (int) ((y - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * letters.length);// 点击y坐标所占总高度的比例*字母个数就是相应字母的个数

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			// 开始按下
			this.pressed = true;
			// The callback fires only when the cell changes and the index lies in 0 to 27, so a
			// finger held on one cell reports it once.
			if (oldSelectedIndex != currentSelectedIndex && listener != null && currentSelectedIndex >= 0
					&& currentSelectedIndex < letters.length)
			{
				listener.onResult(letters[currentSelectedIndex]);// 回调实现滚动
				selectedIndex = currentSelectedIndex;
				invalidate();// 重画
			}
			break;
		// Only down, up and move change state; other actions leave pressed and selectedIndex as
		// they are.
		case MotionEvent.ACTION_UP:
			// 按下放开
			this.pressed = false;
			this.selectedIndex = -1;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// 开始按下(滑动)
			if (oldSelectedIndex != currentSelectedIndex && listener != null && currentSelectedIndex >= 0
					&& currentSelectedIndex < letters.length)
			{
				listener.onResult(letters[currentSelectedIndex]);
				selectedIndex = currentSelectedIndex;
				invalidate();
			}
			break;
		}
		
		// Every event is consumed here, so the bar keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (pressed)
		{
			// While pressed, a background colour fills the whole view before the labels are drawn.
			canvas.drawColor(Color.parseColor("#40000000"));// 点击的时候背景颜色
		}

		// 图像成员的宽和高
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int width = getWidth();
		// 单个字母的高度
		int cellHeight = height / letters.length;
		textSize = (float) (cellHeight / 1.2);// 字体大小

		for (int i = 0; i < letters.length; i++)
		{// 遍历给canvas画字母
			paint.setColor(Color.parseColor("#ff888888"));
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			
			// 如果是滑到了哪个，重置画笔
			if (i == selectedIndex)
			{
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setFakeBoldText(true);
			}
			// Checked after the selection, so the first label keeps its own colour even when
			// selected.
			if (i==0) {
				paint.setColor(Color.parseColor("#ffe65048"));
			}
			
			// 计算坐标
			float x = width / 2 - paint.measureText(letters[i]) / 2;// x坐标
			float y = cellHeight * i + cellHeight + getPaddingTop();// y坐标
			
			canvas.drawText(letters[i], x, y, paint);
			// Resetting clears the bold settings from the selected label, so they don't carry over
			// to the next one.
			paint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return super.onTouchEvent(ev);
	}

	public void setOnTouchingLetterChangedListener(StringCallback listener)
	{
		this.letterListener = listener;
	}

	public void setTextSize(float sizePx)
	{
		// Overwritten by the size computed in the next onDraw.
		this.textSize = sizePx;
	}
}
