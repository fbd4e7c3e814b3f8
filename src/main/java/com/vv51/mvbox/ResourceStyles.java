/*
 * Re-exports the generated styleable index arrays of the custom views under public names, as the
 * same array objects rather than copies. A view passes one of them to obtainStyledAttributes and
 * reads each attribute at its declared index. The private constructor keeps the class a plain
 * holder.
 */
package com.vv51.mvbox;

import net.m618070.k70e43.R;

/**
 * Attribute sets of the project's own views (res/values/attrs.xml); the views read them by index,
 * in the order declared there.
 */
public final class ResourceStyles {
    public static final int[] KSCSurfaceView = R.styleable.KSCSurfaceView;
    public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
    public static final int[] LyricsView = R.styleable.LyricsView;
    public static final int[] DotsView = R.styleable.DotsView;
    public static final int[] SelfTextView = R.styleable.SelfTextView;
    public static final int[] CustomCircleProgressBar = R.styleable.CustomCircleProgressBar;
    public static final int[] WidthLimitedLayout = R.styleable.WidthLimitedLayout;
    public static final int[] CursorView = R.styleable.CursorView;
    public static final int[] BidirectionalSeekbar = R.styleable.BidirectionalSeekbar;
    public static final int[] roundedimageview = R.styleable.roundedimageview;

    private ResourceStyles() {
    }
}
