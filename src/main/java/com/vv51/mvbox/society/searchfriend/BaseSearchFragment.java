/*
 * Fragment that shows a view handed in beforehand through setRootView rather than inflating a
 * layout of its own. onCreate keeps the hosting activity only on a fresh start, and onCreateView
 * returns that preset view on a fresh start, so setRootView must be called before the fragment is
 * first shown.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.vv51.mvbox.log.Logger;

public class BaseSearchFragment extends Fragment {

  public static String KEY_TYPE = "type";

  // Logger
  Logger logger = new Logger(this.getClass().getName());

  View rootView;

  private FragmentActivity activity;

  private BaseAdapter adapter;

  private ListView listView;

  public void setRootView(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      activity = getActivity();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rtView;
    // When restoring from saved state the preset rootView is not reused; a bare empty View is
    // returned in its place.
    if (savedInstanceState != null) {
      rtView = new View(getActivity());
    } else {
      if (adapter != null) listView.setAdapter(adapter);
      rtView = rootView;
    }
    return rtView;
  }
}
