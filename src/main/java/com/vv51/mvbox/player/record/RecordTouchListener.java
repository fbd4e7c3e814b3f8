/*
 * Collapses the fragment's adjust panel via updateAdjustTuneState(true) when a touch lands outside
 * the panel while it is visible. Returning false leaves the touch unconsumed, so the touched view
 * still handles it.
 */
package com.vv51.mvbox.player.record;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class RecordTouchListener implements View.OnTouchListener
{
    final RecordMvFragment owner;


    RecordTouchListener(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if (!ViewUtils.isTouchInView(motionEvent, owner.adjustControlLayout))
        {
            if (owner.adjustControlLayout.getVisibility() == View.VISIBLE)
            {
                owner.updateAdjustTuneState(true);
            }
        }
        return false;
    }
}
