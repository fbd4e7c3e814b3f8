package com.vv51.mvbox.my;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.vv51.mvbox.adapter.PhotoSelectAdapter;
import com.vv51.mvbox.util.Const;

import java.util.Map;

/**
 * Builds a map from image id to thumbnail path, then attaches it to a new grid adapter.
 */
class AlbumPhotoLoader extends AsyncTask<String, Void, Map<String, String>> {

	final MyAlbumPhotosActivity activity;

	AlbumPhotoLoader(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {

		// Fills the activity's own map in place; the returned map is that same object.
		activity.thumbnailCursor = activity.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				Const.IMAGE_PROJECTION, null, null, null);
		if (activity.thumbnailCursor == null) {
			activity.logger.info("cursor is null");
			// With no cursor the map is returned as it is, so the grid still gets built, only
			// without thumbnail paths.
			return activity.paramMap;
		}
		while (activity.thumbnailCursor.moveToNext()) {
			activity.paramMap.put(
					activity.thumbnailCursor.getString(activity.thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),
					activity.thumbnailCursor.getString(activity.thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
		}
		activity.logger.info("getCursor, count: " + activity.thumbnailCursor.getCount());
		if (activity.thumbnailCursor != null)
			activity.thumbnailCursor.close();
		return activity.paramMap;
	}

	@Override
	protected void onPostExecute(Map<String, String> param) {
		// Runs on the UI thread and always makes a new adapter, even when the map is empty.
		activity.photoAdapter = new PhotoSelectAdapter(activity, activity.album, activity.enabled);
		activity.photoAdapter.setTagMap(activity.paramMap);
		activity.photoGrid.setAdapter(activity.photoAdapter);
	}
}
