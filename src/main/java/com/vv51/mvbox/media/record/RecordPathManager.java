/*
 * Builds the file paths for recording and playback from configured directories and file names, and
 * creates a directory when one of its paths is requested and the directory does not exist. A
 * single instance per process is created by the first getInstance call, which fixes its service
 * locator and config source. Scratch files go in the record directory, while finished outputs get
 * a new, unused name in the output directory. Device-specific diff size and resolution also come
 * from config here.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.Pair;

import java.io.File;

public class RecordPathManager
{
	private Logger log = new Logger(this.getClass().getName());
	
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile RecordPathManager instance = null;
	
	private ConfigSource settings = null;
	
	private ServiceFactory serviceLocator = null;
	
	private RecordPathManager(ServiceFactory serviceLocator)
	{
		this.serviceLocator = serviceLocator;
		this.settings = this.serviceLocator.getService(ConfigSource.class);		
	}
	
	/**
	 * Later calls return the first instance and ignore their argument; the first call needs a
	 * non-null locator, because the constructor uses it directly.
	 */
	public static RecordPathManager getInstance(ServiceFactory serviceLocator)
	{
		if (null == instance)
		{
			synchronized (RecordPathManager.class) {
				if(null == instance) 
				{
					instance = new RecordPathManager(serviceLocator);
				}
			}
		}
		return instance;
	}
	
	private String getPcmDir()
	{
		// Creating the directory here means each path getter ensures its folder exists; the result
		// of mkdirs is not checked.
		String songDir = this.settings.getRecordDir();
		File songDirF = new File(songDir);
		if (!songDirF.exists())
		{
			songDirF.mkdirs();
		}
		return songDir;
	}
	
	private String getMp4Dir()
	{
		String songDir = this.settings.getRecordOutputDir();
		File dir = new File(songDir);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		return songDir;
	}
	
	public String getMusicPath()
	{
		return getPcmDir() + "/" + this.settings.getMusicFileName();
	}
	
	// Returns the first name.m4a, name1.m4a, ... that does not exist yet
	public String nextM4aPath(String name)
	{
		String base = new StringBuffer().append(getMp4Dir()).append("/").append(name).toString();
		String ret;
		// Counts up from the bare name: if song.m4a and song1.m4a exist, i goes 0, 1, 2 and
		// song2.m4a is returned. The path is only checked here, not created.
		int i = 0;
		while(true)
		{
			if(0 == i)
			{
				ret = new StringBuffer().append(base).append(".m4a").toString();
			}
			else
			{
				ret = new StringBuffer().append(base).append(i).append(".m4a").toString();
			}
			
			File file = new File(ret);
			if(file.exists())
			{
				i++;
			}
			else
			{
				break;
			}
		}
		
		return ret;
	}
	
	public String getVoicePath()
	{
		return getPcmDir() + "/" + this.settings.getVoiceFileName();
	}
	
	// Returns the first name.mp4, name1.mp4, ... that does not exist yet
	public String nextMp4Path(String name)
	{
		// Same numbering as nextM4aPath, using the .mp4 extension.
		String base = new StringBuffer().append(getMp4Dir()).append("/").append(name).toString();
		String ret;
		int i = 0;
		while(true)
		{
			if(0 == i)
			{
				ret = new StringBuffer().append(base).append(".mp4").toString();
			}
			else
			{
				ret = new StringBuffer().append(base).append(i).append(".mp4").toString();
			}
			
			File file = new File(ret);
			if(file.exists())
			{
				i++;
			}
			else
			{
				break;
			}
		}
		
		return ret;
	}
	
	public String getDiffPath()
	{
		return getPcmDir() + "/" + this.settings.getDiffFileName();
	}
	
	public String getTempPath()
	{
		return getPcmDir() + "/" + this.settings.getTempFileName();
	}
	
	public String getBackupPath()
	{
		return getPcmDir() + "/" + this.settings.getBackupFileName();
	}
	
	public void deleteRecordFiles()
	{
		File dir = new File(getPcmDir());
		if(!dir.exists() || !dir.isDirectory())
		{
			return;
		}
		
		File[] files = dir.listFiles();
		
		for(File file : files)
		{
			String filePath = file.getPath();
			// Matching uses substring containment on the full path, so any path containing a
			// scratch path, or ".save" anywhere, is deleted; the backup path is not one of the
			// patterns.
			if(filePath.contains(getTempPath()) || filePath.contains(getDiffPath()) || filePath.contains(getMusicPath()) || filePath.contains(getVoicePath()) || filePath.contains(".save"))
			{
				file.delete();
			}
		}
	}
	
	public String getDirPath()
	{
		return getPcmDir() + "/";
	}
	
	public Pair<Integer, String> getDiffSizeTable()
	{
		return this.settings.getDiffSize(DeviceUtils.getBrand(), DeviceUtils.getModel());
	}
	
	public Pair<Integer, Integer> getRecordSize()
	{
		Pair<Integer, Integer> sourceInfo = this.settings.getDeviceResolution(DeviceUtils.getBrand(), DeviceUtils.getDeviceModel());
		// A missing entry, or one with zero width or height, falls back to the default; for
		// example, (0, 720) is replaced.
		if(sourceInfo == null || sourceInfo.getFirst() == 0 || sourceInfo.getSecond() == 0)
		{
			sourceInfo = this.settings.defaultResolution();
		}
		return sourceInfo;
	}
}
