/*
 * Pages the activity's prebuilt tab views. Each page's key object is the View itself, which is
 * added to the container when instantiated and removed when destroyed. The adapter never creates
 * views.
 */
package com.vv51.mvbox.my;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WorksPagerAdapter extends PagerAdapter {
	
	/**
	 * Page views, one per tab; the page count follows this list's size.
	 */
	public List<View> views;
	
	final MyWorksInfoActivity activity;

	public WorksPagerAdapter(MyWorksInfoActivity activity, List views) {
		this.activity = activity;
		this.activity.log.info("new MyPagerAdapter");
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the page
		// key.
		return view == object;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		this.activity.log.info("MyPagerAdapter instantiateItem");
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		this.activity.log.info("MyPagerAdapter destroyItem");
		// The key is the View that instantiateItem returned, so the cast matches what was added.
		container.removeView((View) object);	
	}

}
