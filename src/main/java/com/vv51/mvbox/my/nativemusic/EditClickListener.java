/*
 * Routes each button on the song edit screen by view id, with a button and its surrounding layout
 * mapped to the same action. Add-to passes the adapter's selection to SongFormActivity, and delete
 * opens the confirmation dialog. The edit_down buttons call deleteSelected, the select-all box
 * toggles the whole selection, and complete closes the screen. An empty selection produces a toast
 * instead of an add or a delete.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.SongFormActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import java.util.List;

import net.m618070.k70e43.R;

class EditClickListener implements View.OnClickListener
{
    final SongEditActivity activity;

    EditClickListener(SongEditActivity songEditActivity)
    {
        activity = songEditActivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.bt_mine_edit_addto:
        case R.id.ll_bt_mine_edit_addto:
            List songList = activity.adapter.getSelectedItems();
            if (songList.size() > 0)
            {
                SongFormActivity.addSongs(activity, songList, SongEditActivity.class.getSimpleName());
            }
            else
            {
                ToastUtils.showToast(activity,
                        activity.getString(R.string.please_select_first), Toast.LENGTH_SHORT);
            }
            break;

        case R.id.bt_mine_edit_delete:
        case R.id.ll_bt_mine_edit_delete:
            // Only the delete path checks isFastClick; a tap it reports as too quick is ignored.
            if (!ViewUtils.isFastClick())
            {
                List deleteList = activity.adapter.getSelectedItems();
                if (deleteList.size() > 0)
                {
                    activity.showDeleteDialog();
                }
                else
                {
                    // With nothing selected, the toast text depends on the type of the static
                    // list's first element. SongBase asks the user to pick songs, FormInfo asks
                    // the user to pick song lists, and any other type shows nothing. Element 0 is
                    // read, so this path expects the list to be non-empty.
                    Object info = SongEditActivity.list.get(0);
                    if (info instanceof SongBase)
                    {
                        ToastUtils.showToast(activity,
                                activity.getString(R.string.please_select_first), Toast.LENGTH_SHORT);
                    }
                    else if (info instanceof FormInfo)
                    {
                        ToastUtils.showToast(activity,
                                activity.getString(R.string.please_select_songfrom_first), Toast.LENGTH_SHORT);
                    }
                }
            }
            break;

        case R.id.bt_mine_edit_down:
        case R.id.ll_bt_mine_edit_down:
            activity.deleteSelected();
            break;

        case R.id.ck_select_all:
            // By the time onClick runs, the checkbox has already toggled its own state, so
            // isChecked is the new state: checked selects all and relabels the box to
            // deselect-all.
            if (activity.selectAllBox.isChecked())
            {
                activity.selectAllBox.setText(activity.getString(R.string.select_no_all));
                activity.adapter.selectAll(true);
            }
            else
            {
                activity.selectAllBox.setText(activity.getString(R.string.select_all));
                activity.adapter.selectAll(false);
            }
            // Queued after selectAll, so any handler work for message 1 sees the updated
            // selection.
            activity.handler.sendEmptyMessage(1);
            break;

        case R.id.btn_complete:
            activity.finish();
            break;
        }
    }
}
