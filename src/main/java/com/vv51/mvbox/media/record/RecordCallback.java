/*
 * Receives recorder events from RecordHandler on its looper; onRecordFinished gets the status
 * saved from the record-stop message.
 */
package com.vv51.mvbox.media.record;

public interface RecordCallback
{
	public void onDiffThreadStop();
	
	public void onRecordStop();
	
	public void onPlayPosition(int position);
	
	public void onError();
	
	public void onRecordFinished(int recordStatus);
}
