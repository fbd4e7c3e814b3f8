/*
 * Binds the panel to its layout: initView looks up the title, shift arrows, shift bar and both
 * volume bars under rootView, registers the six effect items and finally wires the listeners
 * through the base class.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.BidirectionalSeekbar;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class RecordSoundPanelView extends RecordSoundPanel {

    private Logger logger = new Logger(RecordSoundPanelView.class.getName());

    public RecordSoundPanelView(BaseFragmentActivity activity, View rootView, boolean hasAccompany) {
        super(activity, rootView, hasAccompany);
    }

    @Override
    public void initView() {
        super.initView();
        logger.info("initView");
        // Clearing first means a repeated initView replaces the effect items rather than
        // accumulating them.
        effectButtons.clear();

        titleText = (TextView) rootView.findViewById(R.id.tv_move_sound_tittle);

        moveLeftIcon = (ImageView) rootView
                .findViewById(R.id.iv_move_sound_left);
        ViewDrawableHelper.setImageDrawable(activity, moveLeftIcon, R.drawable.move_sound_left);
        moveRightIcon = (ImageView) rootView
                .findViewById(R.id.iv_move_sound_right);
        ViewDrawableHelper.setImageDrawable(activity, moveRightIcon, R.drawable.move_sound_right);
        bidSeekbar = (BidirectionalSeekbar) rootView
                .findViewById(R.id.bid_seekbar);

        personVolumeSeekbar = (SeekBar) rootView
                .findViewById(R.id.sb_record_person_sound);
        personVolumeSeekbar.setThumb(ViewDrawableHelper.getDrawable(activity, R.drawable.record_progress_icon));
        // A maximum of 100 lets progress be shown directly in the percent string, so the default
        // voice value 80 reads as 80 percent.
        personVolumeSeekbar.setMax(100);
        personVolumeText = (TextView) rootView
                .findViewById(R.id.tv_record_voice_value);

        accompanyVolumeSeekbar = (SeekBar) rootView
                .findViewById(R.id.sb_record_accompany_sound);
        accompanyVolumeSeekbar.setThumb(ViewDrawableHelper.getDrawable(activity, R.drawable.record_progress_icon));
        accompanyVolumeSeekbar.setMax(100);
        accompanyVolumeText = (TextView) rootView
                .findViewById(R.id.tv_record_accompany_value);

        // Each item pairs a button view id with an effect type from 0 to 5; the type is what gets
        // saved and sent to the callback, and type 3, the default on first load, is the popular
        // button.
        effectButtons.put(R.id.iv_sound_effect_srcSing, new SoundEffectItem(activity, rootView,
                0, this));
        effectButtons.put(R.id.iv_sound_effect_rb, new SoundEffectItem(activity, rootView, 1,
                this));
        effectButtons.put(R.id.iv_sound_effect_rock, new SoundEffectItem(activity, rootView,
                2, this));
        effectButtons.put(R.id.iv_sound_effect_popular, new SoundEffectItem(activity, rootView,
                3, this));
        effectButtons.put(R.id.iv_sound_effect_dance, new SoundEffectItem(activity, rootView,
                4, this));
        effectButtons.put(R.id.iv_sound_effect_newworld, new SoundEffectItem(activity, rootView,
                5, this));

        // Must come last, since it sets listeners on the fields assigned above.
        bindListeners();

    }

}
