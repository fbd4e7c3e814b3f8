/*
 * Turns one item of the sodArtists JSON array into an ArtistInfo just as HotArtistParser does and
 * appends it to the controller's singers list after the hot artists, but marks its extra JSON with
 * isHot set to false, so tapping it logs no hot-artist stats event. Items whose trimmed name is
 * empty are skipped.
 */
package com.vv51.mvbox.musicbox.singerpage;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.view.JsonItemCallback;
import com.vv51.mvbox.util.view.PinyinConverter;

import java.util.Locale;

class SodArtistParser implements JsonItemCallback {
	final SingerNameListController controller;

	SodArtistParser(SingerNameListController controller) {
		this.controller = controller;
	}

	@Override
	public Object convertItem(JSONObject jobj) {
		ArtistInfo artistInfo = new ArtistInfo();
		artistInfo.setArtistId(jobj.getInteger("artistID"));
		artistInfo.setArtistName(jobj.getString("name").trim());
		artistInfo.setNewTime(jobj.getString("newTime"));
		artistInfo.setMvCount(jobj.getInteger("nmv"));
		artistInfo.setSongCount(jobj.getInteger("nsong"));
		artistInfo.setPic1Link(controller.encodePathSegment(jobj.getString("piclink1")));
		if (!StringUtils2.isEmpty(artistInfo.getArtistName().trim())) {
			String pinyin = jobj.getString("pinYinInitial").trim();
			pinyin = StringUtils2.isEmpty(pinyin) ? PinyinConverter.getInstance().convertString(artistInfo.getArtistName())
					: pinyin;
			artistInfo.setPinYinInitial(pinyin.toUpperCase(Locale.getDefault()));
			artistInfo.setInitial(jobj.getString("nickNamePinYin"));

			artistInfo.setSongNum(jobj.getInteger("songNum"));
			artistInfo.setSpaceId(jobj.getInteger("spaceID"));

			// The flag is written right before the JSON string is read, so each item's extra
			// carries its own isHot value.
			controller.configHelper.putThreadJsonValue("isHot", false);
			artistInfo.setExtra(controller.configHelper.getThreadJsonString(true));

			controller.singers.add(artistInfo);
		}

		return null;
	}

}
