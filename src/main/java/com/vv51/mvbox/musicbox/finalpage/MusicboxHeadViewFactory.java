/*
 * Looks up the back icon, marquee title and animation icon in the presenter's host activity at
 * construction. initHeadView then shows the back icon and title, sends back clicks to the
 * presenter's clickListener and sets the title from tagText.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

class MusicboxHeadViewFactory extends HeadViewHolder {
    final MusicboxCategoryPresenter owner;

    public MusicboxHeadViewFactory(MusicboxCategoryPresenter owner) {
        super();
        this.owner = owner;

        owner.logger.info("create MusicboxHeadViewFactory");
        backIcon = (ImageView) owner.hostActivity.findViewById(R.id.iv_back);
        titleText = (TextView) owner.hostActivity.findViewById(R.id.marquee_textview);
        animIcon  = (ImageView) owner.hostActivity.findViewById(R.id.iv_animation);
    }

   public void initHeadView(){
        owner.logger.info("init MusicboxHeadViewFactory");
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(owner.clickListener);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(owner.tagText);
    }
}
