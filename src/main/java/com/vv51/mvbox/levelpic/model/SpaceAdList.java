/*
 * Parses a JSON object whose spaceAD array lists ads, turning each element into a SpaceAd, with a
 * nested UpdateTime when present, and appends it to an internal list. Parsing stops quietly at the
 * first error and keeps the ads already added. Repeat calls append to earlier results, because the
 * list is never cleared here.
 */
package com.vv51.mvbox.levelpic.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SpaceAdList {
	private List<SpaceAd> items = null;
	@SuppressWarnings("unused")
	public void parseSpaceAds(String strAds) {
		try {
			JSONObject json = JSON.parseObject(strAds);
			if (json != null) {
				JSONArray array = json.getJSONArray("spaceAD");
				// A missing spaceAD array leaves the list unchanged.
				if(array == null){
					return;
				}
				for (Object element : array) {
					JSONObject item = (JSONObject) element;
					SpaceAd spaceAd = new SpaceAd(this);
					// Each numeric getter returns a boxed value. If a key is missing, unboxing
					// into an int or long setter throws, the catch ends parsing, and this ad and
					// all later ones are dropped.
					spaceAd.setAdId(item.getInteger("adID"));
					spaceAd.setCover(item.getString("cover"));
					spaceAd.setMemo(item.getString("memo"));
					spaceAd.setParam1(item.getString("param1"));
					spaceAd.setParam2(item.getString("param2"));
					spaceAd.setParam3(item.getString("param3"));
					spaceAd.setParam4(item.getString("param4"));
					spaceAd.setPriority(item.getInteger("priority"));
					spaceAd.setPubTime(item.getLong("pubTime"));
					spaceAd.setEndTime(item.getLong("endTime"));
					spaceAd.setStatus(item.getInteger("status"));
					spaceAd.setType(item.getInteger("type"));
					JSONObject updateTimeObj = item.getJSONObject("updateTime");
					// updateTime is optional, and without it the ad keeps a null updateTime.
					// Inside it, every field but time must be present, because time goes into a
					// Long setter and may be null.
					if (updateTimeObj != null) {
						UpdateTime updateTime = new UpdateTime(this);
						updateTime.setDate(updateTimeObj.getInteger("date"));
						updateTime.setDay(updateTimeObj.getInteger("day"));
						updateTime.setHours(updateTimeObj.getInteger("hours"));
						updateTime.setMinutes(updateTimeObj.getInteger("minutes"));
						updateTime.setMonth(updateTimeObj.getInteger("month"));
						updateTime.setSeconds(updateTimeObj.getInteger("seconds"));
						updateTime.setYear(updateTimeObj.getInteger("year"));
						updateTime.setTimezoneOffset(updateTimeObj.getInteger("timezoneOffset"));
						updateTime.setTime(updateTimeObj.getLong("time"));
						spaceAd.setUpdateTime(updateTime);
					}
					// Added only after every field has parsed, so a failed ad is never
					// half-stored.
					items.add(spaceAd);
				}

			}
		} catch (Throwable e) {
		}
	}

	public List<SpaceAd> getItems() {
		return items;
	}

	public SpaceAdList() {
		items = new ArrayList<SpaceAd>();
	}
}
