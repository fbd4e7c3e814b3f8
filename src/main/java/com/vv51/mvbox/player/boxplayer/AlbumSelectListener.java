/*
 * Click handler for one entry in the photo album list; it switches the player background to that
 * album's photos and saves the choice.
 */
package com.vv51.mvbox.player.boxplayer;

import android.view.View;

import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;

import java.util.List;

import net.m618070.k70e43.R;

class AlbumSelectListener implements View.OnClickListener
{
	final MusicBoxPlayActivity activity;
	final List list;
	
	AlbumSelectListener(MusicBoxPlayActivity activity, List list)
	{
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.log.info("onclick.changeToPhotoAlbum:" + v.getTag());
		activity.log.info("onclick.changeToPhotoAlbum m_curPhotoAlbum:" + activity.curPhotoAlbum);
		// The view's tag holds the album index; a click on the album already selected, or while
		// the panel cannot change, is ignored.
		if(!activity.canChangePanelState() || activity.curPhotoAlbum == (Integer)v.getTag())
		{
			return;
		}
		activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.CHANGE_ALBUM);
		// List children are one ahead of album indexes, so album 0's frame is on child 1.
		activity.photoAlbumList.getChildAt(activity.curPhotoAlbum + 1).findViewById(R.id.photoalbum_select_frame).setVisibility(View.INVISIBLE);
		v.findViewById(R.id.photoalbum_select_frame).setVisibility(View.VISIBLE);
		activity.curPhotoAlbum = (Integer) v.getTag();
		PhotoAlbum album = (PhotoAlbum) activity.photoAlbums.get((Integer)v.getTag());
		List<PhotoItem> items = album.getItems();

		// Titles are appended to the list given at construction; this method does not clear that
		// list first.
		for (PhotoItem item : items)
		{
			list.add(item.getTitle());
		}
		activity.getNativeBackgroundPic(list);
		activity.playBgInfo.setIndex(2);
		activity.playBgInfo.setNote(((PhotoAlbum) activity.photoAlbums.get(((Integer)v.getTag()).intValue())).getName());
		activity.writeDBPlayBg(activity.playBgInfo);
	}
}
