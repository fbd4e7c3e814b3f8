/*
 * Serves pager pages from a caller-owned fragment list. getCount and getItem read the list live;
 * the other overrides only call super. The list must therefore not change size without the pager
 * being told.
 */
package com.vv51.mvbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter
{
	private List<Fragment> fragments;
	

	public FragmentListPagerAdapter(FragmentManager fragmentManager,List<Fragment> fragments)
	{
		super(fragmentManager);
		this.fragments=fragments;
	}

	/**
	 * Removes the page object by calling super, so the fragment manager detaches the fragment here.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);//删除页卡
	}

	@Override
	public int getCount()
	{
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
		// position yet, so replacing an entry whose page already exists does not reach the pager
		// here.
		return (Fragment)this.fragments.get(position);
	}


	@Override
	public int getItemPosition(Object object)
	{
		// The super default is POSITION_UNCHANGED, so notifyDataSetChanged keeps pages that
		// already exist in place.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return super.instantiateItem(container, position);
	}

	

}
