/*
 * Limits one TextView child, picked by a resource id from the layout attributes, to the room its
 * siblings leave in this row. Before each measure pass the layout takes its last laid-out width
 * minus padding. When that value changes, it sets the TextView's maximum width to that room minus
 * the summed widths of all other children. While the width is still zero or negative, other
 * children that are GONE are made INVISIBLE and remembered, so that they get a width that counts
 * against the limit, and afterwards they are set back to GONE.
 */
package com.vv51.mvbox.selfview.widthlimitedview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.ResourceStyles;

import java.util.ArrayList;
import java.util.List;

public class WidthLimitedLinearLayout extends LinearLayout {

    /**
     * -1 means no positive width has been seen, so the next positive width always differs from it
     * and triggers a recompute.
     */
    private int lastAvailableWidth = -1;
    private int limitedViewId = -1;
    private TextView limitedTextView;
    private List<View> hiddenViews = new ArrayList<View>();

    public WidthLimitedLinearLayout(Context context) {
        super(context);
    }

    public WidthLimitedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @SuppressLint("NewApi")
    public WidthLimitedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Uses getWidth from the previous layout, not the incoming measure spec; for example, a width
     * of 300 with padding of 10 and 10 gives 280 of room.
     */
    private void updateWidthLimit() {
        int availableWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        if (availableWidth > 0) {
            if (availableWidth != lastAvailableWidth) {
                lastAvailableWidth = availableWidth;
                applyWidthLimit();
                // Runs after the limit is computed, so the stashed children's widths, laid out
                // while INVISIBLE, are already in occupiedWidth.
                restoreHiddenChildren();
            }
        } else {
            // Resetting to -1 makes the limit recompute as soon as a positive width comes back,
            // even if it equals the old one.
            lastAvailableWidth = -1;
            stashGoneChildren();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceStyles.WidthLimitedLayout);
        if (typedArray.hasValue(0)) {
            limitedViewId = typedArray.getResourceId(0, -1);
        }
        typedArray.recycle();
    }

    private void applyWidthLimit() {
        int occupiedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getId() != limitedViewId) {
                occupiedWidth += v.getWidth();
            }
        }
        // For example, 280 of room and siblings 50 and 30 wide give a maximum width of 200.
        limitedTextView.setMaxWidth(lastAvailableWidth - occupiedWidth);
        limitedTextView.setText(limitedTextView.getText());
    }

    private void stashGoneChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // A child made INVISIBLE here is no longer GONE, so repeated zero-width passes do not
            // add it to the list twice.
            if (v.getId() != limitedViewId && v.getVisibility() == View.GONE) {
                hiddenViews.add(v);
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void restoreHiddenChildren() {
        for (View v : hiddenViews) {
            v.setVisibility(View.GONE);
        }
        hiddenViews.clear();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs limitedViewId from readAttributes, which only the constructors taking an
        // AttributeSet call before inflation finishes.
        limitedTextView = (TextView)findViewById(limitedViewId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applied before super.onMeasure so that the new maximum width is used in this same pass.
        updateWidthLimit();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
