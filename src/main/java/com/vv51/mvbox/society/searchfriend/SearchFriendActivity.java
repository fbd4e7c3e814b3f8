/*
 * Hosts friend search by wiring a HeadViewAction, a SearchFriendPresenter and a
 * SearchFriendController into one ActionDispatcher, each created with this activity. start puts
 * the user id, keyword and relation into the launching intent, and a recreated instance finishes
 * in onCreate rather than rebuilding.
 */
package com.vv51.mvbox.society.searchfriend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.HeadViewAction;
import com.vv51.mvbox.society.paging.ArgKeys;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 搜索好友
 */
public class SearchFriendActivity extends BaseFragmentActivity {

    private SearchFriendPresenter searchController;
    private SearchFriendController inputController;
    private ActionDispatcher presenter;
    private HeadViewAction searchCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_search_friend);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_fangdajing_new), R.drawable.fangdajing_new);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_search_clear_edit), R.drawable.search_clear_new);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_createAlbum), R.drawable.bt_finish_button);
            initPresenter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchController.onStop();
    }

    private void initPresenter() {
        searchCallback = new HeadViewAction(this);
        searchController = new SearchFriendPresenter(this);
        inputController = new SearchFriendController(this);
        presenter = new ActionDispatcher();
        // The two views are registered first, then the controller is attached as handler, and
        // showAll runs last, once everything is in place.
        presenter.register(searchCallback);
        presenter.register(searchController);
        presenter.attachHandler(inputController);
        presenter.showAll();
    }

    public static void start(Activity activity,String userId,String keyword,int relation) {
		Bundle bundle = new Bundle();
		// Strings are stored as given, including null; relation is an int extra under
		// ArgKeys.KEY_RELATION.
		bundle.putString(ArgKeys.KEY_USER_ID, userId);
		bundle.putString(ArgKeys.KEY_KEYWORD, keyword);
        bundle.putInt(ArgKeys.KEY_RELATION, relation);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, SearchFriendActivity.class);
		activity.startActivity(intent);
	}
}
