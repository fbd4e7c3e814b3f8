/*
 * Holds a picture's local path and URL, and derives a thumbnail name pair from the path.
 */
package com.vv51.mvbox.module;

public class PicInfo {
	private String picPath = "";
	private String picUrl = "";
	private String tag = "";
	
	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	/**
	 * Inserts "_300" before the last dot. For example, picPath "img/a.b.jpg" gives key
	 * "img/a.b_300.jpg" and value "img/a.b.jpg", the original path.
	 */
	public StringPair toThumbnail() {
    	int suffixIndex = -1;
    	
    	StringPair thumbnail = new StringPair();
    	
    	suffixIndex = getPicPath().lastIndexOf(".");
        String ori = getPicPath().substring(0, suffixIndex);
        String suffix = getPicPath().substring(suffixIndex);
        
        thumbnail.setKey(ori.concat("_300").concat(suffix));
        thumbnail.setValue(getPicPath());
        return thumbnail;
    }
}
