/*
 * Contract for showing work uploader info, with start/stop lifecycle and current song.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;

public interface UserInfoView {
	public void showUserInfo(WorkInfo info);
	public void start();
	public void stop();
	
	public void setSong(SongBase song);
}
