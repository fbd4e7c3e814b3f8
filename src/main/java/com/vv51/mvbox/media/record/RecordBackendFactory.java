/*
 * Picks a monitoring backend: the system backend if it reports support, otherwise the headset
 * backend.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

public class RecordBackendFactory
{
	public static RecordBackend create(Context ctx, ServiceFactory serviceLocator, NativeRecord nativeRecord)
	{
		RecordBackend backend = null;
		
		backend = new SystemRecordBackend(ctx, serviceLocator);
		if (backend.isSupported())
		{
			return backend;
		}
		
		backend = new HeadsetRecordBackend(ctx, serviceLocator, nativeRecord);
		if (backend.isSupported())
		{
			return backend;
		}
		
		return null;
	}
	
	/**
	 * Checks only the system backend, whose constructor does not use the service locator, so null
	 * is accepted.
	 */
	public static boolean isSupported(Context ctx)
	{
		RecordBackend br = new SystemRecordBackend(ctx, null);
		return br.isSupported();
	}
}
