/*
 * Reads and replaces the song list kept in slot 2 of the activity's ListCacheManager, through one
 * shared instance that holds no state of its own.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;

import java.util.List;

public class ActivityModuleHelper {
	private static final ActivityModuleHelper INSTANCE = new ActivityModuleHelper();
	public static ActivityModuleHelper getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * Returns whatever the cache holds in slot 2; updateModuleList writes the same slot.
	 */
	public ListData getModule(BaseFragmentActivity activity){
			ListCacheManager listCacheManager = activity.getService(ListCacheManager.class);
		return listCacheManager.getList(2);

	}
	public void updateModuleList(BaseFragmentActivity activity,List<SongBase> songs){
			ListCacheManager listCacheManager = activity.getService(ListCacheManager.class);
		listCacheManager.putSongList(2, songs);
	}
}
