/*
 * Event data holding a song and a boolean flag. The song is set only through the constructor,
 * while the flag can also be changed later.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.module.SongBase;

public class SongParam  extends EventData
{
	private SongBase song = null;	
	private boolean flag = false;
	
	public SongParam()
	{
		song = null;
		flag = false;
	}
	
	public SongParam(SongBase song, boolean b)
	{
		this.song = song;
		this.flag = b;
	}
	
	public SongBase getSong()
	{
		return song;
	}
	
	public void setFlag(boolean b)
	{
		flag = b;
	}
	
	public boolean getFlag()
	{
		return flag;
	}
}
