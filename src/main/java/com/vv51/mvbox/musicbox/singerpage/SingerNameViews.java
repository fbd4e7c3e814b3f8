/*
 * Base class holding the logger and the four screen views that SingerNameListController assigns in
 * its constructor and bindViews.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;

public class SingerNameViews {
	protected Logger logger = null;

	protected RelativeLayout container = null;
	protected ListView listView = null;
	protected TextView initialsText = null;
	protected RelativeLayout searchBar = null;
}
