/*
 * Static creation points that return a new, empty PhotoAlbum or PhotoItem on each call.
 */
package com.vv51.mvbox.module;

public class Factory {
	public static PhotoAlbum createPhotoAlbum() {
		return new PhotoAlbum();
	}

	public static PhotoItem createPhotoItem() {
		return new PhotoItem();
	}
}
