/*
 * Search entry page for finding friends. When the user searches, the typed name is saved as a
 * history entry and, if the network is up, SearchFriendActivity opens with the text and the
 * current user's number. The listener classes bound in bindListeners read and write this page's
 * package-visible views and cancelMode, switching the single button between cancel and search.
 * History is reread from LocalDataService on each resume and is shown only when it holds at least
 * one stored entry.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SearchHistoryAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.ReheightListView;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class SearchFriendInputActivity extends BaseFragmentActivity {
    EditText searchEdit;
    com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(getClass().getName());
    Button searchButton = null;
    /**
     * initViews looks this up by the same id as searchButton, so both fields hold the same view.
     */
    private Button searchControlButton;
    private com.vv51.mvbox.db.SongDataService searchRecordManager;
    private com.vv51.mvbox.db.LocalDataService historyManager;
    private ReheightListView historyListView = null;
    private List<TimedEntry> historyList = null;
    private SearchHistoryAdapter historyAdapter = null;
    RelativeLayout historyLayout = null;
    private com.vv51.mvbox.devicestate.NetworkChecker networkService; // 网络服务
    /**
     * Stays null when no user is logged in, and is passed on unchanged to SearchFriendActivity and
     * the history adapter.
     */
    private String currentUserId;

    private RelativeLayout searchInputLayout;
    /**
     * True while the box is empty and the button reads cancel. InputTextWatcher keeps it in step,
     * and InputControlClickListener reads it to choose between closing and searching.
     */
    boolean cancelMode = true;
    ImageView clearButton = null;

    /**
     * Needs initViews first, since every view it touches is found there. One
     * InputControlClickListener serves both button fields.
     */
    private void bindListeners() {
        InputControlClickListener controllerListener = new InputControlClickListener(this);
        searchButton.setOnClickListener(controllerListener);
        searchControlButton.setOnClickListener(controllerListener);

        clearButton.setClickable(true);
        clearButton.setOnClickListener(new ClearEditClickListener(this));

        // add on focus change listener
        searchEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
        searchEdit.addTextChangedListener(new InputTextWatcher(this));
        searchEdit.setOnClickListener(new InputNoopClickListener(this));
    }

    private void initViews() {
        setActivityTitle(R.string.search_friend);
        setBackButtonEnable(true);

        searchInputLayout = (RelativeLayout) findViewById(R.id.rl_send_info_input);
        ViewDrawableHelper.setBackground(this, searchInputLayout,
                R.drawable.single_input);

        searchButton = (Button) findViewById(R.id.btn_search_control);
        searchButton.setVisibility(View.VISIBLE);
        // This cancel label matches cancelMode's starting value of true.
        searchButton.setText(R.string.cancel);
        searchEdit = (EditText) findViewById(R.id.et_search_text);

        searchControlButton = (Button) findViewById(R.id.btn_search_control);
        clearButton = (ImageView) findViewById(R.id.iv_search_clear_edit);

        ViewDrawableHelper.setBackground(this,
                findViewById(R.id.ll_search_edit_bg),
                R.drawable.search_background);

        ViewDrawableHelper.setBackground(this,
                findViewById(R.id.iv_search_clear_edit),
                R.drawable.search_clear_new);

        ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_createAlbum),
                R.drawable.bt_finish_button);

        this.historyListView = (ReheightListView) findViewById(R.id.ptrf_search_friend_list);
        this.historyLayout = (RelativeLayout) findViewById(R.id.rl_search_history);

        // set focusable
        searchEdit.requestFocus();
        // Focus and keyboard are requested right away so typing can begin; onCreate also sets the
        // soft input mode to always visible.
        BaseViewAction.showKeyboard(this, this.searchEdit);
        ViewDrawableHelper.setBackground(this,
                findViewById(R.id.iv_fangdajing_new),
                R.drawable.fangdajing_new);

        ViewDrawableHelper.setBackground(this,
                findViewById(R.id.iv_search_clear_edit),
                R.drawable.search_clear_new);

        ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_createAlbum),
                R.drawable.bt_finish_button);
    }

    /**
     * getVvNum is read only when both the login flag and the account module show a user. Otherwise
     * currentUserId keeps its null value and only a log line is written.
     */
    private void loadCurrentUser() {
        LoginService loginService = getService(LoginService.class);
        if (loginService.isLoggedIn() && loginService.getAccountModule() != null) {
            currentUserId = loginService.getAccountModule().getVvNum();
        } else {
            logger.info("user have not login  but into search SearchFriendInputActivity page");
        }
    }

    @Override
    protected void onBack() {
        finishPage();
    }

    /**
     * Empty text, as judged by StringUtils2.isEmpty, only shows a toast. Otherwise the text is
     * saved to history first and the network is checked after, so a search made offline is still
     * recorded but opens no results page.
     */
    protected void doSearch() {
        String content = this.searchEdit.getText().toString();

        if (StringUtils2.isEmpty(content)) {
            ToastUtils.showToast(this, getString(
                    R.string.input_correct_params), Toast.LENGTH_SHORT);
        } else {
            TimedEntry record = new TimedEntry();
            record.setCount(1);
            record.setName(content);
            record.setTimestamp(System.currentTimeMillis());
            // searchRecordManager and historyManager are assigned in onResume, not in onCreate.
            searchRecordManager.addUserSong(record);
            historyList = historyManager.getByType(1);
            // A fresh NetworkChecker is fetched here instead of using the field set in onCreate.
            NetworkChecker networkService = getService(NetworkChecker.class);
            if (!networkService.isConnected()) {
                ToastUtils.showToast(SearchFriendInputActivity.this, getString(
                        R.string.http_network_timeout), Toast.LENGTH_SHORT);
            } else {
                SearchFriendActivity.start(SearchFriendInputActivity.this, currentUserId, content, 3);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance is closed instead of rebuilt, so this page never resumes from saved
        // state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        logger.info("onCreate");

        setContentView(R.layout.activity_search_input);
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        networkService = getService(NetworkChecker.class);

        // Order matters: initViews finds the views that bindListeners attaches to, and
        // currentUserId is loaded before any search can use it.
        loadCurrentUser();
        initViews();
        bindListeners();
    }

	@Override
    protected void onResume() {
        super.onResume();
        this.historyManager = getService(LocalDataService.class);
        this.searchRecordManager = getService(SongDataService.class);
        historyList = historyManager.getByType(1);
        // One empty TimedEntry is appended after the stored entries, and the adapter receives it
        // as the last row.
        TimedEntry def = new TimedEntry();
        this.historyList.add(def);
        // Each resume builds a new adapter over the freshly read list, with HistoryHideListener as
        // its hide callback.
        this.historyAdapter = new SearchHistoryAdapter(this,
                historyList, this.currentUserId, new HistoryHideListener(this));
        this.historyListView.setAdapter(this.historyAdapter);
        // Because of the extra entry, a size under 2 means nothing is stored. For example, 0
        // stored entries gives size 1 and hides the history, while 1 stored entry gives size 2 and
        // shows it.
        if (historyList.size() < 2) {
            this.historyListView.setVisibility(View.GONE);
            this.historyLayout.setVisibility(View.GONE);
        } else {
            this.historyListView.setVisibility(View.VISIBLE);
            this.historyLayout.setVisibility(View.VISIBLE);
        }
        this.historyAdapter.notifyDataSetChanged();
    }
}
