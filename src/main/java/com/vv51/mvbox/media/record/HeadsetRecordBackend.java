/*
 * Provides headset monitoring as a recording backend: native recorder playback is on while a
 * headset is attached and off once it is pulled. open gets the event center and a device-state
 * checker from the service locator, registers a HeadsetEventListener for headset changes, and
 * starts playback if a headset is already in. The listener calls back into startPlayback and
 * stopPlayback, which share the playing flag, so repeated plug events never start or stop native
 * playback twice in a row. close stops playback and unregisters the listener.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.devicestate.NetworkChecker;

public class HeadsetRecordBackend implements RecordBackend
{
	private static Logger log = new Logger(
			HeadsetRecordBackend.class.getName());
	
	/**
	 * Pairs each native start with at most one native stop; it starts false, so a stopPlayback
	 * before any start does nothing.
	 */
	private Boolean playing = false;
	
	private NativeRecord nativeRecord;
	
	private ServiceFactory serviceLocator;
	
	private EventCenter eventCenter;
	
	private EventListener headsetListener = new HeadsetEventListener(this);
	
	public HeadsetRecordBackend(Context ctx, ServiceFactory serviceLocator, NativeRecord nativeRecord)
	{
		this.nativeRecord = nativeRecord;
		this.serviceLocator = serviceLocator;
	}
	
	/**
	 * Returns null when no service locator was supplied, which open treats as a failed lookup.
	 */
	private ServiceComponent findService(
			Class<? extends ServiceComponent> serviceClass)
	{
		if (this.serviceLocator != null)
		{
			return this.serviceLocator.getService(serviceClass);
		}
		else
		{
			return null;
		}
	}
	
	final void startPlayback()
	{
		log.info("enter start()");
		if (!this.playing)
		{
			this.playing = true;
			this.nativeRecord.startPlayBack();
		}
	}
	
	final void stopPlayback()
	{
		log.info("enter stop()");
		if (this.playing)
		{
			this.playing = false;
			this.nativeRecord.stopPlayBack();
		}
	}
	
	@Override
	public void open()
	{
		log.info("enter open()");
		this.eventCenter = ((EventCenter) findService(EventCenter.class));
		if (null == this.eventCenter)
		{
			log.error("get EventCenter error");
			return;
		}
		eventCenter.addListener(EventType.eHeadsetCHanged, this.headsetListener);
		
		NetworkChecker statusObj = ((NetworkChecker) this
				.findService(NetworkChecker.class));
		if (null == statusObj)
		{
			log.error("get Status error");
			// Undoes the registration made above so a failed open leaves no listener attached.
			this.eventCenter.removeListener(this.headsetListener);
			return;
		}
		
		// Playback starts only if a headset is currently attached; plug events may start it
		// later.
		if (statusObj.isHeadsetInserted())
		{
			startPlayback();
		}		
	}
	
	@Override
	public void close()
	{
		log.info("enter close");
		// Safe to call when open failed early: stopPlayback does nothing unless playing, and
		// eventCenter may be null.
		stopPlayback();
		if(null != this.eventCenter)
		{
			this.eventCenter.removeListener(this.headsetListener);
		}		
	}
	
	@Override
	public Boolean isSupported()
	{
		// Always available, so RecordBackendFactory uses this backend when the system backend is
		// not supported.
		return true;
	}
}
