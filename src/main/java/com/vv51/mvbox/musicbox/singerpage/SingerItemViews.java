/*
 * Plain holder of the seven row view references that SingerItemHolder fills from the row layout;
 * each stays null until then.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SingerItemViews {

	protected RelativeLayout singerLayout = null;
	protected ImageView backgroundView = null;
	protected ImageView photoView = null;
	protected ImageView goIcon = null;
	protected TextView nameText = null;
	protected TextView numText = null;
	protected View shadowView = null;


}
