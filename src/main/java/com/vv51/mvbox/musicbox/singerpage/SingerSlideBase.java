/*
 * Holds the logger and side bar view for singer-page side bar classes; both stay null until a
 * subclass sets them.
 */
package com.vv51.mvbox.musicbox.singerpage;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.MyHotSideBar;

public class SingerSlideBase {

	public SingerSlideBase()
	{
		
	}

	protected Logger logger				=null;

	protected MyHotSideBar sideBar		=null;
	
	
}
