/*
 * Caches one chorus row's child views so ChorusHeatAdapter can rebind a recycled row without
 * repeated lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChorusHeatHolder {
	
	final ChorusHeatAdapter adapter;
	
	ChorusHeatHolder(final ChorusHeatAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView auditionNumber;
	TextView heat;
	ImageView userPhoto;
	TextView nickname;
	TextView workComment;
	ImageView sexIcon;
}
