/*
 * Receives each share outcome with the song and a target code: QQ 0, Weibo 4, Weixin 5.
 */
package com.vv51.mvbox.login.share;

import com.vv51.mvbox.module.SongBase;

public interface ShareListener {
	public void onShareResult(boolean result, SongBase item, int type);
}
