/*
 * Callbacks from the work panel; the chorus and publish taps come from CoverClickListener's
 * buttons.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.WorkInfo;

public interface SpaceAvCallback {

	/**
	 * 作品改变回调
	 * 
	 * @param workInfo
	 */
	void onSongInfoChanged(WorkInfo workInfo);
	
	/**
     * 合唱发布回调
     * 
     */
	void onPublishClick();
	
	/**
	 * 合唱点击回调
	 * 
	 */
	void onChorusClick();
}
