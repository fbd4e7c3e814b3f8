/*
 * Connects the photo list's item callbacks to the photos fragment. selectItem opens the
 * delete-photo dialog for a photo position. selectItemView opens the head icon dialog for the
 * add-photo item, or MyPhotoViewerActivity at the given index for any other item.
 */
package com.vv51.mvbox.my.myspace;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.ItemSelectListener;
import com.vv51.mvbox.my.MyPhotoViewerActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

class PhotoActionListener implements ItemSelectListener
{
    final SpacePhotosFragment activity;

    PhotoActionListener(SpacePhotosFragment spacephotosfragment)
    {
        activity = spacephotosfragment;
    }

    @Override
    public void selectItem(int position)
    {
        // The deleting flag stops a second dialog from opening while one is pending; the dialog's
        // cancel button clears it again.
        if(position != -1 && !activity.deleting)
        {
            activity.deleting = true;
            // The layout, its clickable ids and the handler are handed to
            // NoAnimationDialogActivity statically, and the intent below starts the activity
            // itself.
            NoAnimationDialogActivity.showWithLayout(R.layout.dialog_delete_my_photo, new int[] {
                R.id.rl_confirm, R.id.rl_cancel
            }, new DeleteDialogClickListener(this, position));
            activity.startActivity(new Intent(activity.activity, NoAnimationDialogActivity.class));
        }
    }

    @Override
    public void selectItemView(int i, View view)
    {
        // -1 is the "add photo" item
        if(i == -1)
            activity.showHeadIconDialog(view);
        else
            MyPhotoViewerActivity.start(activity.activity, activity.photos, i, 1001, activity.adapter.getImageLoader());
    }
}
