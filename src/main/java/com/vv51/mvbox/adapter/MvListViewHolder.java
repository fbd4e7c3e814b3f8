/*
 * Groups the title, size, portrait and two icon views of one MV row with the MvListAdapter given
 * at construction; the view fields start null.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for one MV row's views, stored as the row view's tag.
 */
class MvListViewHolder{
	
	final MvListAdapter adapter;
	
	MvListViewHolder(MvListAdapter a){
		adapter=a;
	}

	TextView title;
	TextView fileSize;
	ImageView portrait;
	ImageView recordIcon;
		ImageView moreIcon;

}
