/*
 * Holds references to every view of one works row, from the outer layouts and selection check to
 * the praise, comment and reshare icons, counters and layouts, the flower count and the
 * description text. The adapter can keep all of a row's views in one object. Unlike the other
 * holders, it takes no constructor argument and keeps no adapter reference.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 每一个item中UI的控件
 */
class MyWorksViewHolder {
    /**
     * Plain holder of row views with no behaviour; nothing here assigns the fields, so each stays
     * null until the code that inflates the row fills it in.
     */
    RelativeLayout rootLayout;

    RelativeLayout contentLayout;

    ImageView checkView;

    RelativeLayout actionLayout;

    View spacerView;

    View dividerView;

    ImageView iconView;

    LinearLayout leftLayout;

    LinearLayout centerLayout;

    LinearLayout rightLayout;

    ImageView thumbView;

    ImageView badgeView;

    TextView titleView;

    ImageView markView;

    TextView statusView;

    TextView extraView;

    TextView subtitleView;

    TextView detailView;

    ImageView arrowView;

    TextView countView;

    TextView hintView;

    TextView timeView;

    ImageView closeView;

    TextView moreView;

    ImageView arrowIcon;

    ImageView headIcon;

    ImageView mvIcon;

    View worksInfoView;

    /**
     * The praise, comment and reshare icons each have a matching count view and layout below; a
     * row update has to change all three of a group to stay consistent.
     */
    ImageView praiseIcon;

    ImageView commentIcon;

    ImageView reproducedIcon;

    TextView nicknameView;

    TextView songNameView;

    TextView playTimesView;

    TextView praiseNumView;

    TextView commentNumView;

    TextView reproduceNumView;

    ImageView chorusIcon;

    LinearLayout shareTimesLayout;

    LinearLayout commentTimesLayout;

    LinearLayout flowerCountLayout;

    TextView flowerCountView;

    RelativeLayout praiseLayout;

    RelativeLayout commentLayout;

    RelativeLayout reproducedLayout;

    View describeWrap;

    TextView describeView;
}
