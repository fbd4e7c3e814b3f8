/*
 * Turns a horizontal strip into a column indicator, typically for tabs. The constructors inflate a
 * layout containing an image and read an optional drawable attribute. setInitColoum then finds the
 * child views, measures the cursor image and splits the screen width into equal columns. After
 * that, setCurrentPosition moves the image between columns: it jumps straight there while the view
 * is hidden and animates while it is visible. setInitColoum must run before any position or colour
 * method, because only it assigns cursorContainer and cursorImage.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ResourceStyles;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class CursorView extends RelativeLayout {

	private RelativeLayout cursorContainer;
	private ImageView cursorImage;

	private BaseFragmentActivity activity;

	private Logger log = new Logger(CursorView.class.getName());
	private static Logger classLogger = new Logger(CursorView.class.getName());

	/** 动画图片偏移量 */
	private int cursorOffset;
	/** 动画图片宽度 */
	private int cursorWidth;
	DisplayMetrics metrics = new DisplayMetrics();
	Matrix matrix = new Matrix();

	private int currentPosition = 0;

	private int itemWidth;

	private Drawable cursorDrawable;

	public CursorView(Context context) {
		this(context, null, 0);
	}

	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		readAttributes(context, attrs);
	}

	public CursorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// The context is cast to BaseFragmentActivity, so this view can only be inflated from such
		// an activity; any other context throws ClassCastException.
		activity = (BaseFragmentActivity) context;
		LayoutInflater.from(activity).inflate(R.layout.item_cursor, this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ResourceStyles.CursorView);
		// Index 0 is the only styleable read here. When it is absent, cursorDrawable stays null
		// and setInitColoum falls back to the slide_bar resource.
		if (typedArray.hasValue(0)) {
			cursorDrawable = typedArray
					.getDrawable(0);
		}
		typedArray.recycle();
	}

	/**
	 * 设置游标位置
	 */
	public void setCuresorPosition(int alpha) {
		// Resetting first makes the translation absolute. Without it, repeated calls would add up
		// their offsets.
		matrix.reset();
		matrix.postTranslate(alpha, 0);
		cursorImage.setImageMatrix(matrix);// 重设初试位置和缩放比例等属性
	}

	public void setCurrentPosition(int position) {
		if (getVisibility() != View.VISIBLE) {
			// While hidden, the image is shifted at once by the difference between the old and new
			// columns. For example, with itemWidth 100, moving from column 1 to 3 calls
			// scrollBy(-200, 0).
			cursorImage.scrollBy(itemWidth * currentPosition - itemWidth
					* position, 0);
		} else {
			// The scroll offset is cleared because the animation below positions the image by
			// absolute column offsets.
			cursorImage.scrollTo(0, 0);
			setCurrentPositionWithAnimation(position);
		}
		// This is stored last because both branches above need the previous column.
		currentPosition = position;
	}

	/**
	 * 设置当前位置
	 */
	public void setCurrentPositionWithAnimation(int position) {
		TranslateAnimation animation = new TranslateAnimation(itemWidth
				* currentPosition, itemWidth * position, 0, 0);
		animation.setFillAfter(true);// 图片在移动立即结束位置
		animation.setDuration(300);
		cursorImage.startAnimation(animation);
		cursorImage.post(new CursorIdleTask(this));
	}

	public void setCursorBackgroundColor(int color) {
		cursorContainer.setBackgroundColor(color);
		cursorImage.setBackgroundColor(color);
	}

	/**
	 * 设置列数
	 * 
	 * @param coloum 列数
	 */
	public void setInitColoum(int coloum) {
		// The child views are looked up here rather than in the constructor.
		cursorContainer = (RelativeLayout) findViewById(R.id.rl_iv_cursor);
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);
		ViewDrawableHelper.setImageDrawable(getContext(), cursorImage,
				R.drawable.slide_bar);
		if (null == cursorDrawable) {
			cursorWidth = BitmapFactory.decodeResource(getResources(),
					R.drawable.slide_bar).getWidth();
			log.info("src bmp width: ---------->> " + cursorWidth);
		} else {
			cursorImage.setImageDrawable(cursorDrawable);
			cursorWidth = cursorDrawable.getIntrinsicWidth();
			log.info("new bmp width: ---------->> " + cursorWidth);
		}
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);// 获取分辨率
		int screenWidth = metrics.widthPixels;
		// With a screen 1080 px wide, 3 columns and a 120 px cursor, the offset is (360 - 120) / 2
		// = 120 and itemWidth is 360, one column. Integer division can make itemWidth a few pixels
		// smaller than the true column width.
		cursorOffset = (screenWidth / coloum - cursorWidth) / 2;
		itemWidth = cursorOffset * 2 + cursorWidth;
		setCuresorPosition(cursorOffset);
	}

}
