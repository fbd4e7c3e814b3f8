/*
 * Binds the page header: the constructor looks up the back icon, marquee title and animation icon
 * on the activity, and initHeadView sets their visibility, text and click handling for a page
 * type. Only the type 2 branch does any work. The activity's clickListener and songListTag must
 * therefore be ready before initHeadView is called.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

/**
 * adapter ListView的头部2
 *
 */
class MusicboxFinalPageHeadViewFactory extends HeadViewHolder {

    final MusicboxFinalPageActivity activity;

    public MusicboxFinalPageHeadViewFactory(MusicboxFinalPageActivity activity) {
        this.activity = activity;
        activity.logger.info("create MusicboxHeadViewFactory");
        backIcon = (ImageView) activity.findViewById(R.id.iv_back);
        titleText = (TextView) activity.findViewById(R.id.marquee_textview);
        animIcon = (ImageView) activity.findViewById(R.id.iv_animation);
    }

    /**
     * The switch unboxes pageType, so a null Integer throws a NullPointerException.
     */
    public void initHeadView(Integer pageType) {
        activity.logger.info("init MusicboxHeadViewFactory");
        // Page types 1 and 3 reuse the type 2 setup. Any other type leaves the header views
        // untouched.
        switch (pageType) {
            case 1:
                initHeadView(2);
                break;
            case 2:
                backIcon.setVisibility(ImageView.VISIBLE);
                backIcon.setOnClickListener(activity.clickListener);
                titleText.setVisibility(ImageView.VISIBLE);
                titleText.setText(activity.songListTag);
                animIcon.setVisibility(ImageView.INVISIBLE);
                ((android.view.View) animIcon.getParent()).setVisibility(ImageView.INVISIBLE);
                animIcon.setOnClickListener(activity.clickListener);
                break;
            case 3:
                initHeadView(2);
                break;
        }
    }
}
