/*
 * Gives room fragments a shared Logger, which the second constructor can inject, and a string
 * lookup that does not fail once the fragment is detached.
 */
package com.vv51.mvbox.vvshow.roots;

import android.support.v4.app.Fragment;

import com.vv51.mvbox.log.Logger;

/**
 * Base of the room screens' fragments.
 */
public class BaseRoomFragment extends Fragment {
    protected final Logger log;

    public BaseRoomFragment() {
        // The no-argument form is the one the framework calls when it recreates the fragment.
        this(Logger.getLogger(BaseRoomFragment.class));
    }

    public BaseRoomFragment(Logger log) {
        this.log = log;
    }

    /**
     * A string resource, or "" once the fragment has left its activity (late network callbacks).
     */
    public String getResString(int resId) {
        return getActivity() == null ? "" : getActivity().getString(resId);
    }
}
