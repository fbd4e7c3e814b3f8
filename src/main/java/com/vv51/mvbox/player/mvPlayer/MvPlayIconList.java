/*
 * A CycleIntBuffer sized 3 whose items slots 0 to 2 are filled with three drawable resource ids.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

class MvPlayIconList extends CycleIntBuffer {

    public MvPlayIconList() {
        super(3);

        items[0] = R.drawable.cycle_findplayer_list_cycle;
        items[1] = R.drawable.cycle_findplayer__single;
        items[2] = R.drawable.bofang;
    }
}
