/*
 * Caches the views of one works row. MyWorksListAdapter.createHolder fills every field once and
 * stores the holder as the row's tag, so getView and updateSong can rebind a recycled row without
 * repeating findViewById.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WorksViewHolder {

    final MyWorksListAdapter adapter;

    ImageView arrowIcon;
    ImageView headIcon;
    ImageView authIcon;
    ImageView mvIcon;
    View worksInfoView;
    ImageView praiseIcon;
    ImageView commentIcon;
    ImageView reproduceIcon;
    TextView nicknameText;
    TextView songNameText;
    TextView playTimesText;
    TextView timeText;
    TextView praiseNumText;
    TextView commentNumText;
    TextView reproduceNumText;
    /**
     * Clickable areas that getView gives fresh listeners on every bind; praiseLayout's tag also
     * holds the row's praise state, 0 or 2.
     */
    RelativeLayout praiseLayout;
    RelativeLayout commentLayout;
    RelativeLayout reproduceLayout;
    LinearLayout shareTimesLayout;
    LinearLayout commentTimesLayout;
    LinearLayout flowerCountLayout;
    TextView describeText;
    View describeWrap;
    TextView flowerCountText;
    ImageView chorusIcon;
    ImageView privateLockIcon;
    ImageView singTogetherIcon;

    WorksViewHolder(MyWorksListAdapter adapter) {
        this.adapter = adapter;
    }
}
