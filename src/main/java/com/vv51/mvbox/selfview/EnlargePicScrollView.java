/*
 * A scroll view that, when pulled down at the top, moves a background layout and the first child
 * down at different rates. On release it animates both back. setBackground must be called before
 * use, since recordStart and onScrollChanged use the background without a null check.
 * onInterceptTouchEvent passes horizontal drags to the children, and onTouchEvent feeds
 * handleTouch. handleTouch tracks direction in scrollState and sets consumed so the base scroll
 * ignores moves while the view is pulled. onScrollChanged scrolls the background along with the
 * content up to maxBottom and then notifies scrollListener.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.scrollview.BaseScrollView;

public class EnlargePicScrollView extends BaseScrollView
{
	private final float maxValue = 10000.0F;
	private float currentY = 10000.0F;
	private int menuTop;
	private int maxBottom;
	private int minTop;
	private int backgroundTop;
	private int backgroundBottom;
	private int currentTop;
	private int currentBottom;
	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;
	private View innerView;
	private RelativeLayout backgroundLayout;
	private View menuLayout;
	private float deltaY;
	private float startY;
	private boolean consumed = false;
	private Rect originalBounds = new Rect();
	private VoidCallback scrollListener;
	private boolean dragging = false;
	private int[] backgroundLocation = new int[2];
	private int[] menuLocation = new int[2];
	/**
	 * NOMAL, UP or DOWN. It returns to NOMAL whenever the scroll offset reaches 0.
	 */
	private ScrollDirection scrollState;
	private boolean atBottom;

	public EnlargePicScrollView(Context context) {
		super(context);
		this.scrollState = ScrollDirection.NOMAL;
		this.atBottom = false;
	}

	public EnlargePicScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollState = ScrollDirection.NOMAL;
		this.atBottom = false;
	}

	public EnlargePicScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scrollState = ScrollDirection.NOMAL;
		this.atBottom = false;
	}

	public void handleTouch(MotionEvent event) {
		switch(event.getAction()) {
		// Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
		case 0:
			this.recordStart(event);
			break;
		case 1:
			// A non-empty originalBounds means the child is displaced, so release animates it
			// back.
			if (this.isExpanded()) {
				this.animateBack();
			}

			if (this.getScrollY() == 0) {
				this.scrollState = ScrollDirection.NOMAL;
			}

			this.dragging = false;
			this.currentY = 0.0F;
			this.consumed = false;
			break;
		case 2:
			this.currentY = event.getY();
			this.deltaY = this.currentY - this.startY;
			// Any upward move switches to UP. The first downward move from NOMAL re-anchors
			// startY, so the pull distance is measured from where the turn happened.
			if (this.deltaY < 0.0F && this.scrollState == ScrollDirection.NOMAL) {
				this.scrollState = ScrollDirection.UP;
			} else if (this.deltaY < 0.0F && this.scrollState == ScrollDirection.DOWN) {
				this.scrollState = ScrollDirection.UP;
			} else if (this.deltaY > 0.0F && this.scrollState == ScrollDirection.NOMAL) {
				this.scrollState = ScrollDirection.DOWN;
				this.startY = event.getY();
				this.deltaY = 0.0F;
			}

			if (this.scrollState != ScrollDirection.UP) {
				if (this.scrollState == ScrollDirection.DOWN) {
					// Pulling takes over only when the scroll offset is no larger than the pulled
					// distance. For example, scrollY 0 and deltaY 30 starts a pull.
					if (this.getScrollY() <= this.deltaY) {
						this.consumed = true;
						this.dragging = true;
					}

					if (this.deltaY < 0.0F) {
						this.deltaY = 0.0F;
					}
				}
			} else {
				// While moving up, a positive delta is zeroed and the pull is cancelled, so the
				// base scroll handles the event.
				if (!(this.deltaY < 0.0F)) {
					this.deltaY = 0.0F;
				}

				this.dragging = false;
				this.consumed = false;
			}

			if (this.dragging) {
				if (this.backgroundLayout != null) {
					this.backgroundLayout.setVisibility(View.VISIBLE);
				}

				// The child's bounds are captured once when a pull begins. Each later move offsets
				// from these, not from the current position.
				if (this.originalBounds.isEmpty()) {
					this.originalBounds.set(this.innerView.getLeft(), this.innerView.getTop(), this.innerView.getRight(), this.innerView.getBottom());
				}

				// The background moves a quarter of the pull and the child half. For deltaY 200,
				// that is 50 and 100. Capping the background offset at |minTop| keeps a negative
				// top from passing 0.
				int backgroundOffset = (int)this.deltaY / 4;
				int innerOffset = (int)this.deltaY / 2;
				if (backgroundOffset >= Math.abs(this.minTop)) {
					backgroundOffset = Math.abs(this.minTop);
				}

				if (this.backgroundLayout.getTop() < 0) {
					this.currentTop = this.backgroundTop + backgroundOffset;
					this.currentBottom = this.backgroundBottom + backgroundOffset;
					this.backgroundLayout.layout(this.backgroundLayout.getLeft(), this.currentTop, this.backgroundLayout.getRight(), this.currentBottom);
				}

				// Caps the child's travel. For example, with minTop -100, maxBottom 300 and
				// menuTop 250, the child moves at most 150.
				if (innerOffset >= this.maxBottom - this.minTop - this.menuTop) {
					innerOffset = this.maxBottom - this.minTop - this.menuTop;
				}

				if (this.innerView.getTop() < this.maxBottom - this.minTop) {
					this.innerView.layout(this.originalBounds.left, this.originalBounds.top + innerOffset, this.originalBounds.right, this.originalBounds.bottom + innerOffset);
				}
			}
		}

	}

	public void recordStart(MotionEvent event) {
		this.startY = event.getY();
		this.backgroundTop = this.backgroundLayout.getTop();
		this.minTop = this.backgroundTop;
		this.currentTop = this.backgroundTop;
		this.backgroundBottom = this.backgroundLayout.getBottom();
		this.maxBottom = this.backgroundBottom;
		this.currentBottom = this.backgroundBottom;
	}

	public void animateBack() {
		// Layout snaps back at once, while the 700 ms translations start from the displaced
		// offset, so the views appear to slide home. setEmpty at the end marks the view as no
		// longer expanded.
		TranslateAnimation backgroundAnimation = new TranslateAnimation(0.0F, 0.0F, (float)Math.abs(this.backgroundTop - this.currentTop), 0.0F);
		backgroundAnimation.setDuration(700L);
		this.backgroundLayout.startAnimation(backgroundAnimation);
		this.backgroundLayout.layout(this.backgroundLayout.getLeft(), this.backgroundTop, this.backgroundLayout.getRight(), this.backgroundBottom);
		TranslateAnimation innerAnimation = new TranslateAnimation(0.0F, 0.0F, (float)this.innerView.getTop(), (float)this.originalBounds.top);
		innerAnimation.setDuration(700L);
		this.innerView.startAnimation(innerAnimation);
		this.innerView.layout(this.originalBounds.left, this.originalBounds.top, this.originalBounds.right, this.originalBounds.bottom);
		this.originalBounds.setEmpty();
	}

	public boolean isExpanded() {
		return !this.originalBounds.isEmpty();
	}

	/**
	 * Re-reads the first child as innerView, for use after children are replaced.
	 */
	public void reinflate() {
		this.onFinishInflate();
	}

	public RelativeLayout getBackgroundRl() {
		return this.backgroundLayout;
	}

	@Override
	protected void onFinishInflate() {
		if (this.getChildCount() > 0) {
			this.innerView = this.getChildAt(0);
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Runs for every intercepted event, so startY and the background bounds are refreshed on
		// each one.
		this.recordStart(event);
		switch(event.getAction()) {
		case 0:
			this.totalDy = 0.0F;
			this.totalDx = 0.0F;
			this.lastX = event.getX();
			this.lastY = event.getY();
			break;
		case 2:
			float x = event.getX();
			float y = event.getY();
			this.totalDx += Math.abs(x - this.lastX);
			this.totalDy += Math.abs(y - this.lastY);
			this.lastX = x;
			this.lastY = y;
			// Once horizontal movement since the touch-down exceeds vertical movement, the gesture
			// is not intercepted and the children keep it.
			if (this.totalDx > this.totalDy) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Refreshes the pull limits from the current positions of the background and menu after
		// each layout pass.
		if ((this.backgroundLayout != null) & (this.menuLayout != null)) {
			this.minTop = this.backgroundLayout.getTop();
			this.maxBottom = this.backgroundLayout.getBottom();
			this.menuTop = this.menuLayout == null ? 0 : this.menuLayout.getTop();
		}

	}

	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		if (scrollY == 0) {
			this.scrollState = ScrollDirection.NOMAL;
		}

		// The background scrolls with the content until the offset passes maxBottom. From then it
		// is pinned at maxBottom, and atBottom prevents repeating that scrollTo.
		if (scrollY < this.maxBottom + 1) {
			this.backgroundLayout.scrollTo(0, scrollY);
			this.atBottom = false;
		} else if (!this.atBottom) {
			this.atBottom = true;
			this.backgroundLayout.scrollTo(0, this.maxBottom);
		}

		if (this.scrollListener != null) {
			this.scrollListener.onTrigger();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.innerView != null) {
			this.handleTouch(event);
		}

		// While a pull is active, the event is swallowed so the base scroll view does not scroll
		// as well.
		return this.consumed ? true : super.onTouchEvent(event);
	}

	public void setBackground(RelativeLayout background) {
		this.backgroundLayout = background;
	}

	public void setMenuLayout(View menu) {
		this.menuLayout = menu;
	}

	public void setOnScrollListener(VoidCallback listener) {
		this.scrollListener = listener;
	}
}
