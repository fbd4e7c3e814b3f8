/*
 * Holds the views of one singer list row and switches the row between two layouts: a full singer
 * entry with photo, background, arrow, song count and shadow, and a compact text-only row used for
 * an initial letter or a section header. The collapsed flag is true while the full singer layout
 * is showing, so visibility changes run only when a recycled row actually switches layout and
 * otherwise only its text is restyled.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.module.ArtistInfo;

import net.m618070.k70e43.R;

public class SingerItemHolder extends SingerItemViews {

	protected View itemView = null;
	protected boolean collapsed = true;

	public SingerItemHolder(View itemView) {
		this.itemView = itemView;
		// Views are looked up once here, so later bind calls never search the row again.
		bindViews();
	}

	private void bindViews() {
		this.singerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_singer_photo);
		this.backgroundView = (ImageView) itemView.findViewById(R.id.iv_singer_bg);
		this.photoView = (ImageView) itemView.findViewById(R.id.iv_singer_photo);
		this.goIcon = (ImageView) itemView.findViewById(R.id.iv_singer_go);
		this.nameText = (TextView) itemView.findViewById(R.id.tv_singer_name_item);
		this.numText = (TextView) itemView.findViewById(R.id.tv_singer_num);
		this.shadowView = (View) itemView.findViewById(R.id.rl_shadow_online);
	}

	public ImageView getPhotoView() {
		return photoView;
	}

	// Collapse the item so it shows only an initial letter.
	public void showInitial(char letter) {
		if (collapsed) {
			collapsed = false;
			this.singerLayout.setVisibility(View.GONE);
			this.backgroundView.setVisibility(View.GONE);
			this.goIcon.setVisibility(View.GONE);
			this.numText.setVisibility(View.GONE);
			this.shadowView.setVisibility(View.GONE);
			this.nameText.setBackgroundResource(R.color.white);
		}
		// Color and size are reset on every call because a recycled compact row may still carry
		// header styling.
		this.nameText.setTextColor(0xFF333333);
		this.nameText.setTextSize(15);
		this.nameText.setText(String.valueOf(letter));
	}

	// Expand and bind it with singer info.
	public void bindSinger(ArtistInfo singer) {
		// photoView is made visible here even though neither compact method hides it.
		if (!collapsed) {
			collapsed = true;
			this.singerLayout.setVisibility(View.VISIBLE);
			this.numText.setVisibility(View.VISIBLE);
			this.shadowView.setVisibility(View.VISIBLE);
			this.nameText.setBackgroundResource(R.color.transparent);
			this.photoView.setVisibility(View.VISIBLE);
			this.backgroundView.setVisibility(View.VISIBLE);
			this.goIcon.setVisibility(View.VISIBLE);
		}
		// The song count fills the %d of this label; it is rewritten on every bind since rows are
		// reused.
		this.numText.setText(String.format("\u5171%d\u9996\u6b4c\u66F2", singer.getSongCount()));
		this.nameText.setTextColor(0xFF333333);
		this.nameText.setTextSize(17);
		this.nameText.setText(singer.getArtistName());
	}

	public void showHeader(String headerName) {
		if (collapsed) {
			collapsed = false;
			this.singerLayout.setVisibility(View.GONE);
			this.backgroundView.setVisibility(View.GONE);
			this.goIcon.setVisibility(View.GONE);
			this.numText.setVisibility(View.GONE);
			this.shadowView.setVisibility(View.GONE);
			this.nameText.setBackgroundResource(R.color.white);
		}
		// Headers use red text at size 15, letters grey at 15 and singer names grey at 17, so the
		// three row kinds look different.
		this.nameText.setTextColor(0xFFE65048);
		this.nameText.setTextSize(15);
		this.nameText.setText(String.valueOf(headerName));
	}
}
