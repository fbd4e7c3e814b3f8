/*
 * Holds one file's upload request: the file, the owner, the data type, the extension, the target
 * site, the result and the item's place in a batch. Together, position and total let a caller ask
 * shouldUploadNext whether the batch goes on after this item.
 */
package com.vv51.mvbox.module;

import java.io.File;

public class FileUploadRequest {

	public int getPosition() {
		return position;
	}

	public void setRetries(int retries){
		this.retries = retries;
	}
	
    private int retries = 0;


	public void setFile(File file) {
		this.file = file;
	}

	public void setNetSite(String netSite) {
		this.netSite = netSite;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setPosition(int pos) {
		position = pos;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * True while items remain after this one in its queue.
	 */
	public boolean shouldUploadNext() {
		// Position is zero-based, so position 2 with total 3 gives 3 < 3, which is false: this
		// item is the last.
		return position + 1 < total;
	}

	private String netSite = "";//媒体服务器网址
	private boolean success = false;

	private int position = 0;

	private int total = 0;

	private String dataType = "";

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public String getDataType() {
		return this.dataType;
	}

	public FileUploadRequest() {
	}

	private File file = null;
	private String userId = "";

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String extName = "";

	public File getFile() {
		return this.file;
	}

	public void setExtName(String extName) {
		this.extName = extName;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getExtName() {
		return this.extName;
	}

	@Override
	public String toString() {
		// Builds CRLF-separated key=value lines; the file is shown through File.toString, or as
		// "null" when no file was set.
		return "dataType=" + dataType + "\r\n" + "fileUpload=" + file + "\r\n"
				+ "userID=" + userId + "\r\n" + "extName=" + extName + "\r\n"
				+ "success=" + success + "\r\n" + "netSite=" + netSite
				+ "\r\n" + "position=" + position + "\r\n";
	}
}
