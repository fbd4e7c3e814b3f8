/*
 * Draws one lyric line as white text with a black shadow, and overlays the sung part in the item's
 * color up to the current progress. A triangular countdown cursor is drawn before a long gap.
 * updateProgress is fed playback times and posts redraws through the handler. When a line
 * completes, a timed fade-out hides it, its end shows the next line from the parent view, and the
 * following fade-in end re-enables progress updates. restart bypasses this cycle to show a given
 * line at once.
 */
package com.vv51.mvbox.player.ksc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class KscTextView extends TextView {

	KscItem currentItem = null;
	KscItem nextItem = null;
	private Paint fillPaint = null;
	private int startOffset = 0;
	private int fontSize = 60;
	private float progress = 0;
	private float progressEnd = 0.01f;
	private Paint strokePaint = null;
	private boolean canDraw = false;
	private KSCView parentView = null;
	private int alignMode = 0;
	private Context context = null;
	private int screenWidth;
	private int margin = 0;
	private boolean isCountdown;
	private Paint cursorPaint;

	private int drawX = 0;
	private int drawY = 0;
	private float gradientStart;
	private float gradientEnd;

	boolean readyToShow = true;
	AlphaAnimation fadeOutAnimation = null;
	AlphaAnimation fadeInAnimation = null;
	private final int fadeOutBaseDuration = 300;
	/**
	 * 0x384 is 900, used as the fade-in duration in milliseconds until scheduleFadeOut sets a
	 * computed one.
	 */
	private final int fadeInBaseDuration = 0x384;
	private int displayDuration = 0;
	private int hideDelay = 0;
	private int fadeOutDuration = 0;
	private int fadeInDuration = 0;
	long lastTime = 0;
	Handler handler = new KscTextHandler(this);
	/**
	 * While true, showItem skips the fade-in and updateProgress never schedules a fade-out.
	 */
	private boolean restarting = false;
	private int[] paddings;

	Logger logger = new Logger(getClass().getName());
	private int highlightOffset = 0;
	private final String tag = "KSCTextView";

	public KscTextView(Context context, int alignMode, String tag) {
		super(context);
		logger.info("KSCTextView");
		this.context = context;
		this.alignMode = alignMode;
		// The context must be an Activity, or this cast throws. The margin is one thirtieth of the
		// screen width, for example 36px on a 1080px screen.
		Activity fragmentActivity = (Activity) this.context;
		WindowManager windowMgr = fragmentActivity.getWindowManager();

		Display display = windowMgr.getDefaultDisplay();
		screenWidth = display.getWidth();
		margin = screenWidth / 30;
		setMinimumHeight(80);
		fontSize = getResources().getDimensionPixelSize(R.dimen.KscFontSize);
		logger.info("fontSize:" + fontSize);
		initPaints(fontSize);
		initAnimations();
	}

	/**
	 * Draws a right triangle filled red on the left and white on the right, split at
	 * gradientStart. Over the last 3000 ms before the line starts, the red part grows from 1% to
	 * the full width; with 1500 ms left, offset 0.5 puts the split at the middle.
	 */
	private void drawCursor(Canvas canvas, KscItem item, int offset) {
		float baseSize = 0.9F * fontSize;

		float size = 4 * baseSize / 3;
		float yBase = 1.1f * fontSize;

		float xBase = size * 0.1F + (alignMode == 1 ? drawX - 4 * fontSize
				* 1.1F / 3 : 0);

		Path path = new Path();
		path.moveTo(xBase, yBase);
		path.lineTo(xBase + size, yBase);
		path.lineTo(xBase, yBase - baseSize);
		path.close();

		LinearGradient drawGradient = new LinearGradient(xBase - size * 0.1F,
				0, size + xBase, 0, new int[] { 0xffff0000, 0xffffffff },
				new float[] { gradientStart, gradientEnd }, Shader.TileMode.CLAMP);

		cursorPaint.setShader(drawGradient);
		canvas.drawPath(path, cursorPaint);
	}

	/**
	 * Each pass uses a gradient that is opaque left of progress and transparent past progressEnd,
	 * so only the sung part covers the white base text from drawShadow. The first pass draws a
	 * translucent dark outline and the second pass the fill. The prefix is always drawn in full,
	 * while the text is drawn only once progress exceeds 0.02.
	 */
	private void drawGradientText(Canvas canvas, KscItem item) {
		int normal = item.getNormalColor();

		LinearGradient strokeGradient = new LinearGradient(drawX
				+ item.getPrefixWidth(), 0, drawX + item.getPrefixWidth()
				+ this.currentItem.getTotalWidth(), 0,
				new int[] { 0x55333333, 0x00000000 }, new float[] { progress,
						progressEnd }, Shader.TileMode.CLAMP);

		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(2.5f);
		fillPaint.setColor(0x55333333);
		fillPaint.setShader(null);
		canvas.drawText(item.getPrefix(), drawX, drawY, fillPaint);
		fillPaint.setShader(strokeGradient);
		if (progress > 0.02) {
			canvas.drawText(item.toString(),
					drawX + item.getPrefixWidth(), drawY, fillPaint);
		}

		LinearGradient drawGradient = new LinearGradient(drawX
				+ item.getPrefixWidth(), 0, drawX + item.getPrefixWidth()
				+ this.currentItem.getTotalWidth(), 0, new int[] { normal,
				0x00000000 }, new float[] { progress, progressEnd },
				Shader.TileMode.CLAMP);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setShadowLayer(0, 0, 0, 0);
		fillPaint.setColor(normal);
		fillPaint.setShader(null);
		canvas.drawText(item.getPrefix(), drawX, drawY, fillPaint);
		fillPaint.setShader(drawGradient);
		if (progress > 0.02) {
			canvas.drawText(item.toString(),
					drawX + item.getPrefixWidth(), drawY, fillPaint);
		}

	}

	private void initPaints(int fontSize) {

		logger.info("initPaint");
		fillPaint = new Paint();
		fillPaint.setTextSize(fontSize);
		fillPaint.setAntiAlias(true);
		// strokePaint also measures items in showItem, so offsets and widths match the base text
		// it draws.
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setTextSize(fontSize);
		cursorPaint = new Paint();
		cursorPaint.setAntiAlias(true);
		cursorPaint.setStyle(Paint.Style.FILL);
		cursorPaint.setStrokeWidth(5);
		cursorPaint.setColor(0xffee322f);
	}

	private void initAnimations() {
		logger.info("initAnimaition");
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeOutAnimation.setDuration(fadeOutBaseDuration);
		fadeInAnimation.setDuration(fadeInBaseDuration);
		// The fade-out end shows the next item and the fade-in end sets readyToShow, which chains
		// one line into the next.
		fadeOutAnimation.setAnimationListener(new KscNextItemListener(this));
		fadeInAnimation.setAnimationListener(new KscFadeOutListener(this));
	}

	/**
	 * A black stroke with a drop shadow is drawn first, then white fill on top, for both prefix
	 * and text.
	 */
	private void drawShadow(Canvas canvas, KscItem item) {

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f);
		strokePaint.setShadowLayer(2f, 1.7f, 1.7f, 0xff000000);
		strokePaint.setColor(Color.BLACK);
		canvas.drawText(item.getPrefix(), drawX, drawY, strokePaint);
		canvas.drawText(item.toString(), drawX + item.getPrefixWidth(), drawY,
				strokePaint);

		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setShadowLayer(0, 0, 0, 0);
		strokePaint.setColor(Color.WHITE);
		canvas.drawText(item.getPrefix(), drawX, drawY, strokePaint);
		canvas.drawText(item.toString(), drawX + item.getPrefixWidth(), drawY,
				strokePaint);
	}

	/**
	 * Right-aligns the full line with a margin of 1.2 times a thirtieth of the screen. Because
	 * screenWidth/30 is integer division, a 1080px screen with a 500px line gives 1080 - 500 -
	 * 43.2, cut to 536.
	 */
	private int computeRightX(KscItem item) {
		return (int) (screenWidth - item.getFullWidth() - screenWidth / 30
				* 1.2);
	}

	/**
	 * Clearing readyToShow stops updateProgress until the next fade-in ends. The gap between this
	 * line's end and the next line's start, or 3000 with no next line, sets the timings. For a
	 * 1000 ms gap, hideDelay, the fade-out and the fade-in all become 300 ms; message 2 then hides
	 * the line after hideDelay.
	 */
	private void scheduleFadeOut() {
		readyToShow = false;
		nextItem = parentView.nextLine();
		int duration = nextItem != null ? nextItem.getStartTime()
				- currentItem.getEndTime() : 3000;
		displayDuration = duration;
		this.hideDelay = duration * 3 / 10 < 700 ? duration * 3 / 10 : 700;
		this.fadeOutDuration = duration * 3 / 10 < 700 ? duration * 3 / 10
				: 700;
		this.fadeInDuration = duration * 2 / 10 < 400 ? duration * 3 / 10 : 400;
		if (this.fadeOutDuration < 0)
			this.fadeOutDuration = 0;
		if (this.fadeInDuration < 0)
			this.fadeInDuration = 0;
		this.fadeOutAnimation.setDuration(this.fadeOutDuration);
		this.fadeInAnimation.setDuration(this.fadeInDuration);
		this.handler.sendEmptyMessageDelayed(2, this.hideDelay);
	}

	/**
	 * Does nothing while a fade is pending; currentItem and parentView must be set. The countdown
	 * applies only before the line starts and only when the gap since the previous line's end
	 * exceeds 7000 ms. A progress of -1 is shown as 0, and reaching 1 outside restart mode
	 * schedules the fade-out.
	 */
	public void updateProgress(int currentTime) {
		if (readyToShow) {
			this.progress = this.currentItem.progressAt(currentTime);
			KscItem lastItem = parentView.getLine(currentItem.getIndex() - 1);
			int lastEndTime = lastItem == null ? 0 : lastItem.getEndTime();
			isCountdown = currentItem.getStartTime() - lastEndTime > 7000 ? currentItem
					.getStartTime() - currentTime >= 0 : false;
			if (isCountdown) {
				float offset = (currentItem.getStartTime() - currentTime) / 3000.0f;
				offset = offset >= 0.99f ? 0.99f : offset;
				gradientStart = 1.0f - offset;
				gradientEnd = gradientStart + 0.01f;
			}
			progress = progress == -1 ? 0 : progress;
			if (this.restarting) {
				progressEnd = progress + 0.01f;
				handler.sendEmptyMessage(0);
			} else {
				if (progress != -1 && readyToShow) {
					progressEnd = progress + 0.01f;
					handler.sendEmptyMessage(0);
					if (progress < 1 || this.restarting)
						;
					else
						scheduleFadeOut();
				}
			}
		}
	}

	/**
	 * A null item only disables drawing. Otherwise progress is reset, the item is measured on
	 * first use, and x is placed by alignMode; the fade-in message is skipped while restarting.
	 */
	public void showItem(KscItem nextItem) {
		if (nextItem != null) {
			canDraw = true;
			progress = 0;
			progressEnd = 0.01f;
			currentItem = nextItem;
			if (currentItem.getCharCount() == 0)
				currentItem.measure(strokePaint);
			drawX = alignMode == 0 ? margin
					: computeRightX(currentItem);
			drawY = fontSize;
			if (!this.restarting)
				handler.sendEmptyMessageDelayed(1, 0);
		} else {
			canDraw = false;
		}
	}

	/**
	 * Shows the item at once with no fade, cancels any running animation and jumps progress to
	 * time. Without useParent the view stays in restart mode, so lines keep being redrawn but
	 * never fade out on their own.
	 */
	public void restart(KscItem item, int time, boolean useParent) {
		this.restarting = true;
		setVisibility(VISIBLE);
		showItem(item);
		clearAnimation();
		readyToShow = true;
		if (currentItem != null) {
			updateProgress(time);
		}
		if (useParent) {
			this.parentView.setAutoRefresh(true);
			this.restarting = false;
		}
	}

	public boolean isActive() {
		return canDraw;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canDraw && currentItem != null) {
			// Left-aligned x is recomputed on every draw, so a countdown shifts the text right to
			// make room for the cursor: fontSize 60 gives 88px.
			if (alignMode == 0) {
				if (isCountdown) {
					drawX = (int) (4 * fontSize * 1.1f / 3);
				} else
					drawX = screenWidth / 30;
			}
			if (isCountdown)
				drawCursor(canvas, currentItem, highlightOffset);
			drawShadow(canvas, currentItem);
			drawGradientText(canvas, currentItem);
		}
	}

	/**
	 * @return the currentItem
	 */
	public KscItem getKscItem() {
		return currentItem;
	}

	/**
	 * @return the kscParent
	 */
	public KSCView getKscParent() {
		return parentView;
	}

	/**
	 * @param canDraw
	 *            the canDraw to set
	 */
	public void setCanDraw(boolean canDraw) {
		this.canDraw = canDraw;
	}

	/**
	 * @param currentItem
	 *            the currentItem to set
	 */
	public void setKscItem(KscItem currentItem) {
		// Unlike showItem, this neither measures nor repositions the item, and does not change
		// canDraw.
		progress = 0;
		progressEnd = 0.01f;
		this.currentItem = currentItem;
	}

	/**
	 * @param kscParent
	 *            the kscParent to set
	 */
	public void setKscParent(KSCView kscParent) {
		parentView = kscParent;
	}

	/**
	 * @param paddings
	 *            the paddings to set
	 */
	public void setPaddings(int[] paddings) {
		this.paddings = paddings;
	}

}
