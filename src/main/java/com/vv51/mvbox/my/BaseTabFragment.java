/*
 * Abstract tab fragment that builds its content through five subclass hooks. onCreateView calls
 * them in a fixed order: createContentView, then initViews, initData, initListeners and
 * initEvents. onCreate caches the host activity so subclasses can use it.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.BaseFragmentActivity;

public abstract class BaseTabFragment extends Fragment {
	protected View rootView = null;
	/**
	 * Assigned only when onCreate receives a null bundle, so on a restored fragment it stays null.
	 * The cast requires the host to be a BaseFragmentActivity.
	 */
	protected BaseFragmentActivity activity = null;
	
	protected abstract View createContentView();

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	protected abstract void initEvents();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == savedInstanceState) {
			activity = (BaseFragmentActivity) getActivity();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On a restore an empty placeholder View is returned, and none of the hooks run, so
		// rootView is never set for this instance.
		if (savedInstanceState != null) {
			return new View(getActivity());
		}

		// rootView is assigned before any init hook runs, so every hook can read it.
		rootView = createContentView();
		initViews();
		initData();
		initListeners();
		initEvents();

		return rootView;
	}
}
