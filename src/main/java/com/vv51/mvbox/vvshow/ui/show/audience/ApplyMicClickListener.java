/*
 * Forwards every click on the view it is attached to straight to the owning panel's
 * onApplyMicClick.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class ApplyMicClickListener implements View.OnClickListener {

    final MicSeqPanel owner;

    ApplyMicClickListener(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onApplyMicClick();
    }

}
