package com.vv51.mvbox.selfview.pulltorefresh;

/**
 * Pull-to-refresh views let callers toggle each pull direction without knowing the current mode.
 */
public interface PullRefreshable {
    /**
     * 刷新数据完成后调用
     */
    void onRefreshComplete();

    /**
     * 是否不可以上拉刷新数据
     *
     * @param canNotRefresh true不可以，false可以
     */
    void setCanNotFootRefresh(boolean canNotRefresh);

    /**
     * 是否不可以下拉刷新数据
     *
     * @param canNotRefresh true不可以，false可以
     */
    void setCanNotHeaderRefresh(boolean canNotRefresh);

    /**
     * 可以没有
     */
    void setOnFooterRefreshListener(FooterRefreshListener listener);
}
