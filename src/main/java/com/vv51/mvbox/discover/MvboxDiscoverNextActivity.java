/*
 * Opens the list behind a tile from the bundle that startDiscover puts in its intent, picks the
 * fragment for the tile's style and shares one params object with it. Pages of 30 are fetched from
 * the tile's address with offset and size appended. The first page and later pages go to different
 * response handlers, and the package-visible helpers here track the next offset, parse entries and
 * switch between the loading, failure and toast feedback.
 */
package com.vv51.mvbox.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;

import java.util.ArrayList;

import net.m618070.k70e43.R;

/**
 * The list behind a Find header tile: pages of the tile's apiUrl, laid out by its style (5 a works
 * list, 3 two grids over rows of three, others rows of three).
 */
public class MvboxDiscoverNextActivity extends BaseFragmentActivity {
    private static final int PAGE_SIZE = 30;

    private final Logger log = new Logger(getClass().getName());
    final DiscoverFragmentParams discoverParams = new DiscoverFragmentParams();
    final Handler refreshHandler = new Handler(new DiscoverMessageHandler(this));
    DiscoverFragment discoverFragment;
    private FrameLayout fillView;
    private String apiUrl;
    /** offset of the next page to ask for */
    private int nextOffset = PAGE_SIZE;

    public static void startDiscover(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MvboxDiscoverNextActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_next);
        Bundle bundle = getIntent().getExtras();
        // Relies on extras from startDiscover; a bundle from DiscoverInfo.toBundle supplies
        // apiUrl, name and openStyle.
        apiUrl = bundle.getString("apiUrl");
        setActivityTitle(bundle.getString("name"));
        setBackButtonEnable(true);

        discoverParams.activity = this;
        discoverParams.imageLoader = ImageCacheConfig.getInstance().build(this);
        discoverParams.style = bundle.getInt("openStyle");
        discoverParams.headerRefreshListener = new OnHeaderRefreshForwarder(this);
        discoverParams.footerRefreshListener = new OnFooterRefreshForwarder(this);
        // Style 5 gets the works list and style 3 the header-and-rows layout. Every other style,
        // including a missing one read as 0, gets the three-column rows.
        if (discoverParams.style == 5) {
            discoverFragment = new DiscoverListFragment(discoverParams);
        } else if (discoverParams.style == 3) {
            discoverFragment = new DiscoverStyle3Fragment(discoverParams);
        } else {
            discoverFragment = new DiscoverThreeColumnFragment(discoverParams);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_discover_content, discoverFragment).commit();

        fillView = (FrameLayout) findViewById(R.id.fl_fillview);
        showLoading(true, fillView);
        requestFirstPage();
    }

    private String pageUrl(int offset) {
        // Appends with & when the address already has a query, otherwise with ?; for example,
        // list?a=1 at offset 60 becomes list?a=1&offset=60&size=30.
        return apiUrl + (apiUrl.contains("?") ? "&" : "?") + "offset=" + offset + "&size=" + PAGE_SIZE;
    }

    void requestFirstPage() {
        log.info("requestFirstPage " + apiUrl);
        new NetRequest(true, true, this).get(pageUrl(0), new DiscoverListResponseHandler(this));
    }

    void requestNextPage() {
        new NetRequest(true, true, this).get(pageUrl(nextOffset), new DiscoverHeaderResponseHandler(this));
    }

    void resetPage() {
        // Goes back to 30, not 0, because requestFirstPage always asks at offset 0, so the page
        // after a refresh starts at 30.
        nextOffset = PAGE_SIZE;
    }

    void advancePage() {
        // Each step moves on by one page, for example from 30 to 60 to 90.
        nextOffset += PAGE_SIZE;
    }

    void hideLoadingView() {
        showLoading(false, fillView);
        CheckViewHelper.hideCheckView(fillView);
    }

    void showLoadingInPlace() {
        // Puts the network-failure view with a retry into fillView; the retry goes through
        // OnRetryForwarder.
        CheckViewHelper.showNetworkFailure(this, fillView, new OnRetryForwarder(this));
    }

    void showToast(String text) {
        ToastUtils.showToast(this, text, Toast.LENGTH_SHORT);
    }

    ArrayList<DiscoverItem> parseDiscoverList(JSONObject json) {
        // As a side effect, stores the page's server time in the shared params, which parseAvList
        // does not do; a missing time reads as 0.
        discoverParams.currentTime = json.getLongValue("currentTime");
        ArrayList<DiscoverItem> items = new ArrayList<DiscoverItem>();
        JSONArray array = json.getJSONArray("discovers");
        // Because of the null test in the loop condition, a reply without discovers gives an empty
        // list; the same holds in parseAvList.
        for (int i = 0; array != null && i < array.size(); i++) {
            DiscoverItem item = new DiscoverItem();
            item.loadFromJson(array.getJSONObject(i));
            items.add(item);
        }
        return items;
    }

    ArrayList<AvDiscoverItem> parseAvList(JSONObject json) {
        ArrayList<AvDiscoverItem> items = new ArrayList<AvDiscoverItem>();
        JSONArray array = json.getJSONArray("discovers");
        for (int i = 0; array != null && i < array.size(); i++) {
            items.add(new AvDiscoverItem(array.getJSONObject(i)));
        }
        return items;
    }
}
