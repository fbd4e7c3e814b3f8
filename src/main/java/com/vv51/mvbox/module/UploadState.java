/*
 * Numeric upload states; UploadTask starts in IDLE (0).
 */
package com.vv51.mvbox.module;

public class UploadState {

	public static int IDLE = 0;
	public static int UPLOADING = 1;
	public static int RESPONSE_RECEIVED = 2;
	public static int REQUEST_FAILED = 3;

}
