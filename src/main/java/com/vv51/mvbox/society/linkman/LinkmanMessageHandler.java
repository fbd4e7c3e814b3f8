/*
 * Dispatches the fragment's message codes, each code being one step of loading and showing linkmen
 * and groups. Code 1 copies indexedList into linkmanList, refreshes the adapter and posts 3 to
 * reset the pull header. Codes 2, 4, 5 and 6 call initData, requestUpdateTime, onNetAvailable and
 * handleLinkmanData. Codes 7 and 8 update the group dialog in dialogHolder[0], 9 sends the checked
 * friends, and 10 shows a success toast.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class LinkmanMessageHandler extends Handler {
    final LinkmanFragment f;

    LinkmanMessageHandler(LinkmanFragment fragment) {
        super();
        this.f = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.f.logger.info("haneleMessage");

        switch (msg.what) {
            case 1: {
                this.f.logger.info("MessageType.NOTIFYADAPTER");
                // linkmanList is replaced wholesale from indexedList before the adapter is told to
                // redraw. Header refresh is re-enabled and loading is hidden before code 3 updates
                // the header text.
                this.f.linkmanList.clear();
                this.f.linkmanList.addAll(this.f.indexedList);
                this.f.linkmanAdapter.notifyDataSetChanged();
                this.f.refreshView.setCanNotHeaderRefresh(false);
                this.f.activity.showLoading(false, 0);
                this.sendEmptyMessage(3);
                break;
            }
            case 2: {
                this.f.logger.info("MessageType.INITDATA");
                this.f.initData();
                break;
            }
            case 3: {
                this.f.logger.info("MessageType.RECOVERHEADER");
                // The header shows last_refresh_time followed by the local date and time at the
                // moment this runs.
                String lastTimeStr = DateTimeUtil.currentDateTime();
                this.f.refreshView.setLastUpdated(this.f.activity.getString(R.string.last_refresh_time) + lastTimeStr);
                this.f.refreshView.resetHeader();
                break;
            }
            case 4: {
                this.f.logger.info("MessageType.GET_UPDATE");
                this.f.requestUpdateTime();
                break;
            }
            case 5: {
                this.f.logger.info("MessageType.INIT_NET_DATA");
                this.f.onNetAvailable();
                break;
            }
            case 6: {
                this.f.handleLinkmanData();
                break;
            }
            case 7: {
                this.f.dialogHolder[0].showLoading(false);
                // 0 is View.VISIBLE and 8 is View.GONE. The list and the add button are shown only
                // if they are hidden, and the empty text is always hidden here.
                if (this.f.dialogListView.getVisibility() != 0) {
                    this.f.dialogListView.setVisibility(0);
                    this.f.addGroupButton.setVisibility(0);
                }

                this.f.emptyDialogText.setVisibility(8);
                // A matchedIndex of -1 means no match. Otherwise the entry one past it in
                // groupList is marked in-group, so matchedIndex 2 marks index 3. Afterwards
                // matchedIndex is reset to -1 and groupData is cleared.
                if (this.f.matchedIndex > -1) {
                    ((GroupInfo) this.f.groupList.get(this.f.matchedIndex + 1)).setInGroup(1);
                }
                this.f.dialogAdapter.notifyDataSetChanged();
                this.f.matchedIndex = -1;
                this.f.groupData.clear();
                break;
            }
            case 8: {
                this.f.emptyDialogText.setVisibility(0);
                this.f.dialogHolder[0].showLoading(false);

                break;
            }
            case 9: {
                // The adapter's checked states are stored in selectedCounts before
                // sendSelectedFriends runs.
                this.f.selectedCounts = this.f.dialogAdapter.getCheckedStates();
                this.f.sendSelectedFriends();
                break;
            }
            case 10: {
                ToastUtils.showToast(this.f.getActivity(), this.f.getResources().getString(R.string.oper_result_ok), Toast.LENGTH_LONG);
                break;
            }
            default:
                break;
        }
    }
}
