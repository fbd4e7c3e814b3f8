/*
 * Handles clicks in the group selector dialog. Adding a group snapshots the current group titles
 * into newGroups and starts LinkmanGroupCreator; confirm posts message 18 so the handler submits
 * the checked groups. Confirm and cancel both finish the dialog activity.
 */
package com.vv51.mvbox.selfview;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.society.linkman.LinkmanGroupCreator;

import net.m618070.k70e43.R;

/**
 * 群的操作事件
 */
class GroupCareOperationListener implements ViewActivityCallback
{

    /**
     * 群关注按钮
     */
    final GroupCareButton button;

    /**
     * @param aButton
     */
    GroupCareOperationListener(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.tv_add_new_group:
                // 创建圈子
                button.newGroups.clear();
                // This title snapshot is what findNewGroupIndex later compares with groupList to
                // locate the added group.
                for (int i = 0; i < button.groupList.size(); i++)
                {
                    CareGroupInfo newChatGroup = new CareGroupInfo();
                    newChatGroup.setTitle(((GroupInfo)button.groupList.get(i)).getTitle());
                    button.newGroups.add(newChatGroup);
                }
                LinkmanGroupCreator creator = new LinkmanGroupCreator(button.listDialogs[0],
                        button.newGroups, button.groupFlag, false);
                creator.start(button.groupFlag);
                break;
            case R.id.rl_confirm:
                Message confirmMsg = button.handler.obtainMessage();
                confirmMsg.what = 18;
                // Queued before finish; the handler reads the adapter's checked states when the
                // message runs.
                button.handler.sendMessage(confirmMsg);
                activity.finish();
                break;
            case R.id.rl_cancel:
                activity.finish();
                break;
            default:
                break;
        }

    }

}
