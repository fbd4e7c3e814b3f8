/*
 * Fragment that shows a view built elsewhere instead of inflating its own, and relays its pause
 * and resume callbacks to an optional FragmentLifecycleListener. setCachedView must be called
 * before the fragment creates its view, because onCreateView reads the cached view's parent.
 */
package com.vv51.mvbox.player.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.log.Logger;

public class CachedViewFragment extends Fragment {
    private View cachedView = null;

    public void setCachedView(View view) {
        cachedView = view;
    }

    private FragmentLifecycleListener listener;

    public void setListener(FragmentLifecycleListener l) {
        listener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    int createCount = 0;
    Logger log = new Logger(getClass().getName());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the fragment is recreated from saved state, an empty placeholder view is returned
        // and the cached view is not used.
        if (savedInstanceState != null) {
            return new View(getActivity());
        }
        log.info("onCreateView :" + createCount++);
        // A view can have only one parent, so the cached view is detached from any earlier
        // container, by clearing all of that container's children, before it is returned again.
        ViewGroup parent = (ViewGroup) cachedView.getParent();
        if (parent != null) {
            log.info("onCreateView parent!=null");
            parent.removeAllViews();
        } else {
            log.info("onCreateView parent==null");
        }
        return cachedView;
    }

    @Override
    public void onPause() {
        // The listener hears the pause before the framework's own pause handling runs; on resume
        // it is told only after super.onResume.
        if (listener != null) {
            listener.onFragmentPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onFragmentResume();
        }
    }
}
