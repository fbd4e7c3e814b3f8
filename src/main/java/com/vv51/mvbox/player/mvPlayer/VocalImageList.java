/*
 * Two-slot buffer for the vocal button, with slot 0 btn_mv_yuanchang and slot 1 btn_mv_banchang;
 * its index is XORed into getShengDaoValue.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

class VocalImageList extends CycleIntBuffer {

    public VocalImageList() {
        super(2);
        this.items[1] = R.drawable.btn_mv_banchang;
        this.items[0] = R.drawable.btn_mv_yuanchang;
    }
}
