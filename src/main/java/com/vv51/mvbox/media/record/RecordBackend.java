package com.vv51.mvbox.media.record;

/**
 * An audio monitoring route used during recording; open and close bracket its use.
 */
public interface RecordBackend
{
	void open();
	
	void close();
	
	Boolean isSupported();
}
