/*
 * Fills the format_my_total_number string resource with a count, using String.format with the
 * default locale.
 */
package com.vv51.mvbox.util;

import android.app.Activity;

import net.m618070.k70e43.R;

public class TotalNumberText
{
	public static String formatTotalNumber( Activity activity,int number )
	{
		String text = activity.getString( R.string.format_my_total_number );
		return String.format( text, number );
	}
}
