/*
 * Upload task built on DownloadTaskBase that carries the data sent with an upload (remote name and
 * type, upload token and parameter, work details) and the upload progress. upload() builds a
 * multipart body from a local file, leaving out its first 10000 bytes and sending that offset as a
 * text field. It posts the body and passes the reply to UploadCallback, which shows it as a toast
 * on the task's activity. getDisplayTitle names the task from the song name and the extension of
 * the play URL.
 */
package com.vv51.mvbox.module;

import android.os.Environment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.net.MultipartBuilder;
import com.vv51.mvbox.net.NetRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.entity.ContentType;

public class FileUploadTask extends DownloadTaskBase {

	/**
	 * These fields are static, so the pair set through setFixedKey and setFixedValue is seen by
	 * every task.
	 */
	private static String fixedKey;
	private static String fixedValue;
	private String uploadParam;
	private String uploadToken;

	public String getRemoteType() {
		return remoteType;
	}

	public String getRemoteName() {
		return remoteName;
	}

	public String getUploadToken() {
		return uploadToken;
	}

	public String getUploadParam() {
		return uploadParam;
	}

	public static String fixSongFields() {
		return fixedKey;
	}

	public static String getUploadKey() {
		return fixedValue;
	}

	public static void setFixedKey(String fixedKey) {
		FileUploadTask.fixedKey = fixedKey;
	}

	public static void setFixedValue(String fixedValue) {
		FileUploadTask.fixedValue = fixedValue;
	}

	public void upload() {

		NetRequest request = new NetRequest(true, true);

		MultipartBuilder builder = new MultipartBuilder();

		// The offset field gives the number of leading bytes left out of the body, and it must
		// match the skip below.
		builder.addText("offset", "10000");// 偏移量
		builder.addText("time", "" + System.currentTimeMillis());
		builder.addText("f", "14010419505335397285.mp3");

		String filepath = Environment.getExternalStorageDirectory().getPath()
				+ "/mvboxtest/14010419505335397285.mp3";

		File file = new File(filepath);

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(file);
			// Skips up to the same 10000 bytes given in the offset field, so the body carries only
			// the rest of the file.
			fis.skip(10000);
			builder.addStream("file", fis, ContentType.create("audio/mp3"),
					"14010419505335397285.mp3");

			// The reply arrives through UploadCallback, which holds this task so it can reach its
			// activity.
			request.postEntity(uploadUrl, builder, new UploadCallback(this));

		} catch (Exception e) {
			// Any failure, from opening the file to posting, is only printed, and no state on the
			// task changes.
			e.printStackTrace();
		} finally {

			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	String uploadUrl = "http://192.168.1.55/player/fileUpload.htm";

	public FileUploadTask() {

	}

	BaseFragmentActivity activity = null;

	public FileUploadTask(BaseFragmentActivity activity) {
		// UploadCallback uses this activity to show the server reply; the no-argument constructor
		// leaves it null.
		this.activity = activity;
		try {
			new URL("http://192.168.1.203/player/fileUpload.htm");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public MediaFile getRecord() {

		return null;
	}

	private String remoteType = "";

	public void setRemoteType(String remoteType) {
		// A null value is stored as "", so getRemoteType never returns null; setRemoteName works
		// the same way.
		this.remoteType = remoteType == null ? "" : remoteType;
	}

	@Override
	public FileUploadTask getUploadTask() {
		return this;
	}

	private String remoteName = "";

	public void setRemoteName(String remoteName) {
		this.remoteName = remoteName == null ? "" : remoteName;
	}

	@Override
	protected String getDisplayTitle() {

		String url = getPlayUrl();

		String suffix = ".mka";

		// The scan runs backwards, so the last dot wins: a play URL ending in "song.v2.mp3" gives
		// ".mp3", and the title becomes the song name followed by that suffix.
		for (int index = url.length(); index-- > 0;) {

			if (url.charAt(index) == '.') {
				suffix = url.substring(index);
				return song.getSongName() + suffix;
			}
		}

		// This code runs only when the URL holds no dot, an empty URL included: net song type 4
		// gives ".mp4", and any other type keeps ".mka".
		switch (song.getOnlineSong().getNetSongType()) {

		case 4:
			suffix = ".mp4";
			break;

		default:
			break;
		}

		return song.getSongName() + suffix;
	}

	public void setUploadParam(String uploadParam) {
		this.uploadParam = uploadParam;
	}

	public void setUploadToken(String uploadToken) {
		this.uploadToken = uploadToken;
	}

	// Work details sent with the upload, and the upload progress kept in the upload table (its
	// UploadTime is the task's start time, the day the take was saved).
	private String icon = "";
	private String source = "";
	private String tag = "";
	private String upUserId = "";
	private long uploadPosition;
	private String uploadMsg = "";

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUpUserId() {
		return upUserId;
	}

	public void setUpUserId(String upUserId) {
		this.upUserId = upUserId;
	}

	public long getUploadPosition() {
		return uploadPosition;
	}

	public void setUploadPosition(long uploadPosition) {
		this.uploadPosition = uploadPosition;
	}

	public long getUploadTime() {
		return getStartTime();
	}

	public void setUploadTime(long uploadTime) {
		setStartTime(uploadTime);
	}

	public String getUploadMsg() {
		return uploadMsg;
	}

	public void setUploadMsg(String uploadMsg) {
		this.uploadMsg = uploadMsg;
	}
}
