/*
 * Header holder for the singer page. The constructor looks up the back icon, title marquee and
 * animation icon in the host activity. showHeadView later makes the back icon and title visible,
 * wires the back icon to the page's click listener and shows the page title.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.musicbox.finalpage.HeadViewHolder;

import net.m618070.k70e43.R;

class MusicboxHeadView extends HeadViewHolder {
    final MusicboxSingerPage owner;

    public MusicboxHeadView(MusicboxSingerPage singer_page) {
        owner = singer_page;
        owner.log.debug("create MusicboxHeadViewFactory");
        this.backIcon = ((ImageView) owner.hostActivity.findViewById(R.id.iv_back));
        this.titleText = ((TextView) owner.hostActivity.findViewById(R.id.marquee_textview));
        this.animIcon = ((ImageView) owner.hostActivity.findViewById(R.id.iv_animation));
    }

    /**
     * Reads owner.clickListener and owner.title when called, so values assigned after this call
     * are not picked up; the animation icon is looked up but never changed here.
     */
    public void showHeadView() {
        owner.log.debug("init MusicboxHeadViewFactory");
        this.backIcon.setVisibility(View.VISIBLE);
        this.backIcon.setOnClickListener(owner.clickListener);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText(owner.title);
    }
}
