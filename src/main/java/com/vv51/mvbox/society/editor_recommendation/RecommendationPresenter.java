/*
 * Defines the contract between the recommendation screen and its logic: binding the view, starting
 * and stopping, item clicks, and loading earlier messages.
 */
package com.vv51.mvbox.society.editor_recommendation;

public interface RecommendationPresenter {

    /**
     * 初始化
     */
    void start();

    /**
     * Item点击事件处理
     */
    void onItemClick(int position);

    /**
     * 绑定视图
     */
    void attachView(RecommendationView recommendationView);

    /**
     * 停止
     */
    void stop();


    void loadMore();
}
