/*
 * Runs the contact search overlay over the picker. When the search field gains focus, the overlay
 * opens with a new adapter over searchResults. When the field loses focus, the overlay is hidden,
 * that adapter is unregistered and the field is cleared. SearchTextWatcher copies typed text into
 * keyword and calls handleSearch, which posts message 16. Message 17 brings results back, and they
 * replace searchResults. setSearchVisible posts message 22, which SelectContractsPresenter uses to
 * hide its content. That presenter posts message 23, which decides whether the search icon shows
 * here. onShow has to run first, since it finds the views and binds the listeners the rest relies
 * on.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SelectableContractAdapter;
import com.vv51.mvbox.adapter.SelectionListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public class SearchPresenter extends BaseViewAction {
    private Logger logger = new Logger(FansTabView.class.getName());

    private View rootView = null;
    private ImageView searchIcon;
    private ListView searchListView;
    private TextView emptyView;
    View searchContainer;
    EditText searchEditText;
    /**
     * Each search adapter is built on this list, and it is cleared and refilled in place.
     * SearchTextWatcher also clears it when the field becomes empty.
     */
    List<SpaceUser> searchResults = new ArrayList<SpaceUser>();
    SelectableContractAdapter searchAdapter;
    private View.OnClickListener clickListener = new SearchClickListener(this);
    /**
     * Holds the latest field text. SearchTextWatcher writes it just before each handleSearch call.
     */
    String keyword;
    /**
     * The character cap that SearchTextWatcher enforces. Longer input is cut back to this length.
     */
    int maxLength = 30;
    SelectContractsActivity activity;
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * Given to each search adapter. Its onSelectionChanged calls setSearchVisible(false), so a
     * selection change the adapter reports closes the overlay.
     */
    private SelectionListener stateCallback = new SearchStateListener(this);

    public SearchPresenter(View rootView, SelectContractsActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    void setSearchVisible(boolean visible) {
        // lets the contract list hide itself while searching
        postMessage(22, visible);
        // Each time the overlay shows, a new adapter is built over the emptied results and
        // registered with the shared contract adapter. Its selection marks then follow picks made
        // in the other lists.
        if (visible) {
            searchContainer.setVisibility(View.VISIBLE);
            searchResults.clear();
            searchAdapter = new SelectableContractAdapter(
                    searchListView, activity, searchResults,
                    activity.getContractAdapter(), stateCallback);
            activity.getContractAdapter().addListener(searchAdapter);
            searchListView.setAdapter(searchAdapter);
        } else {
            searchContainer.setVisibility(View.GONE);
            // The null check covers hiding before the overlay was ever shown, for example a focus
            // loss before any focus gain.
            if (searchAdapter != null) {
                activity.getContractAdapter().removeListener(searchAdapter);
                searchResults.clear();
            }
            // Clearing the text runs SearchTextWatcher with an empty keyword. handleSearch then
            // posts nothing, and the watcher empties the results while searchAdapter is still set.
            searchEditText.setText(null);
            // Leaves the field unfocusable. A later tap on it, handled by SearchClickListener,
            // makes it focusable again.
            searchEditText.clearFocus();
            searchEditText.setFocusable(false);
            searchAdapter = null;
            activity.hideKeyboard();
        }
    }

    private void findViews() {
        searchContainer = rootView.findViewById(R.id.ll_search_contract_content);
        searchListView = (ListView) rootView.findViewById(R.id.lv_search_contract);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_contract_icon);
        ViewDrawableHelper.setImageDrawable(activity, searchIcon, R.drawable.serach_icon);
        searchIcon.setVisibility(View.VISIBLE);
        emptyView = (TextView) rootView.findViewById(R.id.tv_search_none_result);
        searchEditText = (EditText) rootView.findViewById(R.id.et_search_text);
    }

    private void bindListeners() {
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnClickListener(clickListener);
        searchContainer.setOnClickListener(clickListener);
        // Focus alone opens and closes the overlay: gaining focus shows the search and losing it
        // hides the search.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logger.info("onFocusChange ---->> " + hasFocus);
                if (hasFocus) {
                    setSearchVisible(true);
                } else {
                    setSearchVisible(false);
                }
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            case 18:
                // Only reveals the no-result text. A non-empty result in message 17 hides it
                // again.
                emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 17:
                // search results arrived
                if (StringUtils2.isEmpty(searchEditText.getText().toString())) {
                    searchResults.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                } else {
                    ArrayList<SpaceUser> results = (ArrayList<SpaceUser>) message.obj;
                    // An empty reply shows the no-result text and leaves the list that was already
                    // shown unchanged.
                    if (results.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        searchResults.clear();
                        searchResults.addAll(results);
                        if (searchAdapter != null)
                            searchAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 23:
                logger.info("SelectContractMessageType.SHOW_SEARCH_VIEW");
                // The Boolean comes from SelectContractsPresenter.updateResultCount. It is true
                // while the count is not above the count at the start.
                if ((Boolean) message.obj) {
                    searchIcon.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        findViews();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.id.ll_search_contracts_view;
    }

    protected void handleSearch() {
        logger.info("handleSearch");
        // A null or empty keyword sends no request, because commons-lang isEmpty treats both as
        // empty.
        if (!StringUtils.isEmpty(keyword)) {
            // search for the keyword
            postMessage(16, keyword);
        }
    }
}
