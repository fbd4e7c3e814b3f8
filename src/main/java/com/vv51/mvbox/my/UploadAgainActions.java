/*
 * The three choices of the upload-again dialog, called by UploadAgainClickListener after the
 * dialog is told to close.
 */
package com.vv51.mvbox.my;

public interface UploadAgainActions {

	void gotoViewUploadedWork();

	void uploadWorkAgain();

	void cancelOperation();
}
