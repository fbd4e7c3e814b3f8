/*
 * Holds the avatar, title, subtitle and badge views of one row, plus its owning
 * AssociateSearchAdapter.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AvatarTextHolder {
	final AssociateSearchAdapter adapter;
	ImageView avatarImage;//头像
	TextView titleText;//标题
	TextView subtitleText;//副标题
	ImageView badgeImage;

	AvatarTextHolder(AssociateSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
