/*
 * Draws a centred row of dot images, one per slot, with a single dot shown in the selected
 * drawable to mark the cursor. Drawables, padding, dot count and the start cursor can come from
 * XML style attributes when the view is inflated, or from the setters later. dotViews holds the
 * child ImageViews in order, so a cursor move only swaps the drawable on two entries. setDotsSize
 * rebuilds all children and clamps the cursor into range.
 */
package com.vv51.mvbox.selfview.dotsview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.ResourceStyles;
import com.vv51.mvbox.util.ViewDrawableHelper;

public class DotsView extends LinearLayout {

    /**
     * Built by createDots or setDotsSize, one entry per child view and in the same order, so an
     * index here is also the slot's position on screen.
     */
    private ImageView[] dotViews;
    private int dotCount = 0;
    /**
     * Index of the dot showing selectedDrawable; every other dot shows dotDrawable.
     */
    private int cursorPosition = 0;
    private Drawable dotDrawable;
    private Drawable selectedDrawable;
    private float dotPaddingHorizontal;
    private float dotPaddingVertical;

    public DotsView(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public DotsView(Context context, AttributeSet attr) {
        super(context, attr);

        readAttributes(context, attr);
    }

    @SuppressLint("NewApi")
    public DotsView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        readAttributes(context, attr);
    }

    /**
     * Called from every constructor, so gravity is set even when there are no attributes.
     */
    private void readAttributes(Context context, AttributeSet attr) {
        setGravity(Gravity.CENTER);

        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, ResourceStyles.DotsView);

            if (a.hasValue(0)) {
                dotDrawable = a.getDrawable(0);
            }

            if (a.hasValue(1)) {
                selectedDrawable = a.getDrawable(1);
            }

            if (a.hasValue(4)) {
                dotPaddingHorizontal = a.getDimension(4, 0);
            }

            if (a.hasValue(5)) {
                dotPaddingVertical = a.getDimension(5, 0);
            }

            // Count is read after the drawables and padding so that createDots can apply them to
            // each new dot.
            if (a.hasValue(2)) {
                // A count of 0 or less leaves dotViews unset and adds no children.
                dotCount = a.getInteger(2, 0);

                createDots(context, attr);

                // The cursor attribute is read only when a count is given. A value outside
                // 0..dotCount-1 is stored but no dot is highlighted, so all dots keep dotDrawable.
                if (a.hasValue(3)) {
                    cursorPosition = a.getInteger(3, 0);

                    if (cursorPosition >= 0 && cursorPosition < dotCount) {
                        dotViews[cursorPosition].setImageDrawable(selectedDrawable);
                    }
                }
            }

            a.recycle();
        }
    }

    /**
     * Adds dotCount new ImageViews to the existing children without removing any, and uses the
     * drawable and padding fields as they stand when it is called.
     */
    private void createDots(Context context, AttributeSet attr) {
        if (dotCount > 0) {
            dotViews = new ImageView[dotCount];

            for (int i = 0; i < dotCount; i++) {
                ImageView dotView = new ImageView(context);
                dotView.setImageDrawable(dotDrawable);
                dotView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Padding dimensions are truncated to whole pixels, e.g. 4.7 becomes 4.
                dotView.setPadding((int) dotPaddingHorizontal, (int) dotPaddingVertical, (int) dotPaddingHorizontal, (int) dotPaddingVertical);
                addView(dotView);
                dotViews[i] = dotView;
            }
        }
    }

    public int getDotsSize() {
        return dotCount;
    }

    /**
     * Both cursorPosition and position index dotViews directly, so position must lie in
     * 0..dotCount-1 and dots must already exist. Passing the current position does nothing.
     */
    public void setCursorPosition(int position) {
        if (position != cursorPosition) {
            dotViews[cursorPosition].setImageDrawable(dotDrawable);
            dotViews[position].setImageDrawable(selectedDrawable);
            cursorPosition = position;
        }
    }

    /**
     * The cursor dot is skipped, so it keeps its selected drawable while all the others switch.
     */
    public void setDotImageResource(int id) {
        dotDrawable = ViewDrawableHelper.getDrawable(getContext(), id);
        for (int i = 0; i < dotCount; i++) {
            if (i != cursorPosition) {
                dotViews[i].setImageDrawable(dotDrawable);
            }
        }
    }

    /**
     * The dots are rebuilt with count dots. If count is 0 or less no dots are shown.
     */
    public void setDotsSize(int count) {
        dotCount = count;
        // Old dots are dropped before new ones are added, unlike createDots, which appends.
        removeAllViews();
        if (dotCount > 0) {
            dotViews = new ImageView[dotCount];

            for (int i = 0; i < dotCount; i++) {
                ImageView dotView = new ImageView(getContext());
                dotView.setImageDrawable(dotDrawable);
                dotView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                dotView.setPadding((int) dotPaddingHorizontal, (int) dotPaddingVertical, (int) dotPaddingHorizontal, (int) dotPaddingVertical);
                addView(dotView);
                dotViews[i] = dotView;
            }

            // Keeps a valid cursor and resets an out-of-range one: with the cursor at 5 and a
            // count of 3, it becomes 0.
            if (cursorPosition < 0 || cursorPosition >= dotCount) {
                cursorPosition = 0;
            }
            dotViews[cursorPosition].setImageDrawable(selectedDrawable);
        }
    }

    /**
     * Only the cursor dot is redrawn, which is the only dot that shows this drawable.
     */
    public void setSelectImageResource(int id) {
        selectedDrawable = ViewDrawableHelper.getDrawable(getContext(), id);
        dotViews[cursorPosition].setImageDrawable(selectedDrawable);
    }

}
