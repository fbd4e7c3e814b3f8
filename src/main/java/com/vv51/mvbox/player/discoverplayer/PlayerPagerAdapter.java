/*
 * Serves pager pages from a fragment list kept by reference: getCount is the list size and getItem
 * returns the instance at that index, never a new fragment.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class PlayerPagerAdapter extends FragmentStatePagerAdapter {
    
	private final List<Fragment> fragments;
	
	public PlayerPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		
		fragments=list;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

}
