/*
 * Holds the song list layout and its ListView, which MvPlayerPlayListView fills.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.widget.ListView;
import android.widget.RelativeLayout;

public class MvPlayerPlayListBase extends MvPlayerBase {

    protected RelativeLayout listLayout = null;
    protected ListView listView = null;

}
