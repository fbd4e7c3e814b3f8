/*
 * Plain public holder of the activity, song and callback for a player panel; nothing is checked.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;

public class PlayerPanelParams {

	/**activity相关*/
	public BaseFragmentActivity activity;
	/**当前歌曲*/
	public SongBase song;
	/**面板点击回调*/
	public SpaceAvCallback panelCallback;
}
