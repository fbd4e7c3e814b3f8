/*
 * Maps a gender string to a male or female icon. Recognized values are "M", "male" or "m" for male
 * and "F", "female" or "f" for female, plus the localized labels loaded by initLabels. Until
 * initLabels runs, the labels are null, so only the fixed codes match. Icons are cached through
 * weak references and reloaded once the garbage collector clears them.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import net.m618070.k70e43.R;

public class GenderUtils
{
	private static String maleLabel = null;
	
	private static String femaleLabel = null;
	
	private static WeakReference<Drawable> maleDrawableRef = null;
	
	private static WeakReference<Drawable> femaleDrawableRef = null;
	
	public static Drawable getGenderDrawable( Context context, String gender )
	{
		Drawable drawable = null;
		
		// Empty input returns null without matching. isMale and isFemale called directly with null
		// would throw when equals is called on the null gender.
		if ( !StringUtils2.isEmpty( gender ) )
		{
			if ( isMale( gender ) )
			{
				drawable = getMaleDrawable( context );
			}
			else if ( isFemale( gender ) )
			{
				drawable = getFemaleDrawable( context );
			}
		}
		
		return drawable;
	}

	/**
	 * Must run before localized labels such as the app's own word for man or woman can be matched.
	 */
	public static void initLabels( Context context )
	{
		maleLabel = context.getString( R.string.man );
		femaleLabel = context.getString( R.string.woman );
	}
	
	public static boolean isMale( String gender )
	{
		return gender.equals( "M" ) || gender.equals( "male" ) || gender.equals( "m" ) || gender.equals( maleLabel );
	}
	
	private static Drawable getMaleDrawable( Context context )
	{
		// A cleared or never-set reference gives null, which triggers a reload and a fresh
		// reference.
		Drawable drawable = null == maleDrawableRef ? null : maleDrawableRef.get();
		if ( null == drawable )
		{
			drawable = ViewDrawableHelper.getDrawable( context, R.drawable.sex_type_man );
			maleDrawableRef = new WeakReference<Drawable>( drawable );
		}
		return drawable;
	}
	
	public static boolean isFemale( String gender )
	{
		return gender.equals( "F" ) || gender.equals( "female" ) || gender.equals( "f" ) || gender.equals( femaleLabel );
	}
	
	private static Drawable getFemaleDrawable( Context context )
	{
		Drawable drawable = null == femaleDrawableRef ? null : femaleDrawableRef.get();
		if ( null == drawable )
		{
			drawable = ViewDrawableHelper.getDrawable( context, R.drawable.sex_type_woman );
			femaleDrawableRef = new WeakReference<Drawable>( drawable );
		}
		return drawable;
	}
}
