package com.vv51.mvbox.media.record;

/**
 * An audio monitoring route used during recording; open2 and close bracket its use.
 */
public interface RecordBackend
{
	void open2();
	
	void close();
	
	Boolean isSupported();
}
