/*
 * Holds the child views of one SemiworksPlayerAdapter row, including the text shown when there are
 * no works.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

class SemiworksPlayerHolder
{
    public ImageView    userPhoto;
    public TextView     nickname;
    public ImageView    gender;
    public TextView     listens;
    public TextView     time;

    /**
     * The empty-state text, which the adapter makes visible only for the single row of an empty
     * list.
     */
    public TextView emptyView;

    /**
     * Looks up each view by id in the freshly inflated row. The adapter calls this once per
     * inflation, before storing the holder as the tag; until then, every field is null.
     */
    public void bindViews(View contentView) {
        this.userPhoto = (ImageView) contentView.findViewById(R.id.iv_semiworks_player_userphoto);
        this.nickname = (TextView)contentView.findViewById(R.id.tv_semiworks_player_nickname);
        this.gender = (ImageView) contentView.findViewById(R.id.iv_semiworks_player_gender);
        this.listens = (TextView)contentView.findViewById(R.id.tv_semiworks_player_listens);
        this.time = (TextView)contentView.findViewById(R.id.tv_semiworks_player_time);
        this.emptyView = (TextView)contentView.findViewById(R.id.tv_semiworks_player_notdata);
    }
}
