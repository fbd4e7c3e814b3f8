package com.vv51.mvbox.society.editor_recommendation;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessage;

import java.util.List;

/**
 * 视图接口
 */
public interface RecommendationView {

    /**
     * 获取Activity
     */
    BaseFragmentActivity getActivity();

    /**
     * 列表显示
     *
     */
    void showList(List<ChatMessage> messages);
}
