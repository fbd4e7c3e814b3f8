/*
 * Horizontally scrolling tab bar bound to a ViewPager. setViewPager installs a TabPagerListener on
 * the pager and builds one tab per adapter page inside the TabStrip child. Each tab comes either
 * from the custom layout set by setTabViewIds or from createTabView. Title and icon views are kept
 * in lists indexed by page, which refreshTabTitle, setIconVisible and setActiveTabColor use.
 * setTabViewIds and setDivideEquale only affect tabs built by a later setViewPager call.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class UnderlineSlidingTabLayout extends HorizontalScrollView {
	/**
	 * Margin, in dp, left before a tab that is scrolled into view; it is converted to pixels once,
	 * in scrollOffset.
	 */
	private static final int TITLE_OFFSET_DIPS = 24;

	private boolean divideEqually = false;
	private int iconViewId;
	private int titleViewId;
	private int tabItemLayout;

	private ArrayList<TextView> titleViews = new ArrayList<TextView>();
	private ArrayList<ImageView> iconViews = new ArrayList<ImageView>();
	private ServiceFactory container ;
	LoginService loginManager ;

	private int scrollOffset;
	final TabStrip tabStrip;
	ViewPager viewPager;
	OnPageChangeListener pageChangeListener;
	OnPageSelectListener pageSelectListener;

	public UnderlineSlidingTabLayout(Context context) {
		this(context, null);
	}

	public UnderlineSlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public UnderlineSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		container = VVApplication.from(getContext()).getServiceContainer();
		loginManager = container.getService(LoginService.class);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// At density 3.0 this gives 72 pixels.
		scrollOffset = (int)(getResources().getDisplayMetrics().density * TITLE_OFFSET_DIPS);

		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	}

	public void setDivideEquale(boolean flag) {
		divideEqually = flag;
	}

	public void setTabViewIds(int layoutId, int titleViewId, int imageViewId) {
		this.tabItemLayout = layoutId;
		this.titleViewId = titleViewId;
		this.iconViewId = imageViewId;
	}

	public void refreshTabTitle(int pos) {
		PagerAdapter adapter = viewPager.getAdapter();
		// The position must be valid both for the adapter and for the tab views already built,
		// which can differ if the adapter changed after populateTabs ran.
		if ((pos >= 0) && (pos < adapter.getCount()) && (pos < titleViews.size())) {
			TextView lb = titleViews.get(pos);
			if (lb != null) {
				lb.setText(adapter.getPageTitle(pos));
			}
		}
	}

	public void setIconVisible(int pos, boolean visible) {
		if ((pos >= 0) && (pos < iconViews.size())) {
			ImageView iconView = iconViews.get(pos);
			if (iconView == null) {
				return;
			}
			if (visible) {
				iconView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the icon's space, so the title does not shift when the icon
				// hides.
				iconView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setActiveTabColor(int pos, int activeColor, int inactiveColor) {
		// Every title gets one of the two colors; a position outside the range leaves all tabs
		// inactive.
		for (int i = 0; i < titleViews.size(); i++) {
			TextView v = titleViews.get(i);
			if (i == pos) {
				v.setTextColor(activeColor);
			} else {
				v.setTextColor(inactiveColor);
			}
		}
	}

	/**
	 * Set the custom {@link TabColorizer} to be used by the tab strip.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	/**
	 * Sets the colors to be used for indicating the selected tab.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.setSelectedIndicatorColors(colors);
	}

	/**
	 * Sets the colors to be used for tab dividers.
	 */
	public void setDividerColors(int... colors) {
		tabStrip.setDividerColors(colors);
	}

	/**
	 * Set the {@link OnPageChangeListener} kept by this layout.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setOnPageSelectListener(OnPageSelectListener listener) {
		pageSelectListener = listener;
	}

	/**
	 * Set the {@link ViewPager} whose pages are shown as tabs. The tabs are rebuilt
	 * from the pager's adapter.
	 *
	 * @param viewPager - ViewPager to hook up the tabs to.
	 */
	public void setViewPager(ViewPager viewPager) {
		// Old tabs are removed first; passing null leaves the strip empty.
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(new TabPagerListener(this));
			populateTabs();
		}
	}

	private void populateTabs() {
		final PagerAdapter adapter = viewPager.getAdapter();
		final OnClickListener tabClickListener = new TabClickListener(this);
		final int layoutId = this.tabItemLayout;
		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView titleView = null;
			ImageView iconView = null;
			// A layout id of 0 means no custom layout; the default TextView is then both the tab
			// and its title, and the icon stays null.
			if (layoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(layoutId, tabStrip, false);
				titleView = (TextView) tabView.findViewById(titleViewId);
				iconView = (ImageView) tabView.findViewById(iconViewId);
				ViewDrawableHelper.setBackground(getContext(), iconView, R.drawable.show_chathot);
				
			}

			if (tabView == null) {
				tabView = createTabView(getContext());
			}

			if (titleView == null && TextView.class.isInstance(tabView)) {
				titleView = (TextView) tabView;
			}

			// Width 0 with weight 1 on every tab splits the strip's width equally. The cast
			// requires the tab's layout params to be LinearLayout.LayoutParams.
			if (divideEqually) {
				LinearLayout.LayoutParams layParam = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				layParam.width = 0;
				layParam.weight = 1;
				layParam.height = LayoutParams.MATCH_PARENT;
				tabView.setLayoutParams(layParam);
			}

			// A title view must exist here, either found by titleViewId or the tab itself when it
			// is a TextView.
			titleView.setText(adapter.getPageTitle(i));
			// Inserting at i keeps each list index equal to its page index, which is the lookup
			// the refresh and color methods use.
			titleViews.add(i, titleView);
			iconViews.add(i, iconView);
			
			tabView.setOnClickListener(tabClickListener);
			tabStrip.addView(tabView);
		}
	}

	/**
	 * Create the default tab view used when no custom tab layout is set.
	 */
	protected TextView createTabView(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// The theme's selectable background gives touch feedback; it and all-caps are applied only
		// on platform versions that support them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			TypedValue outValue = new TypedValue();
			getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			ViewDrawableHelper.setBackground(getContext(),tv, outValue.resourceId);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// If we're running on ICS or newer, enable all-caps
			tv.setAllCaps(true);
		}

		// The padding is 16dp on all sides, which is 32 pixels at density 2.0.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);

		return tv;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			// Once attached, scrolls so the pager's current tab is visible, with no partial
			// offset.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Scrolls so the tab's left edge, plus positionOffset in pixels, sits scrollOffset from the
	 * left; out-of-range indices do nothing.
	 */
	void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = tabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;

			// The first tab with no offset scrolls to its own left edge. Otherwise the margin is
			// kept: a tab at left 400, with offset 0 and margin 72, gives scrollX 328.
			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child or are mid-scroll, make sure we obey the offset
				targetScrollX -= scrollOffset;
			}

			scrollTo(targetScrollX, 0);
		}
	}

}
