/*
 * Caches the child views of one MySpaceAdapter works or shares row. These cover the cover and play
 * area, the author and sharer headers, the reproduce section, the counters and the comment,
 * praise, share and sing-together controls. The constructor only records the adapter, so every
 * view field stays null until the code that creates the holder fills it in. Several fields have
 * similar names, such as shareCountView and shareCountView1, so check the assigning code before
 * reusing one.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MySpaceWorksViewHolder {
    final MySpaceAdapter adapter;

    ImageView worksPicView;

    TextView viewCountView;

    RelativeLayout container;

    ImageView coverView;

    ImageView playButton;

    TextView durationView;

    ImageView worksIconView;

    TextView titleView;

    ImageView genderView;

    TextView dateView;

    ImageView badgeView;

    ImageView levelView;

    ImageView crownView;

    TextView timeView;

    ImageView avatarView;

    TextView subtitleView;

    TextView commentCountView;

    View commentLayout;

    ImageView commentIconView;

    TextView likeCountView;

    View praiseLayout;

    View praiseIcon;

    TextView praiseTextView;

    View shareLayout;

    ImageView shareIconView;

    TextView shareCountView;

    TextView shareTextView;

    View shareDivider;

    ImageView shareHeadIcon;

    TextView shareNameView;

    View shareTitleLayout;

    View worksLayout;

    ImageView worksHeadIcon;

    TextView worksNameView;

    View worksIconLayout;

    View worksTitleLayout;

    View reproduceLayout;

    TextView reproduceNameView;

    TextView reproduceView;

    View worksDivider;

    View shareDivider2;

    View reproduceDivider;

    TextView worksCountView;

    TextView shareCountView1;

    View actionDivider;

    View describeWrap;

    ImageView reproduceImage;

    ImageView reproduceIcon;

    ImageView singTogetherView;

    TextView praiseCountView;

    ImageView favIconView;

    View commentIcon;

    TextView chorusNumView;

    TextView roomNumsView;

    TextView reproduceTextView;

    MySpaceWorksViewHolder(MySpaceAdapter adapter) {
        this.adapter = adapter;
    }
}
