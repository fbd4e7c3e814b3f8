/*
 * Parses the response with a ResultHelper bound to the owner's activity. It writes the singerName
 * it finds into the SongItem given at construction, which loadSingerName passes as the task's live
 * song item.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;

/**
 * Sets the singer name of a song from the server response.
 *
 */
class SingerNameCallback extends AbstractResponseListener {
	
	SingerNameCallback(SongDownloader owner, SongItem song)
	{
		this.owner = owner;
		this.song = song;
	}
	
	@Override
	public void onReponse(NetStatus status, String url, String response)
	{
		// Failed statuses and unparsable bodies leave the singer unchanged. A parsed object
		// without the key stores null, because fastjson's getString returns null for a missing
		// key.
		if (status == NetStatus.eSuccessful)
		{
			ResultHelper parser = ResultHelper.getInstance(owner.activity);
			JSONObject jsonObj = parser.parseJson(response);
			if (jsonObj != null) {
				song.setSinger(jsonObj.getString("singerName"));
			}
		}
	}
	
	final SongDownloader owner;
	final SongItem song;
}
