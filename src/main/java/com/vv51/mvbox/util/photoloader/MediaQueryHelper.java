/*
 * Reads the external MediaStore to build photo albums. queryAlbums first maps each image id to its
 * recorded thumbnail path, then scans all images and groups them by bucket id into PhotoAlbum
 * objects. Each PhotoItem carries the image id, the file path and the thumbnail path, which is
 * null when none is recorded. Every album counts its images and takes its first cover from the
 * bucket's first row before sortAndSetCover runs.
 */
package com.vv51.mvbox.util.photoloader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;

import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.util.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaQueryHelper {
	
	/**
	 * Column order matters: queryAlbums reads the id, bucket id, bucket name and file path by the
	 * fixed positions 3 to 6.
	 */
	private static final String[] imageProjection = { 
		MediaStore.Images.Media.DISPLAY_NAME
		,MediaStore.Images.Media.LATITUDE
		,MediaStore.Images.Media.LONGITUDE
		,MediaStore.Images.Media._ID
		,MediaStore.Images.Media.BUCKET_ID
		,MediaStore.Images.Media.BUCKET_DISPLAY_NAME//桶的名称
		,MediaStore.Images.Media.DATA
	};
	
	/**
	 * 扫描媒体库中所有被记录过的缩略图
	 * @return 键为图片ID（原图ID），值为缩略图存放路径的键值对
	 */
	public static Map<String, String> queryThumbnailPaths(Context context) {
		Map<String, String> result = new HashMap<String, String>();
		Cursor cursor = context.getContentResolver().query(Thumbnails.EXTERNAL_CONTENT_URI,
						Const.idDataKindColumns, null,  null, null);
		if (cursor != null) {
			while(cursor.moveToNext()){
				// When several thumbnail rows share an image id, the last one read overwrites the
				// earlier ones.
				result.put(cursor.getString(cursor.getColumnIndex(Thumbnails.IMAGE_ID))
						   ,cursor.getString(cursor.getColumnIndex(Thumbnails.DATA)));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * 获取所有相册
	 * @return 相册列表
	 */
	public static List<PhotoAlbum> queryAlbums(Context context) {
		Map<String, String> thumbnails = queryThumbnailPaths(context);
		List<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();
		
		Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), 
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection);

		Map<String, PhotoAlbum> bucket = new HashMap<String, PhotoAlbum>();
		if (cursor != null) {
			while(cursor.moveToNext()){
					String imageID = cursor.getString(3);
					String bucketID = cursor.getString(4);
					String bucketName = cursor.getString(5);
					String photoPath = cursor.getString(6);
					String thumbnailPath = thumbnails.get(imageID);
					
					// The first row seen for a bucket creates the album with count 1 and sets its
					// name, cover id and cover thumbnail path.
					if (!bucket.containsKey(bucketID)) {
						PhotoAlbum album = new PhotoAlbum();
						album.setName(bucketName);
						album.setCoverId((long)Integer.parseInt(imageID));
						album.setCount(1);
						album.getItems().add(new PhotoItem(Integer.valueOf(imageID), photoPath, thumbnailPath));
						bucket.put(bucketID, album);
						album.setCoverPath(thumbnailPath);
					} else {
						PhotoAlbum album = bucket.get(bucketID);
						album.setCount(album.getCount() + 1);
						album.getItems().add(new PhotoItem(Integer.valueOf(imageID), photoPath, thumbnailPath));
					}
					
			}
			if (cursor != null) {
				cursor.close();
			}
			
			//bucket get each group
			Iterator<String> bucketIter = bucket.keySet().iterator();
			// Albums are added in HashMap key order, so the list order does not follow the query
			// order.
			while (bucketIter.hasNext()) {
				PhotoAlbum currentAlbum = bucket.get(bucketIter.next());
				currentAlbum.sortAndSetCover();
				albums.add(currentAlbum);
			}
			
		}
		// A null cursor gives an empty list.
		return albums;
	}
}
