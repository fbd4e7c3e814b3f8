package com.vv51.mvbox.my;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Holds a fixed list of page views; each page is its own view, so isViewFromObject compares
 * identities.
 */
public class WorksPagerAdapter extends PagerAdapter {
	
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
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}


	@Override
	public Object instantiateItem(ViewGroup arg0, int position) {
		// arg0 ==container
		this.activity.log.info("MyPagerAdapter instantiateItem");
		// Adds the view to the container here and removes it in destroyItem; a view must not
		// already have a parent when it is added.
		arg0.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		// arg0 ==container arg1 ==position arg2 ==object
		this.activity.log.info("MyPagerAdapter destroyItem");
		arg0.removeView((View) arg2);	
	}

}
