/*
 * Shared holder the list fragment reads: songAdapter is what refreshList gives the list view.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ListData;

public class PlayListParams {

	public BaseFragmentActivity activity=null;
    public ListData songAdapter=null;
    public SongSelectListener songSelectListener=null;
}
