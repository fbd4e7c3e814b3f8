/*
 * Updates the batch-edit screen on the main thread: message 0 refreshes the list, 1 rewrites the
 * selection label and 2 reports a finished deletion.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class SongEditHandler extends Handler
{

    final SongEditActivity activity;

    SongEditHandler(SongEditActivity activity)
    {
	super();
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
	switch (msg.what) {
	case 1: // selection changed
	    updateSelectText(msg);
	    break;
	case 0: // list data changed
	    activity.adapter.notifyDataSetChanged();
	    break;
	case 2: // deletion finished
	    activity.log.info("handleMessage:MessageType.NOTIFY_DELETECOMPLETE");
	    // The toast wording depends on whether every item was selected, not on any result returned
	    // by the delete.
	    if (activity.isAllSelected()) {
		ToastUtils.showToast(activity, activity.getString(R.string.delete_success), Toast.LENGTH_SHORT);
	    } else {
		ToastUtils.showToast(activity, activity.getString(R.string.delete_fail), Toast.LENGTH_SHORT);
	    }
	    activity.log.info("delete after list size : " + activity.adapter.getItems().size());
	    // When nothing is left, both this screen and the one that opened it close; otherwise the
	    // selection is cleared and message 1 resets the label.
	    if (activity.adapter.getItems().size() <= 0) {
		activity.sourceActivity.finish();
		activity.finish();
	    } else {
		activity.adapter.selectAll(false);

		activity.handler.sendEmptyMessage(1);
	    }
	    break;
	default:
	    break;
	}
    }

    private void updateSelectText(Message msg)
    {

	List<?> indexs = activity.adapter.getSelectedItems();
	int size = indexs.size();

	// The static list's first element decides between SongBase and FormInfo wording, so the list
	// must not be empty here.
	Object obj = SongEditActivity.list.get(0);
	// With a selection, batch mode is turned off and the label shows the count; with none, the
	// plain label returns and batch mode is turned on.
	if (size > 0) {
	    activity.setBatchMode(false);
	    if (obj instanceof SongBase) {
		activity.batchManageText.setText(String.format(activity.getString(R.string.format_delete_song_number),
			size));
	    } else if (obj instanceof FormInfo) {
		activity.batchManageText.setText(String.format(activity.getString(R.string.format_delete_song_form_number),
			size));
	    }
	} else {
	    activity.batchManageText.setText(activity.getString(R.string.batch_management));

	    activity.setBatchMode(true);
	}

    }
}
