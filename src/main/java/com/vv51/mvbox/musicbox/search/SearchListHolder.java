/*
 * Collects the views of the search result screen. The constructor creates only the singer header
 * holder. initListViews then binds the result layout, singer row, pull-to-refresh list, a
 * separately inflated category list, the no-data views and a loading animation. The getters return
 * null until initListViews has run.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.musicbox.singerpage.SingerHeaderHolder;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.ActivityAction;
import com.vv51.mvbox.ui.action.LoadingPageAction;

import net.m618070.k70e43.R;

/**
 * 搜索结果列表相关的页面元素，包括歌手栏、结果列表和无数据布局。
 */
public class SearchListHolder extends ActivityAction
{

    /**
     * 搜索出的结果的顶层布局
     */
    protected RelativeLayout listLayout = null;

    /**
     * 搜索结果的第一项即歌手栏
     */
    protected SingerHeaderHolder singerHeader = null;

    /**
     * 第一行歌手的布局
     */
    protected View singerTextView = null;

    /**
     * 带有下拉刷新功能的列表
     */
    protected PullToRefreshForListView pullRefreshList = null;

    /**
     * 列表
     */
    protected ListView listView = null;

    /**
     * 分类搜索页面列表
     */
    protected ListView categoryList = null;

    /**
     * 分类搜索页面
     */
    protected View categoryView;

    /**
     * 等待动画模块
     */
    protected LoadingPageAction searchLoader = null;

    /**
     * 无数据时的布局
     */
    protected FrameLayout noDataLayout = null;

    /**
     * 显示搜索出无结果时的前缀
     */
    protected TextView noDataPrefix = null;

    /**
     * 构造搜索结果列表相关的页面元素
     * @param _context 上下文
     */
    public SearchListHolder(ActionContext _context)
    {
        super(_context);
        // Created here, so singerHeader is non-null from construction, though its views stay
        // unbound until initListViews.
        singerHeader = new SingerHeaderHolder(_context);
    }

    /**
     * 绑定各结果页面元素
     */
    public void initListViews()
    {
        // Looks ids up through the activity, so its content view must already hold them; if
        // pullToRefreshview is absent, the getRefreshableView call below throws.
        listLayout = (RelativeLayout)activity.findViewById(R.id.rl_search_listview);
        // 歌手项布局
        singerTextView = activity.findViewById(R.id.inc_search_singer_text);
        singerHeader.bindViews(singerTextView);
        // 歌手项阴影的边距置零
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)singerHeader.getShadowView().getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        singerHeader.getShadowView().setLayoutParams(lp);
        // 显示箭头图标
        singerHeader.getGoView().setVisibility(View.VISIBLE);
        // 下拉刷新列表布局

        pullRefreshList = (PullToRefreshForListView)activity.findViewById(R.id.pullToRefreshview);
        // The ListView is taken from the pull-to-refresh wrapper rather than by its own id, so
        // listView and pullRefreshList refer to the same list.
        listView = (ListView)pullRefreshList.getRefreshableView();
        // 分类搜索列表
        categoryView = View.inflate(activity, R.layout.item_listview_music_category, null);
        categoryList =
                (ListView)categoryView.findViewById(R.id.item_listview_music_category);

        // 无数据布局
        noDataLayout = (FrameLayout)activity.findViewById(R.id.rl_search_no_data);
        noDataPrefix = (TextView)activity.findViewById(R.id.tv_search_no_data_prefix);

        // 初始化请求动画
        searchLoader = new LoadingPageAction(context);
        // The loader is built from the stored context and binds its own views.
        searchLoader.bindViews();
    }
    
    public RelativeLayout getListLayout(){
        return listLayout;
    }

    public FrameLayout getNoDataLayout() {
        return noDataLayout;
    }

    public View getSingerTextView(){
        return singerTextView;
    }

}
