/*
 * Swaps a checkbox's button drawable between the delete and not-delete icons whenever the checked
 * state flips, and logs each change through the edit activity's logger. The box restyled is the
 * one given to the constructor, not necessarily the button that fired the event.
 */
package com.vv51.mvbox.my.nativemusic;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import net.m618070.k70e43.R;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final SongEditActivity activity;
    final CheckBox checkBox;

    CheckChangeListener(SongEditActivity songEditActivity, CheckBox checkBox)
    {
        activity = songEditActivity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        activity.log.info("isChecked:" + isChecked);
        if (isChecked)
        {
            checkBox.setButtonDrawable(R.drawable.mine_localsong_list_delete);
        }
        else
        {
            checkBox.setButtonDrawable(R.drawable.mine_localsong_list_disdelete);
        }
    }
}
