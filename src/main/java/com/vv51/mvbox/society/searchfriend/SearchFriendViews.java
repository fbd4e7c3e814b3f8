/*
 * Holds the search page's views for a presenter. bindViews looks them all up in the given activity
 * and sets three backgrounds, and the getters hand the views out afterwards. Every getter returns
 * null until bindViews has run.
 */
package com.vv51.mvbox.society.searchfriend;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SearchFriendViews {

    /**
     * The pull-to-refresh wrapper around the result list; listView is the ListView inside it,
     * taken from getRefreshableView.
     */
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private Button searchButton;
    private ImageView clearButton = null;
    private EditText searchEdit;
    private Button albumButton;
    private RelativeLayout contentLayout;
	/**
	 * Kept from bindViews, and no getter exposes it.
	 */
	private BaseFragmentActivity activity;
	private RelativeLayout blankLayout;

    public PullToRefreshForListView getRefreshView() {
        return refreshView;
    }

    /**
     * Must run after the activity's content view is set, since every lookup is a findViewById on
     * it. The refresh view is read before its inner ListView is taken, so the layout must contain
     * ptrf_search_friend_list.
     */
    public void bindViews(BaseFragmentActivity activity) {
    	this.activity = activity;
        refreshView = (PullToRefreshForListView) activity.findViewById(R.id.ptrf_search_friend_list);
        listView = refreshView.getRefreshableView();
        contentLayout = (RelativeLayout)activity.findViewById(R.id.rl_search_friend_content);
        blankLayout = (RelativeLayout) activity.findViewById(R.id.rl_blank);

        searchButton = (Button) activity.findViewById(R.id.btn_search_control);
        searchEdit = (EditText) activity.findViewById(R.id.et_search_text);
        // iv_createAlbum is cast to Button here, so the layout's view with that id must be a
        // Button or a subclass of it.
        albumButton = (Button) activity.findViewById(R.id.iv_createAlbum);
        clearButton = (ImageView) activity.findViewById(R.id.iv_search_clear_edit);

        ViewDrawableHelper.setBackground(activity,
                activity.findViewById(R.id.ll_search_edit_bg),
                R.drawable.search_background);

        ViewDrawableHelper.setBackground(activity,
                activity.findViewById(R.id.iv_search_clear_edit),
                R.drawable.search_clear_new);

        ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id.iv_createAlbum),
                R.drawable.bt_finish_button);
    }

    public Button getSearchButton() {
        return searchButton;
    }

    public ImageView getClearButton() {
        return clearButton;
    }

    public Button getAlbumButton() {
        return albumButton;
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public ListView getListView() {
        return listView;
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }
    
    public RelativeLayout getBlankLayout() {
        return blankLayout;
    }
}
