/*
 * Caches the views of one friend search row; every view field starts null and
 * SocialSearchFriendAdapter.getView fills them right after construction. owner refers to the
 * adapter that created the holder.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.selfview.CareButton;

class SocialFriendViewHolder {
    final SocialSearchFriendAdapter owner; 
    
    ImageView avatarView;
    TextView nameView;
    TextView infoView;
    CareButton careButton;
    ImageView levelIcon;

    SocialFriendViewHolder(SocialSearchFriendAdapter owner) {
        this.owner = owner;

        this.avatarView = null;
        this.nameView = null;
        this.infoView = null;
        this.careButton = null;
        this.levelIcon = null;
    }
}
