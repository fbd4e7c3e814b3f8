/*
 * Shared click handler for upload-list rows. After a network check it either starts publishing the
 * row's work or toggles its upload. The row index comes from the clicked view's tag. The adapter
 * is asked to redraw only when an action ran.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.RoundProgressBar;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class UploadItemClickListener implements View.OnClickListener {

    final UploadTaskAdapter adapter;

    UploadItemClickListener(UploadTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        boolean refresh = false;

        // Without a connection a toast is shown and neither action runs.
        if (!adapter.activity.getService(NetworkChecker.class).isConnected()) {
            ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }

        switch (v.getId()) {
            case R.id.iv_record_upload: {
                if (!ViewUtils.isFastClick()){
                    // The index comes from the id_item_position tag that getView sets on the
                    // upload icon on every bind.
                    final int i = (Integer) v.getTag(R.id.id_item_position);
                    final DownloadTaskBase pair = adapter.tasks.get(i);

                    FileUploadTask uploadTask = pair.getUploadTask();
                    // Stored so that publishAtPosition later acts on this same row.
                    adapter.position = i;
                    // An empty AV id leads to publishOrLogin; a present one shows the upload-again
                    // dialog through publishTask.
                    if (StringUtils2.isEmpty(uploadTask.getSong().getOnlineSong().getAvId())) {
                        adapter.publishOrLogin(false, uploadTask.getExFileType(), uploadTask.getType(), uploadTask.getSongName(), uploadTask.getSong().getSongType() == ActivityType.SONG_ACTIVITY);
                    } else {
                        adapter.publishTask(uploadTask);
                    }
                    refresh = true;
                }
                break;
            }

            case R.id.pb_record_upload_start:
                final Integer listIndex = (Integer) v.getTag();
                final FileUploadTask task = adapter.tasks.get(listIndex);
                // State 6 rows are left alone. Other states register the bar under its index so
                // the progress poll updates it, and then toggle the task.
                if (task.getState() != 6) {
                    adapter.progressBars.put(listIndex, (RoundProgressBar) v);
                    adapter.toggleTask(task);
                    refresh = true;
                }
                break;
            default:
                break;
        }

        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }
}
