/*
 * Forwards clicks on the right-hand tool buttons to MvPlayerControl as empty handler messages,
 * matching each button by either its layout or image id: 10 for fenxiang, 15 for download, 9 for
 * luyin and 11 for pinglun. Ids not listed are ignored.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;

import net.m618070.k70e43.R;

class RightUtilClickListener implements View.OnClickListener {

    final MvPlayerRightUtilPage rightUtil;

    RightUtilClickListener(MvPlayerRightUtilPage tool) {
        this.rightUtil = tool;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_util_fenxiang:
            case R.id.ll_right_util_fenxiang:
                this.rightUtil.control.sendEmptyMessage(10);
                break;
            case R.id.iv_right_util_download:
            case R.id.ll_right_util_download:
                this.rightUtil.control.sendEmptyMessage(15);
                break;
            case R.id.iv_right_util_luyin:
            case R.id.ll_right_util_luyin:
                this.rightUtil.control.sendEmptyMessage(9);
                break;
            case R.id.iv_right_util_pinglun:
            case R.id.ll_right_util_pinglun:
                this.rightUtil.control.sendEmptyMessage(11);
                break;
        }
    }
}
