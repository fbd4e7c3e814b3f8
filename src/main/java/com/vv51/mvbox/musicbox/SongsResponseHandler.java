/*
 * Turns a JSON songs reply into a list of SongBase objects and posts it to the owner's handler as
 * message code 2. The status argument is not read. A reply that fails to parse or has no songs
 * array posts nothing.
 */
package com.vv51.mvbox.musicbox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

class SongsResponseHandler extends AbstractResponseListener{

	final MusicboxRouter owner;

	SongsResponseHandler(final MusicboxRouter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReponse(NetStatus status, String url, String result) {
		ResultHelper helper = ResultHelper.getInstance(owner.context);
		JSONObject json = helper.parseJson(result);
		if (json != null) {
			JSONArray songs = helper.getJSONArray(json, "songs");
			if (songs != null) {
				int size = songs.size();
				List<SongBase> ptr = new ArrayList<SongBase>(size);
				// Null entries are skipped, so the posted list can be shorter than the array. An
				// empty array still posts an empty list.
				for (int i = 0; i < size; i++) {
					JSONObject js = songs.getJSONObject(i);
					if (js != null) {
						SongBase song = SongFactory.createSong(true);
						SongBase.fillFromJson(song, js);
						ptr.add(song);
					}
				}
				owner.handler.sendMessage(owner.handler.obtainMessage(2, ptr));
			}
		}
	}
}
