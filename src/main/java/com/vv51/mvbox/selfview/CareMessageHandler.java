/*
 * Main-thread state machine for the care button. Listeners, dialogs and reply handlers post
 * numbered messages here, and each case runs the matching button action and swaps stateView and
 * loadingView. Care starts at message 0, passes through the blacklist query to 12, and only then
 * calls doCare; replies end with 10. Messages 15 to 19 drive the group selector list, and -2, -1
 * and 20 show toasts.
 */
package com.vv51.mvbox.selfview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * 群通知的状态切换
 */
class CareMessageHandler extends Handler
{
    /**
     * 群关注按钮
     */
    final GroupCareButton button;

    /**
     * 创建群的处理类
     * @param aButton
     */
    CareMessageHandler(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                button.log.debug("MessageType.TO_CARE");
                // Caring for oneself is refused with a toast before any request; userId must be
                // non-null here.
                if (button.userId
                        .equals(button.loginUserId))
                {
                    ToastUtils
                            .showToast(
                                    button.hostContext,
                                    button.hostContext
                                            .getString(R.string.cannot_care_yourself),
                                    Toast.LENGTH_SHORT);
                    return;
                }
                // true marks a first care; the reply comes back as message 12 carrying that flag.
                button.requestBlacklistRelation(true);
                break;
            case 1:
                button.log.debug("MessageType.CANCEL_CARE");
                // Cancel care, then the spinner replaces the state view until message 10 arrives.
                button.doCare(false);
                button.stateView.setVisibility(View.GONE);
                button.loadingView.setVisibility(View.VISIBLE);
                break;
            // Case 3 has no break, so it logs and falls into case 2; both invite with the spinner
            // shown.
            case 3:
                button.log.debug("MessageType.TO_INVITE_SINS");
            case 2:
                button.log.debug("MessageType.TO_INVITE_RENREN");
                button.invite();
                button.stateView.setVisibility(View.GONE);
                button.loadingView.setVisibility(View.VISIBLE);
                break;
            case 4:
                button.log.debug("MessageType.TO_INVITE_PHONE");
                button.stateView.setVisibility(View.VISIBLE);
                button.loadingView.setVisibility(View.INVISIBLE);
                button.invite();
                break;
            case 10:
                button.log.debug("MessageType.REFRESH_STATE");
                button.refreshState();
                button.stateView.setVisibility(View.VISIBLE);
                button.loadingView.setVisibility(View.INVISIBLE);
                break;
            case 11:
                button.log.debug("MessageType.QUERY_RELATION");
                button.queryRelation();
                break;
            case 12:
                button.log.debug("MessageType.INIT_RELATION_STATE");
                // obj carries the firstInit flag set by BlacklistRelationHandler; it must be a
                // non-null Boolean or unboxing throws.
                boolean firstInit = (Boolean)msg.obj;
                // Relation 1 shows the blacklist dialog instead of caring; 2 or 3 refuse with a
                // long toast; any other value goes on to doCare.
                if (button.blacklistRelation == 1)
                {
                    button.showBlacklistDialog();
                    return;
                }

                if (button.blacklistRelation == 2 || button.blacklistRelation == 3)
                {
                    ToastUtils.showToast(button.hostContext,
                            button.hostContext.getString(R.string.cannot_care_you_inbalcklist), Toast.LENGTH_LONG);
                    return;
                }
                button.doCare(firstInit);
                button.stateView.setVisibility(View.GONE);
                button.loadingView.setVisibility(View.VISIBLE);
                break;
            case 13:
                button.log.debug("MessageType.CLICK_CARE");
                // Care without the blacklist check, as a first care.
                button.doCare(true);
                button.stateView.setVisibility(View.GONE);
                button.loadingView.setVisibility(View.VISIBLE);
                break;
            case 14:
                button.log.debug("MessageType.REMOVE_FROM_BALCKLIST");
                button.removeFromBlacklist();
                break;
            case 15:
                button.groupListView.setVisibility(View.GONE);
                button.showGroupSelector();
                break;
            case 16:
                // Cases 16 and 19 share the same layout rule: an empty list hides the list and
                // shows emptyView, otherwise the reverse, and both stop the dialog's loading; 16
                // tests groupData while 19 tests groupList.
                if (button.groupData.size() == 0)
                {
                    button.listDialogs[0].showLoading(false);
                    button.groupListView.setVisibility(View.GONE);
                    button.emptyView.setVisibility(View.VISIBLE);
                } else
                {
                    button.emptyView.setVisibility(View.GONE);
                    button.listDialogs[0].showLoading(false);
                    button.groupListView.setVisibility(View.VISIBLE);
                }
                break;
            case 17:
                // Posted when a group list or group state request fails.
                button.emptyView.setVisibility(View.VISIBLE);
                button.listDialogs[0].showLoading(false);
                break;
            case 19:
                if (button.groupList.size() == 0)
                {
                    button.listDialogs[0].showLoading(false);
                    button.groupListView.setVisibility(View.GONE);
                    button.emptyView.setVisibility(View.VISIBLE);
                } else
                {
                    button.emptyView.setVisibility(View.GONE);
                    button.listDialogs[0].showLoading(false);
                    if (button.groupListView.getVisibility() != View.VISIBLE)
                    {
                        button.groupListView.setVisibility(View.VISIBLE);
                    }
                    // newGroupIndex is -1 when no new group was found; otherwise the entry one
                    // past it is marked as joined, e.g. index 2 marks list position 3.
                    if (button.newGroupIndex > -1)
                    {
                        ((GroupInfo)button.groupList.get(button.newGroupIndex + 1)).setInGroup(1);
                    }

                    button.groupAdapter.notifyDataSetChanged();
                    // Reset so a later refresh does not mark the same entry again, and the title
                    // snapshot is dropped.
                    button.newGroupIndex = -1;
                    button.newGroups.clear();
                }
                break;
            case 18:
                // The adapter's checked states are taken before submitGroups reads selectedGroups.
                button.selectedGroups = button.groupAdapter.getCheckedStates();
                button.submitGroups();
                break;
            case -2:
                ToastUtils.showToast(button.hostContext,
                        button.hostContext.getString(R.string.http_network_failure),
                        Toast.LENGTH_SHORT);
                break;
            case -1:
                ToastUtils.showToast(button.hostContext,
                        button.hostContext.getString(R.string.http_network_timeout),
                        Toast.LENGTH_SHORT);
                break;
            case 20:
                ToastUtils.showToast(button.hostContext, button.hostContext.getResources().getString(R.string.oper_result_ok), Toast.LENGTH_LONG);
                break;
            default:
                break;
        }
    }
}
