/*
 * Drives the recording sound panel: two volume seek bars, a set of sound-effect buttons and a
 * bidirectional bar that shifts the sound, reporting user changes to a SoundPanelCallback. A
 * subclass's initView fills the protected view fields and effectButtons, then calls bindListeners.
 * loadSoundSettings must run before saveSoundSettings, because it is what assigns prefs. Volume
 * and effect settings live in the "RecordEffectArgs" shared preferences, and currentEffect carries
 * the selected effect type from load, through clicks, to save. Volume events name the channel with
 * 1 for the voice bar and 2 for the accompaniment bar.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.BidirectionalSeekbar;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class RecordSoundPanel implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener{

    private Logger logger = new Logger(RecordSoundPanelView.class.getName());
    private SharedPreferences prefs;

    protected TextView titleText;
    protected ImageView moveLeftIcon;
    protected ImageView moveRightIcon;
    protected BidirectionalSeekbar bidSeekbar;

    protected SeekBar personVolumeSeekbar;
    protected SeekBar accompanyVolumeSeekbar;
    protected TextView personVolumeText;
    protected TextView accompanyVolumeText;

    /**
     * Keyed by the view id of each effect button; onClick passes that id to selectEffect, which
     * looks the item up here, so only ids put in by initView may reach it.
     */
    protected Map<Integer, SoundEffectItem> effectButtons
            = new HashMap<Integer, SoundEffectItem>();

    /**
     * Must be set through setCallback before the user touches any control, since the listeners
     * call it without a null check.
     */
    SoundPanelCallback callback;

    protected BaseFragmentActivity activity;

    protected View rootView;

    /**
     * Decides whether the accompaniment volume is loaded from and saved to preferences; when false
     * the bar is forced to 0 on load.
     */
    public boolean hasAccompany;

    /**
     * Holds the type code of the selected effect, not a view id; for example the rock button's
     * item has type 2.
     */
    private int currentEffect;

    public RecordSoundPanel(BaseFragmentActivity activity, View rootView, boolean hasAccompany) {
        this.activity = activity;
        this.rootView = rootView;
        this.hasAccompany = hasAccompany;
    }

    /**
     * Empty here; a subclass looks up the views and fills effectButtons, and must do so before any
     * other method touches the view fields.
     */
    public void initView() {
    }

    public void setCallback(SoundPanelCallback callback) {
        this.callback = callback;
    }

    /**
     * Turns both volume bars and every effect item on or off together.
     */
    protected void setAccompanyEnabled(boolean enabled) {
        personVolumeSeekbar.setEnabled(enabled);
        accompanyVolumeSeekbar.setEnabled(enabled);

        for (Map.Entry<Integer, SoundEffectItem> item
                : effectButtons.entrySet()) {
            SoundEffectItem i = item.getValue();
            i.setItemEnabled(enabled);
        }
    }

    /**
     * Disabled controls are dimmed to alpha 40 of 255 and the bar gets the disabled thumb;
     * enabling restores full alpha 255 and the normal thumb.
     */
    protected void setMoveControlsEnabled(boolean enabled) {
        moveLeftIcon.setEnabled(enabled);
        moveRightIcon.setEnabled(enabled);
        bidSeekbar.setEnabled(enabled);
        if (!enabled) {
            moveLeftIcon.setAlpha(40);
            moveRightIcon.setAlpha(40);
            bidSeekbar.setThumbDrawable(activity.getResources().getDrawable(R.drawable.record_progress_unenable_icon));
        } else {
            moveLeftIcon.setAlpha(255);
            moveRightIcon.setAlpha(255);
            bidSeekbar.setThumbDrawable(activity.getResources().getDrawable(R.drawable.record_progress_icon));
        }
    }

    /**
     * Needs the view fields already assigned; the shift bar reports through a
     * SoundBarSeekListener, while the arrow icons and volume bars report back to this panel.
     */
    protected void bindListeners() {
        logger.info("setUp");
        moveLeftIcon.setOnClickListener(this);
        moveRightIcon.setOnClickListener(this);
        personVolumeSeekbar.setOnSeekBarChangeListener(this);
        accompanyVolumeSeekbar.setOnSeekBarChangeListener(this);
        bidSeekbar.setOnSeekBarChangeListener(new SoundBarSeekListener(this));
    }

    /**
     * Clears every item first so that exactly one effect ends up selected, then stores the chosen
     * item's type and reports it.
     */
    private void selectEffect(int id) {
        logger.info("executeOnClick");
        for (Map.Entry<Integer, SoundEffectItem> item
                : effectButtons.entrySet()) {
            SoundEffectItem i = item.getValue();
            i.setUnselected();
        }
        effectButtons.get(id).setSelected();
        currentEffect = effectButtons.get(id).getType();
        callback.onEffectSelected(currentEffect);
    }

    /**
     * Only the disabled case swaps in the disabled thumb with a zero offset; enabling changes just
     * the enabled flag.
     */
    protected void setAccompanyThumbEnabled(boolean enabled) {
        accompanyVolumeSeekbar.setEnabled(enabled);
        if (!enabled) {
            accompanyVolumeSeekbar
                    .setThumb(activity.getResources().getDrawable(R.drawable.record_progress_unenable_icon));
            accompanyVolumeSeekbar.setThumbOffset(0);
        }
    }

    public void loadSoundSettings() {
        logger.info("initSoundEffect");
        // Assigns prefs, which saveSoundSettings later reads and writes through. Defaults apply
        // when nothing is stored yet: voice 80, accompaniment 70, effect type 3.
        prefs = activity.getSharedPreferences("RecordEffectArgs", Context.MODE_PRIVATE);
        personVolumeSeekbar
                .setProgress(prefs.getInt("microphoneVolum", 80));
        personVolumeText.setText(String.format(activity.getString(R.string.percent),
                personVolumeSeekbar.getProgress()));

        // Without accompaniment the stored value is ignored and the bar shows 0 with the disabled
        // thumb.
        if (!hasAccompany) {
            accompanyVolumeSeekbar.setProgress(0);
            accompanyVolumeText.setText(String.format(activity.getString(R.string.percent),
                    0));
            accompanyVolumeSeekbar.setThumb(activity.getResources().getDrawable(R.drawable.record_progress_unenable_icon));
            accompanyVolumeSeekbar.setThumbOffset(0);
        } else {
            accompanyVolumeSeekbar
                    .setProgress(prefs.getInt("accompanyvolum", 70));
            accompanyVolumeText.setText(String.format(activity.getString(R.string.percent),
                    accompanyVolumeSeekbar.getProgress()));
        }

        currentEffect = prefs.getInt("musiceffect", 3);

        logger.info("initSoundEffect ------>>   : " + currentEffect);
        // If the stored type matches no item, every item ends up unselected.
        for (Map.Entry<Integer, SoundEffectItem> item
                : effectButtons.entrySet()) {
            SoundEffectItem i = item.getValue();
            if (i.getType() == currentEffect) {
                logger.info("selectCurrectEffect ------>>   : " + currentEffect);
                i.setSelected();
            } else {
                i.setUnselected();
            }
        }
    }

    public int getPersonVolume() {
        return personVolumeSeekbar.getProgress();
    }

    public int getAccompanyVolume() {
        return accompanyVolumeSeekbar.getProgress();
    }

    /**
     * clear() drops every key in the file, so adjusttune and headIconState are read first and
     * written back. Without accompaniment, accompanyvolum is not rewritten and is therefore
     * removed, so a later load with accompaniment falls back to 70.
     */
    public void saveSoundSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        int adjustTune = prefs.getInt("adjusttune", 0);
        boolean headIconState = prefs.getBoolean("headIconState", false);
        editor.clear();

        logger.info("microphonevolum: " + personVolumeSeekbar
                .getProgress());
        logger.info("accompanyvolum: " + accompanyVolumeSeekbar.getProgress());
        logger.info("musiceffect: " + currentEffect);

        editor.putInt("adjusttune", adjustTune);
        editor.putBoolean("headIconState", headIconState);
        if (hasAccompany) {
            editor.putInt("accompanyvolum", accompanyVolumeSeekbar
                    .getProgress());
        }
        editor.putInt("microphoneVolum", personVolumeSeekbar.getProgress());
        editor.putInt("musiceffect", currentEffect);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    @Override
    public void onClick(View view) {
        // Effect-button ids pick an effect; the two arrow icons nudge the shift bar by one step,
        // for example from 1000 to 999 for left.
        switch (view.getId()) {
            case R.id.iv_sound_effect_dance:
            case R.id.iv_sound_effect_newworld:
            case R.id.iv_sound_effect_popular:
            case R.id.iv_sound_effect_rb:
            case R.id.iv_sound_effect_rock:
            case R.id.iv_sound_effect_srcSing: {
                selectEffect(view.getId());
                break;
            }
            case R.id.iv_move_sound_left: {
                bidSeekbar.setProgress(bidSeekbar.getProgress() - 1);
                break;
            }
            case R.id.iv_move_sound_right: {
                bidSeekbar.setProgress(bidSeekbar.getProgress() + 1);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags are reported, so setProgress calls from loadSoundSettings do not reach
        // the callback.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_record_person_sound: {
                    callback.onVolumeDragged(progress, 1);
                    personVolumeText.setText(String.format(activity.getString(R.string.percent),
                            personVolumeSeekbar.getProgress()));
                    break;
                }
                case R.id.sb_record_accompany_sound: {
                    callback.onVolumeDragged(progress, 2);
                    accompanyVolumeText.setText(String.format(activity.getString(R.string.percent),
                            accompanyVolumeSeekbar.getProgress()));
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_record_person_sound: {
                callback.onVolumeChanged(seekBar.getProgress(), 1);
                personVolumeText.setText(String.format(activity.getString(R.string.percent),
                        personVolumeSeekbar.getProgress()));
                break;
            }
            case R.id.sb_record_accompany_sound: {
                callback.onVolumeChanged(seekBar.getProgress(), 2);
                accompanyVolumeText.setText(String.format(activity.getString(R.string.percent),
                        accompanyVolumeSeekbar.getProgress()));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_record_person_sound: {
                callback.onVolumeDragged(seekBar.getProgress(), 1);
                personVolumeText.setText(String.format(activity.getString(R.string.percent),
                        personVolumeSeekbar.getProgress()));
                break;
            }
            case R.id.sb_record_accompany_sound: {
                callback.onVolumeReleased(seekBar.getProgress(), 2);
                accompanyVolumeText.setText(String.format(activity.getString(R.string.percent),
                        accompanyVolumeSeekbar.getProgress()));
                break;
            }
            default:
                break;
        }
    }
}
