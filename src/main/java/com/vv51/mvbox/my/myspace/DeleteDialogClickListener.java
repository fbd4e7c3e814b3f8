/*
 * Handles a click inside the delete-photo dialog, chosen by the id of the clicked view. Cancel
 * clears the photos fragment's deleting flag and closes the dialog. Confirm passes the photo's
 * picture URL and its position to deletePhotosOnServer, then closes the dialog.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class DeleteDialogClickListener
    implements ItemClickCallback
{

    final PhotoActionListener owner;
    final int position;

    DeleteDialogClickListener(PhotoActionListener photoactionlistener, int i)
    {
        owner = photoactionlistener;
        position = i;
    }

    @Override
    public void onItemClick(View view, BaseFragmentActivity basefragmentactivity)
    {
        switch(view.getId())
        {
        // Clearing deleting lets PhotoActionListener open this dialog again on the next selection.
        case R.id.rl_cancel:
            owner.activity.deleting = false;
            basefragmentactivity.finish();
            break;

        case R.id.rl_confirm:
            // The photo is looked up when the button is clicked, so position must still be a valid
            // index into photos at that time.
            owner.activity.deletePhotosOnServer(((PicInfo)owner.activity.photos.get(position)).getPicUrl(), position);
            basefragmentactivity.finish();
            break;

        default:
            break;
        }
    }
}
