/*
 * Screen for editing one contact group. It loads the group's members over the network, shows at
 * most twelve of them in a grid, and lets the user rename, save or delete the group. It asks
 * before leaving when dataChanged is set. onCreate reads the group id, name and owner from the
 * intent extras, fills groupRequest and starts the member query. allMembers holds the full member
 * list, and displayedMembers, the list the adapter draws, is a prefix of it rebuilt by
 * refreshDisplayedMembers. Network replies, clicks and text changes are handled by separate
 * listener objects that reach back into this activity's package-visible fields.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.MyGridView;
import com.vv51.mvbox.selfview.ViewActivityCallback;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class LinkmanGroupManagementActivity extends BaseFragmentActivity {
    /**
     * Cap on users drawn in the grid; refreshDisplayedMembers copies at most this many from
     * allMembers.
     */
    private static final int MAX_MEMBERS = 12;
    /**
     * Intent extra keys read once in initViews: position and id as ints, name and owner as
     * strings.
     */
    private static final String EXTRA_SPECIAL_POSITION = "specialPosition";
    private static final String EXTRA_GROUP_ID = "groupID";
    private static final String EXTRA_GROUP_NAME = "groupName";
    private static final String EXTRA_GROUP_OWNER = "groupOwner";

    FrameLayout contentFrame;
    ImageView clearEditView;
    EditText groupNameEdit;
    private MyGridView groupGridView;
    GroupMemberAdapter memberAdapter;
    /**
     * Id of the group being edited; when it equals specialPosition, the name is read-only and
     * delete is hidden.
     */
    int groupId;
    /**
     * Reused request description; its id and owner are set in initViews and again in
     * collectGroupName before each save.
     */
    CareGroupInfo groupRequest;
    ContractsSelectedListener contractSelectListener = new SelectedContactsListener(this);
    /**
     * Built on the main looper in initViews, so messageCallback runs on the UI thread whichever
     * thread posts to it.
     */
    Handler uiHandler;
    /**
     * The adapter's backing list; in this class it is filled only from the first MAX_MEMBERS
     * entries of allMembers.
     */
    List<SpaceUser> displayedMembers;
    /**
     * Full member list; saveGroup sends every id from here, not just the visible ones.
     */
    List<SpaceUser> allMembers;
    String groupOwner;
    /**
     * When true, finish() opens a save-or-discard dialog instead of closing the screen.
     */
    boolean dataChanged;
    private Button saveButton;
    private ImageView deleteGroupView;
    /**
     * Name from the intent; collectGroupName compares the edited text against it to decide whether
     * a title is sent.
     */
    private String initialGroupName;
    private LinearLayout blankLayout;
    int specialPosition;
    private RelativeLayout blankContainer;
    private NetworkChecker userService;
    private ConfigSource requestFactory;
    /**
     * These listener and callback objects are created with the activity instance when it is
     * constructed. They are attached to views in bindListeners or passed to NetRequest.
     */
    private final TextWatcher nameWatcher = new GroupNameWatcher(this);
    private final Handler.Callback messageCallback = new GroupManagementMessageCallback(this);
    private final AbstractResponseListener saveCallback = new SaveGroupResponseCallback(this);
    private final AbstractResponseListener loadMembersCallback = new LoadMembersResponseCallback(this);
    private final AbstractResponseListener deleteGroupCallback = new DeleteGroupResponseCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new GroupMemberItemClickListener(this);
    private View.OnClickListener clickListener = new GroupManagementClickListener(this);

    /**
     * Builds one SpaceUser per element of the "rows" array. A missing or empty array gives an
     * empty list, not null.
     */
    List<SpaceUser> parseMembers(String resultData) {
        List<SpaceUser> members = new ArrayList<>();
        JSONArray array = JSON.parseObject(resultData).getJSONArray("rows");

        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject node = array.getJSONObject(i);
                // Each element becomes one SpaceUser through its JSONObject constructor, in array
                // order; a three-element "rows" array gives three users.
                members.add(new SpaceUser(node));
            }
        }

        return members;
    }

    /**
     * Expects message.obj to be a List<SpaceUser>. allMembers is replaced in place because it
     * is shared state, then the visible slice is rebuilt before the adapter is notified.
     */
    void updateMembers(Message message) {
        allMembers.clear();
        allMembers.addAll((List<SpaceUser>) message.obj);
        // The adapter is told the full count, for example 20, while displayedMembers will hold at
        // most 12 of them.
        memberAdapter.setMaxCount(allMembers.size());
        refreshDisplayedMembers();
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the group id, owner, a comma-joined list of every id in allMembers and the title, in
     * that order, and returns without waiting for the reply.
     */
    void saveGroup(CareGroupInfo groupInfo) {
        String queryUrl;
        StringBuilder memberIds = new StringBuilder();
        // Every id is followed by a comma, the last included: ids 5 and 9 give "5,9,", and an
        // empty list gives an empty string.
        for (int i = 0; i < allMembers.size(); i++) {
            memberIds.append(allMembers.get(i).getUserId() + ",");
        }

        List<Object> params = new ArrayList<>();
        params.add(groupInfo.getGroupId());
        params.add(groupInfo.getOwner());
        params.add(memberIds.toString());
        params.add(groupInfo.getTitle());

        queryUrl = requestFactory.getSaveGroupUrl(params);
        new NetRequest(true, true, this).get(queryUrl, saveCallback);
    }

    /**
     * Builds the member URL from the group id and owner followed by the fixed values 0 and 200.
     * The reply goes to loadMembersCallback.
     */
    final void queryGroupMembers(CareGroupInfo groupInfo) {
        String queryUrl;
        List<Object> params = new ArrayList<>();
        params.add(groupInfo.getGroupId());
        params.add(groupInfo.getOwner());
        params.add(0);
        params.add(200);
        queryUrl = requestFactory.getGroupMembersUrl(params);

        new NetRequest(true, true, this).get(queryUrl, loadMembersCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // A recreated instance with saved state is closed at once instead of being rebuilt.
        // dataChanged is still false at this point, so the overridden finish closes directly.
        if (savedInstance != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_linkman_group_management);
        // initViews must run first because it creates the adapter and finds the views that
        // bindListeners wires up.
        initViews();
        bindListeners();
    }

    private void initViews() {
        setActivityTitle(R.string.tv_linkman_group_manage_title);
        setBackButtonEnable(true);
        groupRequest = new CareGroupInfo();
        displayedMembers = new ArrayList<>();
        allMembers = new ArrayList<>();
        memberAdapter = new GroupMemberAdapter(this, displayedMembers);
        uiHandler = new Handler(Looper.getMainLooper(), messageCallback);
        requestFactory = getService(ConfigSource.class);
        userService = getService(NetworkChecker.class);

        contentFrame = (FrameLayout) findViewById(R.id.fl_match_parent);
        saveButton = (Button) findViewById(R.id.btn_my_save);
        saveButton.setVisibility(View.VISIBLE);
        clearEditView = (ImageView) findViewById(R.id.iv_clear_edit);
        ViewDrawableHelper.setImageDrawable(this, clearEditView, R.drawable.empty_edit_content);
        clearEditView.setVisibility(View.GONE);
        groupNameEdit = (EditText) findViewById(R.id.ed_group_name);
        deleteGroupView = (ImageView) findViewById(R.id.iv_delete_group);
        ViewDrawableHelper.setImageDrawable(this, deleteGroupView, R.drawable.delete_group_button);
        groupGridView = (MyGridView) findViewById(R.id.gv_group_manage);
        blankLayout = (LinearLayout) findViewById(R.id.ll_blank);
        blankContainer = (RelativeLayout) findViewById(R.id.rl_blank);

        // Precondition: the starting intent carries extras. Missing int keys read as 0 and missing
        // strings as null.
        Bundle extras = getIntent().getExtras();
        specialPosition = extras.getInt(EXTRA_SPECIAL_POSITION);
        groupId = extras.getInt(EXTRA_GROUP_ID);
        initialGroupName = extras.getString(EXTRA_GROUP_NAME);
        groupOwner = extras.getString(EXTRA_GROUP_OWNER);

        // A group whose id matches specialPosition gets a read-only name: TYPE_NULL stops text
        // input, and the clear and delete icons stay hidden. If both extras are absent, 0 equals
        // 0, so the group counts as special.
        if (groupId == specialPosition) {
            groupNameEdit.setOnKeyListener(null);
            groupNameEdit.setInputType(InputType.TYPE_NULL);
            clearEditView.setVisibility(View.GONE);
            deleteGroupView.setVisibility(View.GONE);
        }

        groupRequest.setGroupId(groupId);
        groupRequest.setOwner(groupOwner);

        // The member request starts here, before bindListeners has attached the adapter to the
        // grid.
        queryGroupMembers(groupRequest);
    }

    private void bindListeners() {
        bindBlankTouch();
        // The text is set before nameWatcher is added, so filling in the initial name does not
        // reach the watcher.
        groupNameEdit.setText(initialGroupName);
        groupNameEdit.addTextChangedListener(nameWatcher);
        groupNameEdit.setOnFocusChangeListener(new EditFocusChangeListener(this));

        saveButton.setOnClickListener(clickListener);
        clearEditView.setOnClickListener(clickListener);
        deleteGroupView.setOnClickListener(clickListener);
        blankContainer.setOnClickListener(clickListener);

        groupGridView.setAdapter(memberAdapter);
        groupGridView.setOnItemClickListener(itemClickListener);
        groupGridView.setonTouchInvalidPositionListener(new NeverSelectableFilter(this));
    }

    private void collectGroupName() {
        String groupName = groupNameEdit.getText().toString().trim();
        // An unchanged name is sent as an empty title, and only an edited name is sent as typed
        // after trimming. For example, with initial name "Friends", the input " Friends " gives
        // "".
        if (groupName.equals(initialGroupName) == true) {
            groupRequest.setTitle("");
        } else {
            groupRequest.setTitle(groupName);
        }

        // Id and owner are copied from the fields again each time a save is prepared.
        groupRequest.setGroupId(groupId);
        groupRequest.setOwner(groupOwner);
    }
    /**
     * Builds a confirm dialog from dialog_delete_group, with GroupDeleteDialogListener receiving
     * clicks on rl_cancel and rl_confirm. The view, ids and callback are handed to DialogActivity
     * before launch starts it.
     */
    final void showDeleteDialog() {
        View view = View.inflate(this, R.layout.dialog_delete_group, null);
        View head = view.findViewById(R.id.ll_dialog_delete_group_head);
        ViewDrawableHelper.setBackground(this, head, R.drawable.mine_localsong_list_background_new);
        int[] ids = new int[] { R.id.rl_cancel, R.id.rl_confirm };
        ViewActivityCallback callbacks = new GroupDeleteDialogListener(this);

        DialogActivity.showWithView(view, ids, callbacks);
        DialogActivity.launch(this);
    }

    /**
     * Checks run in order. With no network a toast is shown; otherwise a name that is blank after
     * trimming gets another toast. Only when both checks pass is the title collected, loading
     * shown and the save request sent.
     */
    final void onSaveClicked() {
        if (userService.isConnected() == false) {
            ToastUtils.showToast(this, getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
        } else if (groupNameEdit.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.group_name_is_empty), Toast.LENGTH_SHORT);
        } else {
            collectGroupName();
            showLoading(true, 2);
            saveGroup(groupRequest);
        }

    }

    final void refreshDisplayedMembers() {
        displayedMembers.clear();
        // Copies the first min(12, allMembers.size()) users: 20 members give 12, 5 give 5, and
        // none gives an empty list.
        for (int i = 0; i < MAX_MEMBERS && allMembers.size() >= i + 1; i++) {
            displayedMembers.add(allMembers.get(i));
        }
    }

    final void updateContentVisibility() {
        // An adapter count of exactly 1 shows the network-failure view with a ReloadCallback; a
        // count of 0 or above 1 hides it.
        if (memberAdapter.getCount() == 1) {
            CheckViewHelper.showReloadNetworkFailure(this, contentFrame, new ReloadCallback(this));
        } else {
            CheckViewHelper.hideCheckView(contentFrame);
        }
    }

    @Override
    public void finish() {
        // With pending changes the screen stays open, and the delete-group layout is relabelled as
        // a save-or-discard prompt handled by LeaveConfirmListener. Without changes the activity
        // closes normally.
        if (dataChanged) {
            View view = View.inflate(this, R.layout.dialog_delete_group, null);
            TextView title = (TextView) view.findViewById(R.id.tv_confirm_song);
            Button confirm = (Button) view.findViewById(R.id.confirm);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            // Clicks are taken from the rl_cancel and rl_confirm containers, not from the confirm
            // and cancel buttons whose text is changed below.
            int ids[] = {R.id.rl_cancel, R.id.rl_confirm};
            ViewActivityCallback callbacks = new LeaveConfirmListener(this);

            title.setText(R.string.dialog_room_set_change_save);
            confirm.setText(R.string.save_room_change);
            cancel.setText(R.string.unsave_room_change);
            DialogActivity.showWithView(view, ids,callbacks);
            DialogActivity.launch(this);
        } else {
            super.finish();
        }
    }

    /**
     * Called from bindListeners; each call attaches a new BlankTouchListener to the blank area.
     */
    public void bindBlankTouch() {
        blankLayout.setOnTouchListener(new BlankTouchListener(this));
    }

    /**
     * Without network only a toast is shown and no request is made. Otherwise the group id and
     * owner build the delete URL, and deleteGroupCallback receives the reply.
     */
    void deleteGroup(CareGroupInfo groupInfo) {
        String queryUrl;
        if (userService.isConnected() == false) {
            ToastUtils.showToast(this, getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
        } else {
            List<Object> params = new ArrayList<>();
            params.add(groupInfo.getGroupId());
            params.add(groupInfo.getOwner());
            queryUrl = requestFactory.getDeleteGroupUrl(params);

            new NetRequest(true, true, this).get(queryUrl, deleteGroupCallback);
        }
    }

    /**
     * Reads the "list" array into CareGroupInfo objects. When the array is missing, it returns an
     * empty list.
     */
    List<CareGroupInfo>  parseGroupList(JSONObject result) {
        List<CareGroupInfo> groups = new ArrayList<>();
        JSONArray array = result.getJSONArray("list");

        if (array != null) {
            for (int i = 0, size = array.size(); i < size; i++) {
                // Unlike parseMembers, this works on an already parsed object and reads "list"
                // instead of "rows", converting each element with CareGroupInfo.fromJson.
                groups.add(CareGroupInfo.fromJson(array.getJSONObject(i)));
            }
        }

        return groups;
    }
}
