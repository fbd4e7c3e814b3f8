/*
 * Composite control that pairs a SeekBar with a SelfTextView label row for picking a scale from -4
 * to +4. init inflates the layout and styles the track and thumb. It also copies the two optional
 * label colours into the label view. The seek bar holds positions 0..8, offset by 4 from the scale
 * value.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.vv51.mvbox.ResourceStyles;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 文字seekbar
 * void setOnChangeListener(ScaleChangeListener listener)
 * int getProgress()
 * void setProgress(int scale);
 * void setEnabled(boolean enabled)
 */

public class TextSeekBar extends FrameLayout {


    private SeekBar seekBar;
    private Context context;
    /**
     * Package-visible so the change listener built in init, which receives this view, can reach
     * it.
     */
    ScaleChangeListener onChangeListener = null;

    SelfTextView scaleTextView = null;

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_seekbar, this);
        //[!]set backgroup for ImageView
        View bg = view.findViewById(R.id.iv_seekbar_bg);
        ViewDrawableHelper.setBackground(this.context, bg, R.drawable.room_tune_bg);
        //[!]seekbar
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setThumb(ViewDrawableHelper.getDrawable(this.context, R.drawable.room_tune_thumb));

        scaleTextView = view.findViewById(R.id.stvScale);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyles.SelfTextView);
        // Index 0 is the unselected label colour and index 1 the selected one; each is applied
        // only when present.
        if (array.hasValue(0)) {
            int color = array.getColor(0, context.getResources().getColor(R.color.gray_666666));
            scaleTextView.setScaleTextColor(color);
        }
        if (array.hasValue(1)) {
            int color = array.getColor(1, context.getResources().getColor(R.color.orange_e65048));
            scaleTextView.setSelectScaleTextColor(color);
        }
        array.recycle();

        // Nine positions, starting at the middle (scale 0), matching SelfTextView's default
        // selection.
        seekBar.setMax(8);
        seekBar.setProgress(4);
        seekBar.setOnSeekBarChangeListener(new TextSeekBarChangeListener(this));
    }

    /**
     * Returns the raw 0..8 position, not the scale setProgress takes; scale -2 reads back as 2.
     */
    public int getProgress() {
        return seekBar.getProgress();
    }

    /**
     * Only the inner SeekBar is toggled; the frame's own enabled state is not changed.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.seekBar.setEnabled(enabled);
    }

    public void setOnChangeListener(ScaleChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Moves the thumb and the label highlight together; scale 3 becomes progress 7.
     */
    public void setProgress(int scale) {
        this.seekBar.setProgress(scale + 4);
        this.scaleTextView.setSelectScale(scale);
    }
}
