/*
 * Routes taps in the mode picker to the RecordModeDialog's callback. The close icon reports a
 * close, and each mode slot reports the code stored at the same index of owner.modeTypes, together
 * with the dialog activity.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class RecordModeDialogClickListener implements ViewActivityListener {
    final RecordModeDialog owner;

    RecordModeDialogClickListener(RecordModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity target) {
        switch(view.getId()) {
	        case R.id.iv_close_switch_mode:{
	            owner.callback.onModeDialogClose(target);
	            break;
	        }
	        case R.id.iv_record_mode_first:{
	            owner.callback.onModeSelected(owner.modeTypes[0], target);
	            break;
	        }
	        case R.id.iv_record_mode_second:{
	            // The second slot is visible only when modeTypes has two entries, so this index is
	            // read only in that case.
	            owner.callback.onModeSelected(owner.modeTypes[1], target);
	            break;
	        }
	        default:
	            break;
        }
    }
}
