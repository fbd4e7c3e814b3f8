package com.vv51.mvbox.player.boxplayer;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * Switches the play background back to the default album when a photo album is selected.
 */
class PhotoAlbumClickListener
    implements android.view.View.OnClickListener
{

    final MusicBoxPlayActivity activity;

    PhotoAlbumClickListener(MusicBoxPlayActivity musicboxplayactivity)
    {
        activity = musicboxplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        // -1 means the default album is already selected, so the click does nothing.
        if (activity.curAlbumIndex != -1)
        {
            activity.log.info((new StringBuilder()).append("onclick.changeToPhotoAlbum m_curPhotoAlbum:").append(activity.curAlbumIndex).toString());
            // Child 0 of the album list is the default item, so the photo album at index i sits at
            // child i + 1.
            activity.albumListLayout.getChildAt(1 + activity.curAlbumIndex).findViewById(R.id.photoalbum_select_frame).setVisibility(4);
            activity.defaultAlbumItem.findViewById(R.id.photoalbum_select_frame).setVisibility(0);
            activity.updateBackImageType();
            activity.curAlbumIndex = -1;
            // Type 0 with an empty path is persisted as the default background.
            activity.playBgInfo.setType(0);
            activity.playBgInfo.setPath("");
            activity.writePlayBackground(activity.playBgInfo);
        }
    }
}
