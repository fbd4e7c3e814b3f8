/*
 * Once the dialog list page is ready, stores it on the button and then starts the group request.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * 列表对话框页面就绪后的回调事件
 */
class ActivityReadyListener implements ActivityCallback
{
    /**
     * 群关注按钮
     */
    final GroupCareButton button;

    /**
     * 创建初始的回调事件
     * @param aButton
     */
    ActivityReadyListener(GroupCareButton aButton)
    {
        this.button = aButton;
    }

    @Override
    public void onActivityReady(BaseFragmentActivity activity)
    {
        // Stored first because the later group-list messages call showLoading on listDialogs[0].
        this.button.listDialogs[0] = (DialogListViewActivity)activity;
        this.button.requestGroups();
    }

}
