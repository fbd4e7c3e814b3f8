/*
 * Caches the widgets of one share row so MySpaceSharesAdapter can rebind a recycled view without
 * repeated lookups; createHolder fills the fields and getView stores the holder as the row's tag.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShareItemViewHolder {
	
	ShareItemViewHolder(MySpaceSharesAdapter adapter) {
		this.adapter = adapter;
	}
	
	final MySpaceSharesAdapter adapter;

	ImageView avatar;
	TextView sharedText;
	TextView idText;
	TextView contentText;
	
	View describeWrap;
	TextView describeText;
	
	View worksInfoView;
	ImageView worksHeadIcon;
	TextView nicknameText;
	TextView songNameText;
	ImageView headsetIcon;
	TextView playTimesText;
	View shareTimesLayout;
	ImageView reproduceIcon;
	TextView reproduceTimesText;

	View commentTimesLayout;
	ImageView resingCommentIcon;
	ImageView mvIcon;
	TextView commentNum;

	

	View flowerCountLayout;
	TextView flowerCountText;

	ImageView arrowIcon;

	ImageView praiseIcon;
	TextView praiseNum;
	ImageView commentIcon;
	TextView commentTimesText;
	
	/**
	 * Its tag holds the praise state, 1 or 3, which is read when it is tapped and rewritten by
	 * refreshPraiseIcon.
	 */
	LinearLayout praiseLayout;
	LinearLayout commentLayout;
	
	View deleteCoverView;
	ImageView chorusIcon; //歌曲类型为合唱时，才显示图标，否则gone
	ImageView singTogetherIcon;
	TextView timeText;
	ImageView authenticatedSign;
	ImageView authenticatedSignDup;

}
