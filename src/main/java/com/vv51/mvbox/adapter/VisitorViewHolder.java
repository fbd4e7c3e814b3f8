/*
 * Holds one visitor grid item's views. RecentVisitorsAdapter fills them on inflate and reads them
 * back from the item's tag on reuse; the constructor only sets most fields to null before getView
 * assigns them.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VisitorViewHolder 
{
    final RecentVisitorsAdapter adapter;

	ImageView authSign;
	ImageView photo;
	TextView  nickname;
	ImageView genderIcon;
	TextView  visitTime;
	View divider;
	ImageView levelIcon;
	
	VisitorViewHolder(RecentVisitorsAdapter recentVisitorsAdapter) 
	{
		adapter = recentVisitorsAdapter;
		authSign = null;
		photo = null;
		nickname = null;
		genderIcon = null;
		visitTime = null;
		levelIcon = null;
	}
}
