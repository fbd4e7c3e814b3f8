/*
 * Base for the discover list fragments. It holds the params object it shares with the hosting
 * activity, inflates the common layout and calls the subclass's initViews once the activity
 * exists. The host brackets each request: prepareRefresh or prepareLoadMore before it, then
 * updateViews or finishRefresh after it. Taps from every style arrive through onItemClicked.
 */
package com.vv51.mvbox.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.media.PlayerLauncher;

import net.m618070.k70e43.R;

/**
 * Base of the list styles of MvboxDiscoverNextActivity. The activity fills the shared params and
 * calls the prepare/update hooks around each request.
 */
public abstract class DiscoverFragment extends Fragment {
    private DiscoverFragmentParams params;
    /**
     * One shared listener that consumes every touch; subclasses put it on their list while a
     * request runs.
     */
    protected final View.OnTouchListener touchBlocker = new TouchBlocker();

    public DiscoverFragment() {
        this(new DiscoverFragmentParams());
    }

    public DiscoverFragment(DiscoverFragmentParams params) {
        this.params = params;
    }

    public DiscoverFragmentParams getParams() {
        return params;
    }

    public View findViewById(int id) {
        // Goes through getView, so it works only after onCreateView has returned a view.
        return getView().findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_next, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * A work opens its player; any other entry opens like a header tile.
     */
    void onItemClicked(int index, DiscoverItem item) {
        // Type is tested before open style, so a type 2 entry plays even when its open style is 6.
        if (item.getType() == 2) {
            PlayerLauncher.startPlayback(params.activity, item.toShowInfo().toOnlineSong());
        } else if (item.getOpenStyle() == 6) {
            Navigator.openWebPage(new DialogParams(params.activity, item.getName(), item.getApiUrl(), 0));
        } else {
            // The item's bundle carries its name, picture, open style and address into the new
            // list screen.
            MvboxDiscoverNextActivity.startDiscover(params.activity, item.toBundle());
        }
    }

    public abstract void initViews();

    public abstract void updateViews();

    public abstract void prepareRefresh();

    public abstract void prepareLoadMore();

    public abstract void finishRefresh();
}
