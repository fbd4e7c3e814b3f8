/*
 * Makes a ScrollView with a stretchy pull: dragging down by at least the current scroll offset
 * slides a separately supplied background layout by a quarter of the drag and the first child by
 * half, and both animate back on release. onTouchEvent feeds handleTouchEvent, which sets consumed
 * so the base class stops scrolling during a pull. onScrollChanged keeps the background's scroll
 * in step with this view and calls the FinishCallback on every change. setBackground must be
 * called before any touch or scroll, because backgroundLayout is dereferenced without null checks.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class PersonalScrollView extends ScrollView {
	/**
	 * Non-empty only during a pull: it is filled on the first pulling move and emptied by
	 * animateBack, and isMoved reports exactly that.
	 */
	private Rect originalRect = new Rect(); // 空矩形，存放内容布局的原始位置
	private boolean consumed; // 是否消耗当前Touch 事件
	private float startY;
	private float currentY = 10000f;
	private final float maxDistance = 10000f; // 最大标记值
	private RelativeLayout backgroundLayout;// 背景布局
	private View menuLayout; // 菜单布局
	private int originTop;
	private int originBottom;
	private int currentTop;
	private int currentBottom;
	private int backgroundTop;
	private int backgroundBottom;
	private int menuTop;
	private float deltaY;
	private View contentView;
	private boolean pulling = false;
	private float lastX, lastY, totalDx, totalDy;
	private SlideDirection state = SlideDirection.NOMAL;
	private FinishCallback scrollListener;

	// 滚动位置已超过背景底部的标记
	private boolean scrollLimitReached = false;

	public PersonalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void animateBack() {
		// 当Touch事件结束，背景布局和内容布局以动画回到原来的位置
		TranslateAnimation tranAnim = new TranslateAnimation(0, 0, Math.abs(originTop - currentTop), 0);
		tranAnim.setDuration(700);
		backgroundLayout.startAnimation(tranAnim);
		// 调用layout方法重新放置它的位置
		backgroundLayout.layout(backgroundLayout.getLeft(), originTop, backgroundLayout.getRight(), originBottom);
		TranslateAnimation innerAnim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
		innerAnim.setDuration(700);
		contentView.startAnimation(innerAnim);
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}

	public void handleTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			recordTouchDown(event);
			break;
		case MotionEvent.ACTION_UP:
			if (isMoved()) { // 如果我们使用了动画移动，则需开启一个动画返回原来的位置
				animateBack();
			}
			if (getScrollY() == 0) {
				state = SlideDirection.NOMAL;
			}
			// 取消标记以及复位操作
			currentY = 0; // 重置 currentY
			pulling = false;
			consumed = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// 最核心的操作就是计算垂直方向手指移动的距离
			currentY = event.getY(); // 当前Y
			deltaY = currentY - startY;

			// The first move while NOMAL fixes the direction; it stays UP or DOWN until the scroll
			// is 0 on release or in onScrollChanged.
			if (deltaY < 0 && state == SlideDirection.NOMAL) { // 当往上滑动时，改变当前状态
				state = SlideDirection.UP;

			} else if (deltaY > 0 && state == SlideDirection.NOMAL) { // 当往下滑动时，改变当前状态
				state = SlideDirection.DOWN;
				// 重新标记初始起点
				startY = event.getY();
				deltaY = 0;
			}

			if (state == SlideDirection.UP) {
				deltaY = (deltaY < 0 ? deltaY : 0);
				pulling = false;
				consumed = false;

			} else if (state == SlideDirection.DOWN) {
				// At scrollY 0 this holds from the first DOWN move, since deltaY is at least 0;
				// from then on consumed keeps super.onTouchEvent from scrolling.
				if (getScrollY() <= deltaY) {
					consumed = true;
					pulling = true;
				}
				deltaY = (deltaY < 0 ? 0 : deltaY);
			}

			if (pulling) {
				// 存储下内容布局原始位置数据
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
				}

				// 背景布局移动滑动距离的四分之一，内容布局移动滑动距离的一半
				int dy = (int) deltaY / 4;
				int inner = (int) deltaY / 2;
				// 背景布局的移动距离不超过其顶部偏移量
				dy = (dy >= Math.abs(backgroundTop) ? Math.abs(backgroundTop) : dy);
				if (backgroundLayout.getTop() < 0) {
					currentTop = originTop + dy;
					currentBottom = dy + originBottom;
					backgroundLayout.layout(backgroundLayout.getLeft(), currentTop, backgroundLayout.getRight(), currentBottom);

				}
				// 处理内容布局的移动
				inner = (inner >= (backgroundBottom - backgroundTop) - (menuTop) ? (backgroundBottom - backgroundTop) - (menuTop) : inner);

				if ((contentView.getTop() < backgroundBottom - backgroundTop)) {
					contentView.layout(originalRect.left, originalRect.top + inner, originalRect.right, originalRect.bottom + inner);
				}

			}
			break;
		default:
			break;
		}
	}

	public void recordTouchDown(MotionEvent event) {
		startY = event.getY();
		// Also called from onInterceptTouchEvent on every event, not only DOWN, so startY and the
		// origin bounds follow the latest intercepted position.
		currentTop = originTop = backgroundLayout.getTop();
		currentBottom = originBottom = backgroundLayout.getBottom();
	}

	public boolean isMoved() {
		return !originalRect.isEmpty();
	}

	@Override
	protected void onFinishInflate() {
		// 取第一个子视图作为内容布局
		if (getChildCount() > 0) {
			this.contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		recordTouchDown(e);

		boolean intercepted = false;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = e.getX();
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = e.getX();
			float y = e.getY();

			totalDx += Math.abs(x - lastX);
			totalDy += Math.abs(y - lastY);

			lastX = x;
			lastY = y;

			// 如果是横向移动则不拦截
			if (totalDx > totalDy) {
				return false;
			}
			break;

		default:
			break;
		}
		intercepted = super.onInterceptTouchEvent(e);
		return intercepted;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if ((backgroundLayout != null) & (menuLayout != null)) {
			backgroundTop = backgroundLayout.getTop();
			backgroundBottom = backgroundLayout.getBottom();
			menuTop = (menuLayout != null ? menuLayout.getTop() : 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (t == 0) {
			state = SlideDirection.NOMAL;
		}

		// While the scroll is within backgroundBottom the background scrolls with this view; past
		// it, the background is pinned at backgroundBottom once, and the flag stops scrollTo
		// repeating on later changes.
		if (t < (backgroundBottom + 1)) {
			backgroundLayout.scrollTo(0, t);
			scrollLimitReached = false;
		} else if (!scrollLimitReached) {
			scrollLimitReached = true;
			backgroundLayout.scrollTo(0, backgroundBottom);
		}

		if (scrollListener != null) {
			scrollListener.onFinish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (contentView != null) {
			handleTouchEvent(event);
		}
		// Returning true during a pull keeps ScrollView from scrolling; otherwise the base class
		// handles the event.
		return (consumed ? true : super.onTouchEvent(event));
	}

	public void setBackground(RelativeLayout backgroundLayout) {
		this.backgroundLayout = backgroundLayout;
	}

	public void setMenuLayout(View layout) {
		this.menuLayout = layout;
	}

	public void setOnScrollListener(FinishCallback listener) {
		this.scrollListener = listener;
	}
}
