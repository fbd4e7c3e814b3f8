/*
 * Opens the singer detail screen for a tapped list row. It takes the ArtistInfo at the tapped
 * position, logs a timed stats event when the artist's extra JSON marks it as hot, and starts
 * MusicboxSingerActivity with the picture link, name, id as a string and song count, passing
 * fe_source on when this list was itself opened with it.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;

class SingerNameItemClickListener implements AdapterView.OnItemClickListener {
	final SingerNameListController controller;

	SingerNameItemClickListener(SingerNameListController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View v, int pos, long id) {
		controller.logger.info("onItemClick --> " + pos);
		ArtistInfo item = (ArtistInfo) controller.adapter.getItem(pos);
		if (item != null) {
			controller.logger.info("onItemClick --> singer name is : " + item.getArtistName() + " pingyin is : "
					+ item.getPinYinInitial() + " isHot : " + item.getExtra());
			// The extra is the JSON string the hot and sod parsers wrote; getBooleanValue yields
			// false for a missing key, so only hot artists log the event.
			JSONObject jsonObject = JSONObject.parseObject(item.getExtra());
			if (jsonObject != null && jsonObject.getBooleanValue("isHot"))
				controller.presenter.getActivity().getService(StatsReporter.class).logTimed(MusicLibTag.getValue(), 5, 11L);
			Intent intent = new Intent(controller.presenter.getActivity(), MusicboxSingerActivity.class);
			intent.putExtra("image_url", item.getPic1Link());
			intent.putExtra("title", item.getArtistName());
			intent.putExtra("msg", item.getArtistId().toString());
			intent.putExtra("songNumber", item.getSongCount());
            if (controller.sourceFlag == 1)
                intent.putExtra("fe_source", 1);
			controller.presenter.getActivity().startActivity(intent);
		}
	}
}
