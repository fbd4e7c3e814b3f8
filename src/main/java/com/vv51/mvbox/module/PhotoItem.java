/*
 * Describes one photo in a selectable list, with an id, title, caption, path and a selected flag;
 * the class is Serializable.
 */
package com.vv51.mvbox.module;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	/**
	 * selected is already false from its initializer, so this constructor leaves the same state as
	 * the field defaults.
	 */
	public PhotoItem() {
		this.selected = false;
	}
	/**
	 * path stays the empty string unless it is set later or given through the three-argument
	 * constructor.
	 */
	public PhotoItem(int photoId, String title) {
		this.photoId = photoId;
		this.title = title;
	}
	public PhotoItem(int photoId, String title, String url) {
		this.photoId = photoId;
		this.title = title;
		this.path = url;
	}
	public String getPath() {
		return path;
	}
	/**
	 * Only the id and the selection flag appear, e.g. "PhotoItem [photoID=7, select=true]".
	 */
	@Override
	public String toString() {
		return "PhotoItem [photoID=" + photoId + ", select=" + selected + "]";
	}
	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public int getPhotoId() {
		return photoId;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isSelected() {
		return selected;
	}
	public String getCaption() {
		return caption;
	}
	public String getTitle() {
		return title;
	}
	private int photoId = 0;
	private boolean selected = false;
	private String label = "";
	private String caption = "";
	private String title = "";
	private String path = "";
	private String remark = "";
	private long createdAt = 0L;
}
