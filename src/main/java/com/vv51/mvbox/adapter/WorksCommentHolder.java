/*
 * Caches a comment row's child views, filled once in WorksCommentAdapter.getView and reused when
 * the row is recycled to show another comment.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WorksCommentHolder {

	final WorksCommentAdapter adapter;

	WorksCommentHolder(final WorksCommentAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayout container;
	ImageView avatar;
	TextView nickname;
	TextView content;
	TextView time;
	ImageView commentIcon;
	View contentLayout;
}
