/*
 * Connects TextSeekBar's seek bar to its scale label and scale listener. A progress value maps to
 * a scale index by subtracting 4, so progress 4 gives 0 and progress 0 gives -4.
 */
package com.vv51.mvbox.selfview;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class TextSeekBarChangeListener implements OnSeekBarChangeListener {
    final TextSeekBar textSeekBar;

    TextSeekBarChangeListener(TextSeekBar textSeekBar) {
        this.textSeekBar = textSeekBar;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes are forwarded. With no listener set, the label is not updated during
        // the drag, only when tracking stops.
        if (fromUser) {
            seekBar.setProgress(progress);
            if (textSeekBar.onChangeListener == null) {
                return;
            }
            textSeekBar.scaleTextView.setSelectScale(progress - 4);
            textSeekBar.onChangeListener.onScaleChanged(progress - 4);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Brings the label in line with the final progress when the finger lifts.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        textSeekBar.scaleTextView.setSelectScale(progress - 4);
    }
}
