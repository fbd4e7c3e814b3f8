/*
 * Lets a CachedViewFragment tell its page when it resumes and pauses.
 */
package com.vv51.mvbox.player.record;

public abstract interface FragmentLifecycleListener {
    public abstract void onFragmentResume();

    public abstract void onFragmentPause();
}
