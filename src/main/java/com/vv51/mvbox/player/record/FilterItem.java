/*
 * Binds one choice in the filter panel to its icon, check mark and label views, chosen by a
 * numeric type from 1 to 9. The constructor looks up that type's views in rootView, gives them
 * their backgrounds, and attaches the supplied click listener to the icon. setSelected,
 * setUnselected and setItemEnabled then restyle those same views. getType lets a shared click
 * handler tell the items apart.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class FilterItem {
    /**
     * Filter number fixed at construction; only the values 1 to 9 map to views.
     */
    private int type = 0;
    /**
     * Used to set drawables and to look up label colours in every state change.
     */
    private Context context;
    private ImageView filterIcon;
    private ImageView checkedIcon;
    private TextView nameText;

    /**
     * rootView must contain the views for the given type. A type outside 1 to 9 leaves filterIcon
     * null, so attaching the listener after the switch throws a NullPointerException.
     */
    public FilterItem(Context context, View rootView, int type, View.OnClickListener onClickListener) {
        this.context = context;
        this.type = type;
        // Every case follows one pattern: the icon gets its own filter drawable, the check mark
        // gets the shared sound_effect_checked drawable, and the label is only looked up.
        switch (type) {
            case 1:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_original);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_original);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_original_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_original);
                break;
            case 2:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_beauty);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_beauty);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_beauty_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_beauty);
                break;
            case 3:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_black_white);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_black_white);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_black_white_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_black_white);
                break;
            case 4:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_rich);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_rich);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_rich_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_rich);
                break;
            case 5:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_elegant);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_elegant);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_elegant_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_elegant);
                break;
            case 6:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_Nostalgia);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_nostalgia);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_Nostalgia_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_Nostalgia);
                break;
            case 7:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_freseh);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_fresh);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_freseh_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_freseh);
                break;
            case 8:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_funny);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_funny);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_funny_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_funny);
                break;
            case 9:
                filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter_magic_mirror);
                ViewDrawableHelper.setBackground(this.context, filterIcon, R.drawable.filter_magic_mirror);
                checkedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_magic_mirror_checked);
                ViewDrawableHelper.setBackground(this.context, checkedIcon, R.drawable.sound_effect_checked);
                nameText = (TextView) rootView.findViewById(R.id.tv_filter_magic_mirror);
                break;

        }
        // Only the icon takes clicks, so the same listener can serve every item and tell them
        // apart by view id or by getType.
        filterIcon.setOnClickListener(onClickListener);
    }

    /**
     * Reverses setSelected by hiding the check mark, which frees its space because GONE is used,
     * and greying the label with gray_979797.
     */
    public void setUnselected() {
        checkedIcon.setVisibility(View.GONE);
        nameText.setTextColor(context.getResources().getColor(R.color.gray_979797));
    }

    /**
     * A disabled item is dimmed to alpha 100 out of 255, about 39 percent opacity, and an enabled
     * one is restored to fully opaque 255. Only the icon changes alpha, while all three views get
     * the enabled flag.
     */
    public void setItemEnabled(boolean isenable) {
        if (isenable) {
            filterIcon.setAlpha(255);
            filterIcon.setAlpha(255);
        } else {
            filterIcon.setAlpha(100);
            filterIcon.setAlpha(100);
        }
        // A disabled icon stops delivering clicks to its listener, so disabled filters cannot be
        // picked.
        filterIcon.setEnabled(isenable);
        checkedIcon.setEnabled(isenable);
        nameText.setEnabled(isenable);
    }

    /**
     * Marks this item as chosen with a visible check mark and the ffe65048 label colour. Nothing
     * here clears other items, so the caller must unselect them.
     */
    public void setSelected() {
        checkedIcon.setVisibility(View.VISIBLE);
        nameText.setTextColor(context.getResources().getColor(R.color.ffe65048));
    }

    public int getType() {
        return type;
    }
}
