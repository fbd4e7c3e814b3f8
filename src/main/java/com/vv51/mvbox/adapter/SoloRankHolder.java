/*
 * Caches the rank, nickname, heat and photo views of one SoloRankAdapter row.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SoloRankHolder {
	final SoloRankAdapter adapter;
	TextView rankText;//排名
	TextView nicknameText;//昵称
	TextView heatText;//热度
	ImageView photo;

	SoloRankHolder(SoloRankAdapter adapter) {
		this.adapter = adapter;
	}
}
