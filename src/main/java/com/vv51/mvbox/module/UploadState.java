package com.vv51.mvbox.module;

/**
 * Integer constants for UploadTask state; IDLE is the default.
 */
public class UploadState {

	public static int IDLE = 0;
	public static int UPLOADING = 1;

}
