/*
 * Builds a map from image id to thumbnail path on a background thread, then installs the photo
 * grid's adapter on the UI thread. doInBackground fills the activity's shared selectedMap from the
 * media store thumbnail table. onPostExecute builds a PhotoSelectAdapter over photoAlbum and hands
 * it that same map.
 */
package com.vv51.mvbox.my;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.vv51.mvbox.adapter.PhotoSelectAdapter;
import com.vv51.mvbox.util.Const;

import java.util.Map;

class AlbumPhotoLoader extends AsyncTask<String, Void, Map<String, String>> {

	final MyAlbumPhotosActivity activity;

	AlbumPhotoLoader(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {

		// The cursor is kept in the activity's photoCursor field, so the activity and this task
		// share it.
		activity.photoCursor = activity.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				Const.idDataKindColumns, null, null, null);
		// Without a cursor the map is returned unchanged, and onPostExecute still builds the
		// adapter.
		if (activity.photoCursor == null) {
			activity.logger.info("cursor is null");
			return activity.selectedMap;
		}
		while (activity.photoCursor.moveToNext()) {
			// Rows with the same image id overwrite each other, so the last thumbnail path read
			// for an id wins.
			activity.selectedMap.put(
					activity.photoCursor.getString(activity.photoCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),
					activity.photoCursor.getString(activity.photoCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
		}
		activity.logger.info("getCursor, count: " + activity.photoCursor.getCount());
		if (activity.photoCursor != null)
			activity.photoCursor.close();
		return activity.selectedMap;
	}

	@Override
	protected void onPostExecute(Map<String, String> param) {
		// The param argument is not read. The adapter gets selectedMap directly, which is the same
		// object doInBackground returned.
		activity.photoAdapter = new PhotoSelectAdapter(activity, activity.photoAlbum, activity.selectEnabled);
		activity.photoAdapter.setTagMap(activity.selectedMap);
		activity.photoGridView.setAdapter(activity.photoAdapter);
	}
}
