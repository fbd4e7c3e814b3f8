/*
 * Monitoring backend built on KaraokeMediaHelper: open switches on its KTV mode if needed and sets
 * the play source, the record source and a preset effect, and close switches KTV mode off. Support
 * depends on whether the helper reports that KTV mode is available.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;

import com.e.ktv.KaraokeMediaHelper;
import com.vv51.mvbox.service.ServiceFactory;

public class SystemRecordBackend implements RecordBackend
{
	private KaraokeMediaHelper recorder;
	
	public SystemRecordBackend(Context ctx, ServiceFactory serviceLocator)
	{
		this.recorder = new KaraokeMediaHelper(ctx);
	}
	
	private void prepareRecorder()
	{
		this.recorder.setPlaySource(1);
	}
	
	@Override
	public void open()
	{
		if (!recorder.isKtvModeOn())
		{
			recorder.enableKtvMode();
		}
		
		prepareRecorder();
		recorder.setRecordSource(0);
		setVolume(4);
	}
	
	public void setVolume(int vol)
	{
		recorder.setPresetEffect(vol);
	}
	
	@Override
	public void close()
	{		
		recorder.disableKtvMode();
	}
	
	@Override
	public Boolean isSupported()
	{
		return recorder.isKtvModeAvailable();
	}
}
