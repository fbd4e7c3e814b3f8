/*
 * A vertical index strip of A to Z plus "#". Its height is split into equal rows, and the touch Y
 * is mapped to a row index. On down and move, the listener gets the letter whenever the index
 * changes, and that letter is drawn highlighted. On up, the selection is cleared and the strip is
 * redrawn. dispatchTouchEvent consumes every event without calling super, so the view's own
 * onTouchEvent is never reached through it.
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

public class MySideBar extends View
{
    TextListener touchingLetterListener;
    /**
     * Public and static, so every instance shares one array. Changing it changes the rows of every
     * sidebar.
     */
    public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
    int selectedIndex = -1;
    Paint paint = new Paint();
    private float textSize = 20;
    private boolean isTouching = false;

    public MySideBar(Context context)
    {
	super(context);
    }

    public MySideBar(Context context, AttributeSet attrs)
    {
	super(context, attrs);
    }

    public MySideBar(Context context, AttributeSet attrs, int defStyle)
    {
	super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
	int action = event.getAction();
	float y = event.getY();

	int oldSelectedIndex = selectedIndex;
	TextListener listener = touchingLetterListener;
	// Maps Y to a row by its share of the height. For example, with height 540, y 100 gives 100 /
	// 540 * 27 = 5.0, which is "F". Touches above or below the view give indices that the range
	// checks below reject.
	int tempSelectedIndex = (int) (y / getHeight() * letters.length);

	switch (action)
	{
	case MotionEvent.ACTION_UP:
	    isTouching = false;
	    // Up clears the highlight without calling the listener.
	    selectedIndex = -1;
	    invalidate();
	    break;
	case MotionEvent.ACTION_DOWN:
	    isTouching = true;
	    // The oldSelectedIndex check stops repeat callbacks while the finger stays inside the same
	    // row.
	    if (oldSelectedIndex != tempSelectedIndex && listener != null && tempSelectedIndex >= 0 && tempSelectedIndex < letters.length)
	    {
		listener.onText(letters[tempSelectedIndex]);
		selectedIndex = tempSelectedIndex;
		invalidate();
	    }
	    break;
	case MotionEvent.ACTION_MOVE:
	    if (oldSelectedIndex != tempSelectedIndex && listener != null && tempSelectedIndex >= 0 && tempSelectedIndex < letters.length)
	    {
		listener.onText(letters[tempSelectedIndex]);
		selectedIndex = tempSelectedIndex;
		invalidate();
	    }
	    break;
	}
	return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
	super.onDraw(canvas);
	if (isTouching)
	{
	    // background
	    canvas.drawColor(Color.parseColor("#40000000"));
	}

	int height = getHeight();
	int width = getWidth();
	// Integer division. For example, 540 / 27 gives rows of 20 px, and any leftover pixels are
	// left blank at the bottom. A view shorter than 27 px gives rows of 0.
	int singleHeight = height / letters.length;
	// Recomputed on every draw, so a value given to setTextSize lasts only until the next onDraw.
	// For example, a 20 px row gives a text size of about 16.67.
	textSize = (float) (singleHeight / 1.2);

	for (int i = 0; i < letters.length; i++)
	{
	    paint.setColor(Color.BLACK);
	    paint.setTypeface(Typeface.DEFAULT);
	    paint.setAntiAlias(true);
	    paint.setTextSize(textSize);

	    if (i == selectedIndex)
	    {
		paint.setColor(Color.parseColor("#3399ff"));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setFakeBoldText(true);
	    }

	    float x = width / 2 - paint.measureText(letters[i]) / 2;
	    // The text baseline sits on the bottom edge of row i.
	    float y = singleHeight * i + singleHeight;
	    canvas.drawText(letters[i], x, y, paint);
	    // Clears the highlight settings so the next letter starts from a plain paint.
	    paint.reset();
	}
    }

    public boolean onTouchEvent(MotionEvent event)
    {
	return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(TextListener textListener)
    {
	touchingLetterListener = textListener;
    }

    public void setTextSize(float textSize)
    {
	this.textSize = textSize;
    }

}
