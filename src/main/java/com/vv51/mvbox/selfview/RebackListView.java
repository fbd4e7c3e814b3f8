/*
 * A list view whose header image stretches while the user drags down and then returns to its
 * resting height. The constructor inflates the header layout, measures the image and adds the
 * header to the list. Touch handling then resizes the image: it samples the resting height at each
 * ACTION_DOWN, grows the image during ACTION_MOVE and shrinks it back on ACTION_UP. Because the
 * resting height is read from the laid-out image on every press, a bitmap set through
 * setHeaderBitmap changes it. The image is always given RelativeLayout params, so its parent in
 * the header layout is expected to be a RelativeLayout.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import net.m618070.k70e43.R;

public class RebackListView extends ListView {

	private float downY;
	/**
	 * 头部图片的最小高度
	 */
	private int minHeight;
	/**
	 * Last height applied during a drag; ACTION_UP shrinks from this value back toward minHeight.
	 */
	private int currentHeight;
	private View headerView;
	ImageView headerImage;
	private int itemWidth;
	private float moveY;
	Context context;

	public RebackListView(Context context) {
		super(context);
		initView(context);
	}

	public RebackListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RebackListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		headerView = View.inflate(context, R.layout.header_listview, null);// 加载图片的布局文件
		headerImage = (ImageView) headerView.findViewById(R.id.iv);

		// Measures the image before the list has laid it out, using the specs built in
		// measureView.
		measureView(headerImage);// 测量view
		itemWidth = LayoutParams.MATCH_PARENT;
		addHeaderView(headerView);// 添加headerView到listview

	}

	/**
	 * @param child
	 *            需要测量的View
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so only a non-negative fixed width yields
		// an EXACTLY width spec. The MATCH_PARENT and WRAP_CONTENT values fall into the
		// unconstrained case.
		int childWidthSpec = ViewGroup
				.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// The resting height is the header image's laid-out height, which a bitmap set later
			// changes.
			minHeight = headerImage.getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			moveY = ev.getY();
			// The header grows by half the drag distance. With minHeight 200, a 120px drag down
			// gives 200 + 60 = 260. Dragging upward gives a height below the resting one.
			currentHeight = (int) (minHeight + (moveY - downY) / 2);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, currentHeight);
			headerImage.setLayoutParams(params);
			break;
		case MotionEvent.ACTION_UP:
			// Steps down 2px at a time until the height drops below minHeight, all within this one
			// event, then snaps the image to exactly minHeight.
			while (minHeight<=currentHeight) {
				currentHeight=currentHeight-2;
				RelativeLayout.LayoutParams stepParams = new RelativeLayout.LayoutParams(itemWidth, currentHeight);
				headerImage.setLayoutParams(stepParams);
				invalidate();
			}
			RelativeLayout.LayoutParams finalParams = new RelativeLayout.LayoutParams(itemWidth, minHeight);
			headerImage.setLayoutParams(finalParams);
			invalidate();
			break;
		}
		// The list still receives every event so it keeps scrolling, but true is returned whatever
		// the list did with it.
		super.onTouchEvent(ev);
		return true;
	}
	
	public void setHeaderBitmap(Bitmap bitmap){
		headerImage.setImageBitmap(bitmap);
		invalidate();
	}
}
