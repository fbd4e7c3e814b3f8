/*
 * Binds one sound-effect choice to its icon, check mark and label views, picked by a numeric type
 * from 0 to 5. The constructor finds that type's views in rootView, sets their backgrounds, and
 * gives the icon the supplied click listener. The select, unselect and enable methods restyle
 * those views later, and getType identifies the item to a shared click handler.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SoundEffectItem {
    /**
     * Effect number fixed at construction. Unlike FilterItem, numbering starts at 0, and only 0 to
     * 5 map to views.
     */
    private int type = 0;
    /**
     * Kept for drawable setup and for the colour lookups in setSelected and setUnselected.
     */
    private Context context;
    private ImageView soundIcon;
    private ImageView checkedIcon;
    private TextView nameText;

    /**
     * rootView must hold this type's views. Any type outside 0 to 5 leaves soundIcon null, and
     * attaching the listener below then throws a NullPointerException.
     */
    public SoundEffectItem(Context context, View rootView, int type, View.OnClickListener onClickListener) {
        this.context = context;
        this.type = type;
        // Each case sets the icon's effect-specific drawable, the check mark's shared
        // sound_effect_checked drawable, and looks up the label.
        switch (type) {
            case 0:
                soundIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_srcSing);
                ViewDrawableHelper.setBackground(this.context, soundIcon, R.drawable.sound_effect_src_sing);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_srcSing_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_sound_effect_srcSing);
                break;
            case 1:
                soundIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_rb);
                ViewDrawableHelper.setBackground(this.context, soundIcon, R.drawable.sound_effect_rb);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_rb_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_sound_effect_rb);
                break;
            case 2:
                soundIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_rock);
                ViewDrawableHelper.setBackground(this.context, soundIcon, R.drawable.sound_effect_rock);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_rock_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_sound_effect_rock);
                break;
            case 3:
                soundIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_popular);
                ViewDrawableHelper.setBackground(this.context, soundIcon, R.drawable.sound_effect_popular);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_popular_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_sound_effect_popular);
                break;
            case 4:
                soundIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_dance);
                ViewDrawableHelper.setBackground(this.context, soundIcon, R.drawable.sound_effect_dance);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_dance_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_sound_effect_dance);
                break;
            case 5:
                soundIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_newworld);
                ViewDrawableHelper.setBackground(this.context, soundIcon, R.drawable.sound_effect_new_world);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_sound_effect_newworld_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_sound_effect_newworld);
                break;
        }
        // Only the icon receives clicks; the check mark and label stay passive.
        soundIcon.setOnClickListener(onClickListener);
    }

    /**
     * Hides the check mark with GONE, so it takes no space, and returns the label to gray_979797.
     */
    public void setUnselected() {
        checkedIcon.setVisibility(View.GONE);
        nameText.setTextColor(context.getResources().getColor(R.color.gray_979797));
    }

    /**
     * When disabled the icon is drawn at alpha 100 of 255, about 39 percent opacity, and it goes
     * back to 255 when enabled. The enabled flag is applied to all three views, but only the icon
     * is faded.
     */
    public void setItemEnabled(boolean isenable) {
        if (isenable) {
            soundIcon.setAlpha(255);
            soundIcon.setAlpha(255);
        } else {
            soundIcon.setAlpha(100);
            soundIcon.setAlpha(100);
        }
        // A disabled icon no longer passes clicks to its listener.
        soundIcon.setEnabled(isenable);
        checkedIcon.setEnabled(isenable);
        nameText.setEnabled(isenable);
    }

    /**
     * Shows the check mark and colours the label ffe65048. Other items keep their state unless the
     * caller unselects them.
     */
    public void setSelected() {
        checkedIcon.setVisibility(View.VISIBLE);
        nameText.setTextColor(context.getResources().getColor(R.color.ffe65048));
    }

    public int getType() {
        return type;
    }
}
