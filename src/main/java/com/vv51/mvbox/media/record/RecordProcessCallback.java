/*
 * Receives save events: start, percentage progress, saved file path and error code.
 */
package com.vv51.mvbox.media.record;

public interface RecordProcessCallback
{
	void onSaveStart();
	void onSaveComplete(String savedPath);
	void onSaveProgress(int percentage);
	void onSaveError(int errorCode);
}
