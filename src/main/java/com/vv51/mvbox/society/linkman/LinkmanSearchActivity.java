/*
 * Search screen for the user's contacts, opened through start with an int tag that selects the
 * search mode. onCreate reads the tag and sets up a SearchRequest whose prefix is the logged-in
 * user's VV number and whose position depends on the tag. It then finds the views and attaches the
 * listeners. handleCommit turns the typed keyword into handler messages: tag 0 sends 1, while tags
 * 1 and 2 put the keyword on the request and send 3. queryNetVVFriends fetches results over the
 * network into searchCallback, and queryLinkman reads matching relations from LocalDataService and
 * then sends message 4.
 */
package com.vv51.mvbox.society.linkman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.LinkmanPersonAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public class LinkmanSearchActivity extends BaseFragmentActivity {
    Logger logger = new Logger(getClass().getName());
    EditText searchEdit;
    ListView resultList;
    LinkmanPersonAdapter searchAdapter;
    ImageView clearSearchView;
    /**
     * cachedLinkmen backs searchAdapter; searchResults is a separate list that queryLinkman
     * refills.
     */
    List<SpaceUser> cachedLinkmen = new ArrayList();
    List<SpaceUser> searchResults = new ArrayList();
    Handler handler = new SearchResultHandler(this);
    AbstractResponseListener searchCallback = new SearchResponseCallback(this);
    LinearLayout findFriendItem;
    int pageSize = 30;
    /**
     * Starts empty, so handleCommit and queryLinkman do nothing until a non-empty keyword is
     * stored here.
     */
    String searchKeyword = "";
    TextWatcher keywordWatcher = new SearchTextWatcher(this);

    private NetworkChecker userService;
    /**
     * Stays 0 when the intent has no extras, which handleCommit handles as its case 0.
     */
    private int tag;
    private final int defaultTag = 1;
    private Button cancelButton;
    private RelativeLayout findFriendLayout;
    /**
     * Stores the tag under the "tag" extra that readIntentTag reads back.
     */
    public static void start(Activity activity, int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, LinkmanSearchActivity.class);
        activity.startActivity(intent);
    }

    private LoginService loginManager;
    private String currentUserId;
    private LinearLayout searchBar;
    private ConfigSource requestFactory;
    private ImageView searchIcon;

    /**
     * Created in initQueryParams and stays null until onCreate reaches that step.
     */
    SearchRequest linkmanQuery = null;

    private void readIntentTag(){
        logger.info("initIntent");

        if (getIntent().getExtras() != null){
            tag = getIntent().getExtras().getInt("tag");
        }
    }

    private void initQueryParams(){
        logger.info("initParams");

        requestFactory = getService(ConfigSource.class);
        linkmanQuery = new SearchRequest(this, requestFactory);
        loginManager = getService(LoginService.class);

        // When not logged in, currentUserId stays null and is still used as the request prefix and
        // in the local query.
        if (loginManager.isLoggedIn() && loginManager.getAccountModule() != null) {
            currentUserId = loginManager.getAccountModule().getVvNum();
        } else {
            logger.warn("user have not login  but into search linkman page");
        }

        // Tags 1 and 2 differ only in the position given to the request, 0 or 1. Tag 0 and any
        // other value leave the prefix and position unset.
        switch (tag){
            case 1:
                // 我关注的人(单向) 查询地址
                linkmanQuery.setPrefix(currentUserId);
                linkmanQuery.setPosition(0);
                break;
            case 2:
                // 是我粉丝的人(单向) 查询地址
                linkmanQuery.setPrefix(currentUserId);
                linkmanQuery.setPosition(1);
                break;
            default:
                break;
        }
    }
    private void initViews(){
        logger.info("initView");

        resultList = (ListView) findViewById(R.id.lv_attention_persons);
        resultList.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.et_search_text);
        searchEdit.setHint("请输入vv号或昵称");
        // The last adapter argument is true only when tag is 2.
        searchAdapter = new LinkmanPersonAdapter(this,cachedLinkmen,true, 2 == tag);
        resultList.setAdapter(searchAdapter);
        clearSearchView = (ImageView) findViewById(R.id.iv_search_clear_edit);
        ViewDrawableHelper.setBackground(this, clearSearchView, R.drawable.search_clear_new);
        clearSearchView.setVisibility(View.GONE);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setTextColor(getResources().getColor(R.color.orange_e65048));
        findFriendItem = (LinearLayout) findViewById(R.id.item_goto_findFriend);
        findFriendLayout = (RelativeLayout) findViewById(R.id.rl_goto_findFriend);
        searchBar = (LinearLayout) findViewById(R.id.ll_search);
        ViewDrawableHelper.setBackground(this, searchBar, R.drawable.search_bg_short_new);
        searchIcon = (ImageView) findViewById(R.id.iv_search_icon);
        ViewDrawableHelper.setBackground(this, searchIcon, R.drawable.fangdajing_new);
        ImageView iv = (ImageView) findViewById(R.id.rci_goto_findFriend);
        ViewDrawableHelper.setBackground(this, iv, R.drawable.icon_find_friend);

    }

    private void initData(){
        logger.info("initData");
    }

    private void bindListeners(){
        logger.info("setup");

        searchEdit.addTextChangedListener(keywordWatcher);

        LinkmanSearchClickListener clickListener = new LinkmanSearchClickListener(this);
        clearSearchView.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        findFriendLayout.setOnClickListener(clickListener);

        SearchResultItemClickListener itemClickListener = new SearchResultItemClickListener(this);
        resultList.setOnItemClickListener(itemClickListener);
    }



    protected void handleCommit() {
        logger.info("handleCommit");

        switch (tag) {
            case 0:
                logger.info("handleCommit BOTHCARE");
                // Tag 0 only sends message 1 and never copies the keyword into linkmanQuery.
                if (!StringUtils.isEmpty(searchKeyword)) {
                    handler.sendEmptyMessage(1);
                }
                break;
            // Case 2 has no break, so after logging it runs the case 1 branch as well: both modes
            // set the keyword and send message 3.
            case 2:
                logger.info("handleCommit FANS");
            case 1:
                logger.info("handleCommit SINGLE");
                if (!StringUtils.isEmpty(searchKeyword)) {
                    linkmanQuery.setKeyword(searchKeyword);
                    handler.sendEmptyMessage(3);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads the request's current query, so the keyword has to be set first, as handleCommit does
     * before message 3. The list is shown at once, before the reply arrives.
     */
    protected void queryNetVVFriends() {
        logger.info("queryNetVVFriend");

        logger.info("url:" + linkmanQuery.getQuery());
        NetRequest httpRequest = new NetRequest(true, true, this);
        httpRequest.get(linkmanQuery.getQuery(), searchCallback);

        resultList.setVisibility(View.VISIBLE);
    }


    /**
     * Looks up matches synchronously through LocalDataService, refills searchResults in place and
     * then sends message 4. An empty keyword does nothing.
     */
    protected void queryLinkman(){
        logger.info("queryLinkman");
        if (!StringUtils.isEmpty(searchKeyword)){
            LocalDataService dataService = getService(LocalDataService.class);
            List<SpaceUser> users = dataService.queryRelations(searchKeyword, currentUserId);
            searchResults.clear();
            searchResults.addAll(users);
            logger.info("queryLinkman size:" + searchResults.size());
            resultList.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // A recreated instance with saved state is closed instead of being rebuilt.
        if (savedInstance != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_social_linkman_search);

        logger.info("onCreate");
        userService = getService(NetworkChecker.class);
        // readIntentTag must run first, since initQueryParams and initViews both read tag.
        readIntentTag();
        initQueryParams();
        initViews();
        initData();
        bindListeners();
    }
}
