/*
 * Process-wide holder, reached through RegistryHolder, for the live instance of each of three
 * player activity classes.
 */
package com.vv51.mvbox.player;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录播放页Activity实例
 *
 *
 */
public class BitmapPlayerRegistry
{
	/**
	 * Keys are fixed in the constructor; a null value means no instance of that class is
	 * registered.
	 */
	private Map<Class, BaseFragmentActivity> activities = new HashMap<Class, BaseFragmentActivity>();
	
	public BitmapPlayerRegistry()
	{
		activities.put(MusicBoxPlayActivity.class, null);
		activities.put(DiscoverPlayerActivity.class, null);
		activities.put(SemiWorksPlayerActivity.class, null);
	}
	
	public static BitmapPlayerRegistry getInstance()
	{
		return RegistryHolder.instance;
	}
    
    public void register(BaseFragmentActivity activity)
    {
        Class key = activity.getClass();
        // Matching uses the exact runtime class, so any other activity, including a subclass, is
        // ignored.
        if (activities.containsKey(key))
        {
            activities.put(key, activity);
        }
    }
    
    public void unregister(BaseFragmentActivity activity)
    {
        Class key = activity.getClass();
        // Clears the slot for the class even if a different instance of it was registered.
        if (activities.containsKey(key))
        {
            activities.put(key, null);
        }
    }
}
