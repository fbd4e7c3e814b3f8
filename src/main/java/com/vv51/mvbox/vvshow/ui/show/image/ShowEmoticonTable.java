/*
 * Holds a fixed table of emoticon image names and hands out indices into it in turn. It builds an
 * img tag for an index and resolves names to drawable ids through ImageResourceMap.
 */
package com.vv51.mvbox.vvshow.ui.show.image;

import java.util.HashMap;

public class ShowEmoticonTable
{
	private static String[] imageNames = new String[]{
/*0*/		"",
/*1*/		"",
/*2*/		"",
/*3*/		"",
/*4*/		"",
/*5*/		"",
/*6*/		"",
/*7*/		"",
/*8*/		"",
/*9*/		"",	};

	private static int counter = 0;
	/**
	 * Returns the current index, then advances and wraps at the table length. With 10 names it
	 * yields 0 through 9, then 0 again.
	 */
	public static int nextIndex()
	{
		int result = counter;
		++ counter;
		counter %= (imageNames.length);

		return result;
	}
	private static HashMap<String, Integer> nameToResId = new ImageResourceMap();

	public static Integer getResIdByName(String itemName)
	{
		return nameToResId.get(itemName);
	}

	/**
	 * One img tag for the emoticon at index, resolved by EmotionImageGetter.
	 */
	public static String toEmoticonHtml(int index)
	{
		return "<img src=\"" + getImageName(index) + "\"/>";
	}

	public static String getImageName(int index)
	{
		// Negative or too-large indices fall back to the first name instead of throwing.
		if (index >= 0 && index < imageNames.length)
		{
			return imageNames[index];
		}

		return imageNames[0];
	}
}
