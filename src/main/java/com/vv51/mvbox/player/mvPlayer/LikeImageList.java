/*
 * Two-slot image buffer for the like button: slot 0 is the unliked icon and slot 1 the liked one,
 * so index 1 means liked.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

class LikeImageList extends CycleIntBuffer {

    public LikeImageList() {
        super(2);

        this.items[1] = R.drawable.btn_mv_like;
        this.items[0] = R.drawable.btn_mv_nolike;

    }
}
