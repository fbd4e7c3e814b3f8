/*
 * Holds the views of one search-history row. Every field is null after construction, and bindViews
 * fills them from a given layout by id.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.ActivityAction;

import net.m618070.k70e43.R;

/**
 * 搜索的历史记录项
 */
public class SearchHistoryHolder extends ActivityAction
{

    /**
     * 历史记录的父布局
     */
    public RelativeLayout historyLayout = null;

    /**
     * 历史记录的文字描述
     */
    public TextView historyText = null;

    /**
     * 历史记录的按钮
     */
    public Button historyButton = null;


    /**
     * 历史中的小时钟图标
     */
    public ImageView timeIcon = null;


    /**
     * 历史中的清除图标
     */
    public ImageView clearIcon = null;


    /**
     * 历史记录的头部布局
     */
    public View headView = null;

    public SearchHistoryHolder(ActionContext activityContext) {
        // Only passes the context to ActivityAction; no views are bound until bindViews is called.
        super(activityContext);
    }

    /**
     * 绑定各UI组件
     * @param view 父布局
     */
    public void bindViews(View view)
    {
        // Lookups search only the passed view's subtree, so an id that layout lacks leaves its
        // field null.
        historyLayout = (RelativeLayout)view.findViewById(R.id.rl_search_history);
        historyText = (TextView)view.findViewById(R.id.tv_search_history);
        historyButton = (Button)view.findViewById(R.id.btn_search_history);
        timeIcon = (ImageView)view.findViewById(R.id.iv_time);
        clearIcon = (ImageView)view.findViewById(R.id.iv_search_clear_edit);
        headView = view.findViewById(R.id.search_history_head_view);
    }
}
