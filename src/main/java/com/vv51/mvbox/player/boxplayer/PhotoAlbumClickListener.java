/*
 * Handles taps on the default album item. When a custom album (any index other than -1) is
 * selected, it moves the selection frame to the default item, loads the network background, and
 * saves background index 0 with an empty note.
 */
package com.vv51.mvbox.player.boxplayer;

import android.view.View;

import net.m618070.k70e43.R;

class PhotoAlbumClickListener
    implements android.view.View.OnClickListener
{

    final MusicBoxPlayActivity activity;

    PhotoAlbumClickListener(MusicBoxPlayActivity musicBoxPlayActivity)
    {
        activity = musicBoxPlayActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.curPhotoAlbum != -1)
        {
            activity.log.info((new StringBuilder()).append("onclick.changeToPhotoAlbum m_curPhotoAlbum:").append(activity.curPhotoAlbum).toString());
            // The list child index is the album index plus one, so album 0 maps to child 1.
            activity.photoAlbumList.getChildAt(1 + activity.curPhotoAlbum).findViewById(R.id.photoalbum_select_frame).setVisibility(View.INVISIBLE);
            activity.defaultAlbumItem.findViewById(R.id.photoalbum_select_frame).setVisibility(View.VISIBLE);
            activity.getNetBackgroundPic();
            // Resetting to -1 before saving makes a repeated tap do nothing.
            activity.curPhotoAlbum = -1;
            activity.playBgInfo.setIndex(0);
            activity.playBgInfo.setNote("");
            activity.writeDBPlayBg(activity.playBgInfo);
        }
    }
}
