/*
 * Hosts the on-mic settings fragment and plays the theme's activity-close animations when it
 * finishes. onCreate reads the two animation resource ids into fields, and finish passes them to
 * overridePendingTransition.
 */
package com.vv51.mvbox.vvshow.ui.personal;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.vvshow.roots.FragmentActivityRoot;

public class WhetSetActivity extends FragmentActivityRoot {

    private static final Logger log = Logger.getLogger(WhetSetActivity.class);
    protected int enterAnim;
    protected int exitAnim;

    public WhetSetActivity() {
        super(log);
    }

    @Override
    protected Fragment createFragment() {
        return new WheatSettingFragment();
    }

    // Reads the theme's activity close animations so finish() can play them.
    private void loadWindowAnimations() {
        // The first lookup only resolves the theme's window animation style resource. The close
        // animations are then read from that style.
        TypedArray a = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowAnimationStyle});
        int resId = a.getResourceId(0, 0);
        a.recycle();

        a = getTheme().obtainStyledAttributes(resId, new int[] {
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        // Indices follow the order of the attribute array: 0 is the close-enter animation and 1 is
        // the close-exit animation. A missing attribute yields 0.
        enterAnim = a.getResourceId(0, 0);
        exitAnim = a.getResourceId(1, 0);
        a.recycle();
    }

    @Override
    public void finish() {
        super.finish();
        // Must run right after super.finish() to replace the default transition; 0 ids mean no
        // animation for that side.
        this.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWindowAnimations();
    }
}
