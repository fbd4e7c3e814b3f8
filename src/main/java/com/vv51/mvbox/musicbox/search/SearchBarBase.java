/*
 * Looks up the search bar's views in the host activity and applies their drawables through
 * ViewDrawableHelper. The view fields stay null until findViews runs. findViews must run after the
 * activity's layout holding these ids is in place, because findViewById returns null for ids it
 * cannot find.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.ActivityAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SearchBarBase extends ActivityAction {
	
	/**
	 * Named after the runtime class, so subclasses such as SearchBar log under their own name.
	 */
	public Logger log = new Logger(getClass().getName());
	
	protected RelativeLayout searchListLayout = null;
	protected RelativeLayout searchUtilLayout = null;
	protected LinearLayout searchBgLayout = null;
	protected LinearLayout searchEditLayout = null;
	public EditText searchEdit = null;
	public ImageView clearButton = null;
	protected ImageView animationView = null;
	protected Button controlButton = null;
	
	public SearchBarBase(ActionContext context) {
		super(context);
	}
	
	/**
	 * Also sets drawables on two views it does not keep in fields: iv_fangdajing and
	 * iv_createAlbum.
	 */
	public void findViews() {
		searchListLayout = (RelativeLayout) activity.findViewById(R.id.rl_search_listview);
		searchUtilLayout = (RelativeLayout) activity.findViewById(R.id.rl_search_util);
		searchBgLayout = (LinearLayout) activity.findViewById(R.id.ll_search_bg);
		searchEditLayout = (LinearLayout) activity.findViewById(R.id.ll_search_edit_bg);
		ViewDrawableHelper.setBackground(activity, searchEditLayout, R.drawable.search_background);
		
		ImageView imgv = (ImageView) activity.findViewById(R.id.iv_fangdajing);
		ViewDrawableHelper.setImageDrawable(activity, imgv, R.drawable.fangdajing_new);
		searchEdit = (EditText) activity.findViewById(R.id.et_search_text);
		clearButton = (ImageView) activity.findViewById(R.id.iv_search_clear_edit);
		ViewDrawableHelper.setBackground(activity, clearButton, R.drawable.search_clear_new);
		
		View btnicon = activity.findViewById(R.id.iv_createAlbum);
		ViewDrawableHelper.setBackground(activity, btnicon, R.drawable.bt_finish_button);
		animationView = (ImageView) activity.findViewById(R.id.iv_animation);
		controlButton = (Button) activity.findViewById(R.id.btn_search_control);
	}
	
	public EditText getSearchEdit() {
		return searchEdit;
	}
}
