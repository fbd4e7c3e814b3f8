/*
 * Routes clicks on the preparation screen to the fragment. Both back buttons send command 8011,
 * the camera and record buttons call the fragment's methods, the nine filter views select a filter
 * by their id, and the mode button sends 8014.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RecordPrepareClickListener implements View.OnClickListener{
    final  PrepareRecordFragment fragment;

    RecordPrepareClickListener(PrepareRecordFragment fm){
        fragment = fm;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_record_fragment_back:
            case R.id.iv_down_song_back:
                fragment.sendCommand(8011);
                break;
            case R.id.iv_switch_camera:
                fragment.switchCamera();
                break;
            case R.id.iv_begin_record_mv:
                fragment.startRecording();
                break;
            case R.id.iv_filter_original:
            case R.id.iv_filter_beauty:
            case R.id.iv_filter_black_white:
            case R.id.iv_filter_rich:
            case R.id.iv_filter_elegant:
            case R.id.iv_filter_Nostalgia:
            case R.id.iv_filter_freseh:
            case R.id.iv_filter_funny:
            case R.id.iv_filter_magic_mirror:
                // Passes the view id, which selectFilter uses as the filterItems key.
                PrepareRecordFragment.callSelectFilter(fragment, view.getId());
                break;
            case R.id.iv_switch_record_mode:
                // Sent only when ViewUtils.isFastClick returns false.
                if(!ViewUtils.isFastClick())fragment.sendCommand(8014); 
                break;
        }
    }
}
