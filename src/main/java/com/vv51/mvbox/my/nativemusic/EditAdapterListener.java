/*
 * Keeps the select-all box in step with the adapter's selection. Each change first queues message
 * 1 on the edit activity's handler. The box is then checked and shows the deselect-all label only
 * when the selection size equals the adapter count, so 5 of 5 checks it and 4 of 5 unchecks it.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.adapter.OnSelectionChangedListener;

import net.m618070.k70e43.R;

class EditAdapterListener implements OnSelectionChangedListener
{
    final SongEditActivity activity;

    EditAdapterListener(SongEditActivity songEditActivity)
    {
        activity = songEditActivity;
    }

    @Override
    public void onSelectionChanged(int position, int selectionSize, boolean currentIsChecked)
    {
        activity.handler.sendEmptyMessage(1);
        if (selectionSize == activity.adapter.getCount())
        {
            activity.selectAllBox.setSelected(true);
            activity.selectAllBox.setChecked(true);
            activity.selectAllBox.setText(activity.getString(R.string.select_no_all));
        }
        else
        {
            activity.selectAllBox.setSelected(false);
            activity.selectAllBox.setChecked(false);
            activity.selectAllBox.setText(activity.getString(R.string.select_all));
        }
    }

}
