/*
 * Binds the shared title bar views inherited from HeadViewHolder: it shows the back icon and
 * title, routes clicks on the back and animation icons to TitleBarClickListener, and lets the
 * presenter set the title text. It must be built after the activity's content view is set, since
 * the views are found by id.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.musicbox.finalpage.HeadViewHolder;

import net.m618070.k70e43.R;

public class SingerNameTitleBar extends HeadViewHolder {
	protected SingerNamePresenter presenter = null;

	public SingerNameTitleBar(SingerNamePresenter presenter) {
		this.presenter = presenter;
		bindViews();
	}

	private void bindViews() {
		this.animIcon = (ImageView) presenter.getActivity().findViewById(R.id.iv_animation);
		this.backIcon = (ImageView) presenter.getActivity().findViewById(R.id.iv_back);
		this.titleText = (TextView) presenter.getActivity().findViewById(R.id.tv_title);

		this.animIcon.setOnClickListener(clickListener);
		this.backIcon.setVisibility(View.VISIBLE);
		this.backIcon.setOnClickListener(clickListener);
		this.titleText.setVisibility(View.VISIBLE);
	}

	private View.OnClickListener clickListener = new TitleBarClickListener(this);

	public void setTitle(String title) {
		this.titleText.setText(title);
	}
}
