/*
 * Builds a bare FrameLayout as the content view and, on a first launch only, adds the fragment
 * from createFragment() to it. Subclasses supply the Logger and the fragment.
 */
package com.vv51.mvbox.vvshow.roots;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

/**
 * An activity of the room module that shows the one fragment its subclass creates.
 */
public abstract class FragmentActivityRoot extends FragmentActivity {
    protected final Logger log;

    protected FragmentActivityRoot(Logger log) {
        this.log = log;
    }

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment manager reattach a restored fragment to this container
        // after the activity is recreated.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // After a configuration change or restore the manager brings the old fragment back itself,
        // so adding one here as well would stack a duplicate.
        if (savedInstanceState == null) {
            log.info("createFragment");
            getSupportFragmentManager().beginTransaction().add(container.getId(), createFragment()).commit();
        }
    }
}
