/*
 * A LinkMovementMethod for TextViews that fires a ClickableSpan on finger-up and highlights it on
 * finger-down, while other gestures fall through to plain Touch scrolling.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

// 仅在点中ClickableSpan时消费触摸事件
public class LinkClickMovement extends LinkMovementMethod {
	static LinkClickMovement instance;

	/**
	 * Creates one shared instance on the first call and returns that same instance afterwards.
	 */
	public static LinkClickMovement getInstance() {
		if (instance == null) {
			instance = new LinkClickMovement();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		boolean ret;
		int action;
		action = event.getAction();
		// Moves and other actions go straight to Touch so the text can still scroll; only DOWN and
		// UP are hit-tested against spans.
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
			ret = Touch.onTouchEvent(widget, buffer, event);
		} else {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts view coordinates to layout coordinates: a tap at x=50 with 10px left
			// padding and scrollX 30 lands at layout x=70.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				} else if (action == MotionEvent.ACTION_DOWN) {
					// TextView的点击样式
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
				}

				ret = true;

			} else {
				// With no span under the finger, any highlight is cleared and false is returned,
				// so this method does not consume the touch.
				Selection.removeSelection(buffer);

				Touch.onTouchEvent(widget, buffer, event);
				ret = false;
			}
		}
		return ret;
	}
}
