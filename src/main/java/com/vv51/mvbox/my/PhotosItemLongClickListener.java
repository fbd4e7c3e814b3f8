/*
 * Opens the delete confirmation dialog for a long-pressed photo.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

class PhotosItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final MyPhotosActivity activity;

    PhotosItemLongClickListener(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {

        // The deleting flag allows only one delete dialog or request at a time; cancel or handler
        // message 5 clears it.
        if (!activity.deleting) {
            activity.deleting = true;
            NoAnimationDialogActivity.showWithLayout(R.layout.dialog_delete_my_photo, new int[]{R.id.rl_confirm,
                            R.id.rl_cancel}, new PhotoDeleteDialogListener(PhotosItemLongClickListener.this, position));
            activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
