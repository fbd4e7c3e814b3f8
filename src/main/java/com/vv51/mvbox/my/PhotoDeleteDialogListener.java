/*
 * Handles the confirm and cancel buttons of the delete dialog for the long-pressed grid position.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class PhotoDeleteDialogListener implements ItemClickCallback {

    final PhotosItemLongClickListener parent;
    final int position;

    PhotoDeleteDialogListener(PhotosItemLongClickListener photosItemLongClickListener, int position) {
        this.parent = photosItemLongClickListener;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, BaseFragmentActivity activity) {
        switch (view.getId()) {
            case R.id.rl_confirm:
                // Confirm sends the photo's picUrl, which holds the server photo ID, along with
                // its position and shows the loading bar; deleting stays set here.
                parent.activity.deletePhoto(parent.activity.photos.get(position).getPicUrl(),position);
                parent.activity.loadingBar.setVisibility(View.VISIBLE);
                activity.finish();
                break;
            case R.id.rl_cancel:
                // Cancel clears deleting so that another long press can open the dialog.
                parent.activity.deleting = false;
                activity.finish();
                break;
        }
    }
}
