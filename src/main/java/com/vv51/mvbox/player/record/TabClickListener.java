/*
 * Handles clicks on the three tab titles of a RecordAdjustPanel. It resets all titles to gray,
 * whitens the clicked one, and moves the pager and cursor together to the matching page, reading
 * the panel's package-private fields directly.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import net.m618070.k70e43.R;

class TabClickListener implements View.OnClickListener{
    final RecordAdjustPanel owner;

    TabClickListener(RecordAdjustPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resetTextColors();
        switch (v.getId()) {
            case R.id.tv_volume_value:
                owner.volumeValueText.setTextColor(owner.activity.getResources().getColor(R.color.gray_ffffff));
                owner.viewPager.setCurrentItem(0);
                owner.cursor.setCurrentPosition(0);
                break;
            case R.id.tv_record_sync:
                owner.syncText.setTextColor(owner.activity.getResources().getColor(R.color.gray_ffffff));
                // Page 1 is the key-shift page, which exists only with accompaniment; this tab is
                // hidden otherwise.
                owner.viewPager.setCurrentItem(1);
                owner.cursor.setCurrentPosition(1);
                break;
            case R.id.tv_music_effect_value:
                owner.musicEffectValueText.setTextColor(owner.activity.getResources().getColor(R.color.gray_ffffff));
                // The effect page's index depends on whether the key-shift page was added: with
                // accompaniment the pages are [volume, key-shift, effect], so it is 2, otherwise
                // [volume, effect], so it is 1.
                if(owner.hasAccompany){
                    owner.viewPager.setCurrentItem(2);
                    owner.cursor.setCurrentPosition(2);
                }else{
                    owner.viewPager.setCurrentItem(1);
                    owner.cursor.setCurrentPosition(1);
                }
                break;
            default:
                break;
        }
    }
}
