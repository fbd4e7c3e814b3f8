/*
 * Maps relative image paths to bundled drawable resource ids, and the constructor fills in every
 * entry. A lookup must match a key exactly, including the "./" prefix. Otherwise HashMap.get
 * returns null.
 */
package com.vv51.mvbox.vvshow.ui.show.image;

import java.util.HashMap;

import net.m618070.k70e43.R;

/**
 * Package-private and final, so only code in this package can create it. ShowEmoticonTable builds
 * one as its name-to-resource table.
 */
final class ImageResourceMap extends HashMap<String, Integer>
{
	ImageResourceMap()
	{
		put("./image014.png", R.drawable.image014);
		put("./image015.png", R.drawable.image015);
		put("./image029.png", R.drawable.image029);
		put("./image031.png", R.drawable.image031);
		put("./image041.png", R.drawable.image041);
		put("./image042.png", R.drawable.image042);
		put("./image046.png", R.drawable.image046);
		put("./image048.png", R.drawable.image048);
		put("./image067.png", R.drawable.image067);
		put("./image070.png", R.drawable.image070);
		put("./image084.png", R.drawable.image084);
		put("./image085.png", R.drawable.image085);
		put("./image093.png", R.drawable.image093);
		put("./image098.png", R.drawable.image098);
		put("./image116.png", R.drawable.image116);
		put("./image145.png", R.drawable.image145);
		put("./image155.png", R.drawable.image155);
		put("./image156.png", R.drawable.image156);
		put("./image157.png", R.drawable.image157);
	}


}
