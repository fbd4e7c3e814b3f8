/*
 * Runs the create-group flow over a caller-owned list of CareGroupInfo. start sets up services and
 * a main-looper Handler, then checks the network and a group-count limit before showing the name
 * dialog that GroupCreateDialogCallback handles. A valid name leads to createGroupRemote, whose
 * reply GroupListResponseCallback turns into handler messages. GroupCreateMessageCallback then
 * shows toasts or, on success, replaces the groups through applyGroupList, notifies the listener
 * and may open management of the new group. start must run before the dialog or handler are used,
 * since initServices creates networkChecker, handler and newGroup.
 */
package com.vv51.mvbox.society.linkman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class LinkmanGroupCreator {

    Activity activity;
    /**
     * Modified in place by applyGroupList, so the caller's list follows the server's reply.
     */
    private List<CareGroupInfo> groups;
    private GroupListListener listener;
    private boolean manageable;
    private final Handler.Callback handlerCallback;
    private final AbstractResponseListener netCallback;
    NetworkChecker networkChecker;
    private ConfigSource requestEncoder;
    Handler handler;
    /**
     * Written by findGroupIndex and read by the dialog's duplicate check and by
     * GroupCreateMessageCallback to choose which group to open.
     */
    int selectedGroupIndex;
    /**
     * A new instance is made by each initServices call, filled by the dialog and read back by
     * GroupCreateMessageCallback to find the created group by title.
     */
    CareGroupInfo newGroup;
    LoginService loginManager;

    public LinkmanGroupCreator(Activity activity, List<CareGroupInfo> groups, GroupListListener listener, boolean manageable) {
        // The callbacks exist from construction, but handler and services exist only after start.
        this.handlerCallback = new GroupCreateMessageCallback(this);
        this.netCallback = new GroupListResponseCallback(this);
        this.activity = activity;
        this.groups =groups;
        this.listener = listener;
        this.manageable = manageable;
    }

    /**
     * A missing "list" array gives an empty list, not null; each element becomes one CareGroupInfo in
     * server order.
     */
    List<CareGroupInfo> parseGroupList(JSONObject jsonObj) {
        // A missing list array gives an empty list rather than null, and each element becomes one
        // CareGroupInfo in server order.
        List<CareGroupInfo> items = new ArrayList();
        JSONArray array = jsonObj.getJSONArray("list");
        if(array != null) {
            int size = array.size();

            for(int i = 0; i < size; ++i) {
                JSONObject itemObj = array.getJSONObject(i);
                CareGroupInfo item = CareGroupInfo.fromJson(itemObj);
                items.add(item);
            }
        }

        return items;
    }

    private void initServices() {
        networkChecker = VVApplication.from(activity).getServiceContainer().getService(NetworkChecker.class);
        requestEncoder = VVApplication.from(activity).getServiceContainer().getService(ConfigSource.class);
        loginManager = VVApplication.from(activity).getServiceContainer().getService(LoginService.class);
        // Bound to the main looper, so the callbacks' toasts and list updates run on the main
        // thread whichever thread delivers the network reply.
        handler = new Handler(Looper.getMainLooper(), handlerCallback);
        newGroup = new CareGroupInfo();
    }

    final void openGroupManagement(Activity activity, int index) {
        Intent intent;
        // When the creator is not manageable, nothing opens.
        if(manageable) {
            intent = new Intent(activity, LinkmanGroupManagementActivity.class);
            Bundle bundle = new Bundle();
            // specialPosition carries the id of the first group in the list, whatever index is
            // chosen; index must lie within groups, as no bounds check is made.
            bundle.putInt("specialPosition", groups.get(0).getGroupId());
            bundle.putInt("groupID", groups.get(index).getGroupId());
            bundle.putString("groupName", groups.get(index).getTitle());
            bundle.putString("groupOwner", groups.get(index).getOwner());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }

    void applyGroupList(Message message) {
        // Clearing before adding makes the list match the reply exactly; message.obj must be the
        // List that GroupListResponseCallback posted.
        groups.clear();
        groups.addAll((List) message.obj);
        listener.onGroupListLoaded(groups);
    }

    void createGroupRemote(CareGroupInfo group) {
        List params = new ArrayList();
        params.add(group.getOwner());
        params.add(group.getTitle());
        // Owner and title are passed positionally to requestEncoder.encodeParams, and the result
        // is sent as a GET whose reply goes to netCallback.
        String query = requestEncoder.encodeParams(params);
        NetRequest request = new NetRequest(true, true, this.activity);
        request.get(query, this.netCallback);
    }

    void findGroupIndex(String userInputGroupName) {

        // Comparison is exact and case-sensitive, and the first match wins. Each non-matching
        // title before a match sets -1, so with groups present the field ends as the match index
        // or -1; with an empty list the loop does not run and the previous value stays.
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            if (userInputGroupName.equals(groups.get(groupIndex).getTitle())) {
                selectedGroupIndex = groupIndex;
                break;
            } else
                selectedGroupIndex = -1;
        }
    }

    private void validateAndCreate() {
        if (!networkChecker.isConnected()) {
            ToastUtils.showToast(activity, activity.getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
        } else if (groups.size() > 9) {
            ToastUtils.showToast(activity, activity.getString(R.string.group_number_already_full), Toast.LENGTH_SHORT);
        } else
            showCreateDialog();
    }

    private void showCreateDialog() {
        View dialogLayout = View.inflate(this.activity, R.layout.dialog_create_linkman_create, null);
        EditText nameInput = (EditText) dialogLayout.findViewById(R.id.et_linkman_group_name);
        ViewDrawableHelper.setBackground(this.activity, dialogLayout.findViewById(R.id.ll_dialog_create_head), R.drawable.mine_localsong_list_background_new);
        ViewDrawableHelper.setBackground(this.activity, nameInput, R.drawable.edit_border);
        DialogActivity.showWithView(dialogLayout, new int[]{R.id.rl_cancel, R.id.rl_confirm}, new GroupCreateDialogCallback(this, nameInput));
        DialogActivity.launch(this.activity);
        // The focus and keyboard request is posted to nameInput and runs 300 ms later through
        // ShowKeyboardTask.
        nameInput.postDelayed(new ShowKeyboardTask(this, nameInput), 300L);
    }

    public void start(GroupListListener listener) {
        // Replaces the listener given to the constructor, and applyGroupList notifies this one.
        this.listener = listener;
        initServices();
        validateAndCreate();
    }
}
