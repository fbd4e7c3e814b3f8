/*
 * Backs an expandable list of the mic queue: each group row shows one queued user, and its single
 * child is an action panel of up to eight buttons. setData supplies the queue, the viewer's role
 * data, the speaker state and the avatar source. Every menu is rebuilt on each bind from the
 * viewer's role, owner and manager flags and the powers popdomConfig grants against that user.
 * Expanding a group sends follow and blacklist queries whose callbacks reply through handler.
 * applyMessage stores a follow result as the entry's start index, so the next bind shows it.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.vvshow.config.ShowConfig;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;
import com.vv51.mvbox.vvshow.ui.show.audience.AudienceCallback;
import com.vv51.mvbox.vvshow.ui.show.image.ShowImageLoader;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.chat.session.SessionState;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Expandable list with one group per queued user and a single child row holding up to eight action
 * buttons.
 */
public class MicQueueListAdapter extends BaseExpandableListAdapter {
    /**
     * Package-visible so MicQueueBlacklistRelationCallback can log through it.
     */
    Logger logger = new Logger(MicQueueListAdapter.class.getName());

    private LayoutInflater inflater = null;
    private Activity activity;

    private ImageViewLoader imageLoader;

    private ExpressionManager imageManager;

    /**
     * Null until setData; getGroup and getGroupCount treat a null queue as empty, while
     * indexOfUser does not check it.
     */
    MicQueue showData = null;

    private RoleDataSet roleInfo = null;

    AudienceCallback actionListener = null;

    private ChatMemberCache showHelper = null;

    private UserPopdomAbilityConfig popdomConfig = null;

    /**
     * isOnMic asks it through hasSpeaker whether a group's sequence holds a speaker slot, which
     * drives both the on-mic icon and the mic menu item.
     */
    private WheatOnlineDataSet stateProvider = null;

    /**
     * dataService builds the follow and blacklist URLs; masterService gives the show manager whose
     * all-user data set applyMessage updates.
     */
    private ConfigSource dataService;
    private ShowMaster masterService;

    /**
     * Created on the thread that builds the adapter, so ListHandler needs that thread to have a
     * looper.
     */
    Handler handler = new ListHandler(this);

    public MicQueueListAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
        this.activity = activity;

        // One loader is built per adapter and shared by every group row, with default_singer set
        // as its default drawable.
        imageLoader = ImageCacheConfig.getInstance().build(activity);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(activity, R.drawable.default_singer));

        // Both casts require the activity's application to be a VVApplication and the activity to
        // be a BaseFragmentActivity; otherwise construction throws ClassCastException.
        dataService = ((VVApplication)activity.getApplication()).getServiceContainer().getService(ConfigSource.class);
        masterService = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
        // Read once here and used by hasPower for every power check.
        popdomConfig = ShowConfig.getInstance().getmUserPopdomAbilityConfig();

        imageManager = ExpressionManager.getInstance(activity);
    }

    /**
     * Linear search by sequence; Long.valueOf throws NumberFormatException when userID is not a
     * decimal number.
     */
    int indexOfUser(String userID) {
        // -1 means no entry matches; getGroup turns -1 into null, so applyMessage does nothing for
        // a user who has left the queue.
        int res = -1;
        for (int i = 0; i < showData.getEntries().size(); i++) {
            SessionState state = (SessionState) showData.getEntries().get(i);
            // Example: with sequences 501 and 777 and userID "777", the loop stops at i = 1;
            // showData must already be set, or the size call throws.
            if (state.getFlags().getSequence() == Long.valueOf(userID).longValue()) {
                res = i;
                break;
            }
        }
        return res;
    }

    /**
     * Menu order is info, private chat, relation, then role-dependent items; bindMenu fills
     * buttons in this order and drops anything past the eighth.
     */
    private ArrayList<MicQueueMenuItem> buildMenuItems(int groupPosition, final UserFlags info) {
        ArrayList<MicQueueMenuItem> arr = new ArrayList<>();
        // Info (1), private chat (2) and relation (3) are always added, so every menu has at least
        // three items.
        MicQueueMenuItem holderInfo = new MicQueueMenuItem(this, 1, inflater.getContext()
                .getString(R.string.ui_show_info), R.drawable.show_chat_personinfo_btn);

        MicQueueMenuItem holderPrivate = new MicQueueMenuItem(this, 2, inflater.getContext()
                .getString(R.string.ui_show_chat), R.drawable.show_chat_icon_btn);

        // kickFlag already excludes keepers; manageAll is the viewer's own manager flag, not a
        // property of the target.
        boolean kickFlag = canKickOut(groupPosition);
        boolean manageAll = isSelfManager();
        String tx;
        int res;

        // Start index 1 shows the followed state, 2 the mutual state, and any other value the
        // follow action.
        if (info.getStartIndex() == 1) {
            tx = inflater.getContext().getString(R.string.my_space_followed);
            res = R.drawable.show_attentioned;
        } else if (info.getStartIndex() == 2) {
            tx = inflater.getContext().getString(R.string.my_space_mutual_followed);
            res = R.drawable.show_attention_together;
        } else {
            tx = inflater.getContext().getString(R.string.ui_show_attention);
            res = R.drawable.show_attention;
        }
        MicQueueMenuItem holderRelation = new MicQueueMenuItem(this, 3, tx, res);
        arr.add(holderInfo);
        arr.add(holderPrivate);

        arr.add(holderRelation);

        boolean keepFlag = false;
        // Sequences from 8000 to 8999 mark a seat keeper; such entries get a fixed icon and no
        // report, kick or manager items.
        if (((SessionState) getGroup(groupPosition)).getFlags().getSequence() >= 8000
                && ((SessionState) getGroup(groupPosition)).getFlags().getSequence() < 9000) {
            keepFlag = true;
        }

        // mgrFlag means the target's type code is kROLE_TMP_OP; oppFlag means IsManager accepts
        // the target's type code.
        boolean mgrFlag = isTempManager(groupPosition);
        boolean oppFlag = isManager(groupPosition);

        // Passing the mic needs the mic-up power, the viewer being a manager, and the target not
        // already speaking.
        boolean micFlag = canMicUp(groupPosition) && manageAll && (!isOnMic(groupPosition));
        // devMgrFlag has the same value as oppFlag; devRmvFlag is the viewer's kPOWER_SET_TMP_OP
        // power over this target.
        boolean devMgrFlag = oppFlag;
        boolean devRmvFlag = canSetTempManager(groupPosition);

        // Example: a manager viewer with kPOWER_MIC_UP over a queued user who holds no speaker
        // slot gets item 4 as the fourth button, right after relation.
        if (micFlag) {
            MicQueueMenuItem holderMic = new MicQueueMenuItem(this, 4, inflater
                    .getContext().getString(R.string.ui_show_pass_wheat), R.drawable.show_chat_putmicicon_btn);
            arr.add(holderMic);
        }

        // Owners get at most one of cancel manager (11), cancel temp manager (8) or set temp
        // manager (10).
        if (isSelfOwner()) {
            // Cancel manager (11) needs a target that IsManager accepts, that is not a keeper and
            // that is not a temp manager.
            if (devMgrFlag && !keepFlag && !mgrFlag) {
                // An owner never gets cancel manager on their own entry.
                if (new Long(roleInfo.getUserDataSet().getUserId())
                        .longValue() != ((SessionState) getGroup(groupPosition)).getFlags().getSequence()) {
                    MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 11,
                            inflater.getContext().getString(R.string.ui_show_cancel_set_manager), R.drawable.show_tempmgr_btn);
                    arr.add(holderMgr);
                }
            } else if (mgrFlag && devRmvFlag) {
                MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 8,
                        inflater.getContext().getString(R.string.ui_show_cancel_set_temp_manager), R.drawable.show_tempmgr_btn);
                arr.add(holderMgr);
            } else if (!mgrFlag && devRmvFlag && (!devMgrFlag)) {
                MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 10,
                        inflater.getContext().getString(R.string.ui_show_set_temp_mgr), R.drawable.show_tempmgr_btn);
                arr.add(holderMgr);
            }
        } else if (isSelfManager()) {

            if (!mgrFlag) {
                if ((!devMgrFlag) && devRmvFlag) {
                    MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 5,
                            inflater.getContext().getString(R.string.ui_show_set_temp_manager), R.drawable.show_tempmgr_btn);
                    arr.add(holderMgr);
                }
            } else {
                // 取消管理员
                if (devRmvFlag) {
                    MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 8,
                            inflater.getContext().getString(R.string.ui_show_cancel_set_temp_manager), R.drawable.show_tempmgr_btn);
                    arr.add(holderMgr);
                }
            }
        }

        // Kick (6) comes after the manager items; canKickOut has already returned false for
        // keepers.
        if (kickFlag) {
            MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 6, inflater.getContext()
                    .getString(R.string.ui_show_kickedout), R.drawable.show_chat_kickedouticon_btn);
            arr.add(holderMgr);
        }

        // Reporting is offered for anyone but yourself, except keepers.
        if (roleInfo.getUserDataSet().getUserId() != ((SessionState) getGroup(groupPosition)).getFlags().getSequence()
                && !keepFlag) {
            MicQueueMenuItem holderReport = new MicQueueMenuItem(this, 9, inflater.getContext()
                    .getString(R.string.ui_show_report), R.drawable.show_report);
            arr.add(holderReport);
        }

        // Removing from the queue needs a role above temp manager and either a higher role than
        // the target or a target holding the mic role.
        if (roleInfo.getUserDataSet().getRole() > UserPopdomAbilityConfig.kROLE_TMP_OP) {
            // Example: a viewer whose role value is above kROLE_TMP_OP sees item 12 for any target
            // with a lower type code, and also for a kROLE_MIC target whatever the viewer's role
            // value is relative to it.
            if (roleInfo.getUserDataSet().getRole() > ((SessionState) getGroup(groupPosition)).getFlags()
                    .getTypeCode()
                    || ((SessionState) getGroup(groupPosition)).getFlags().getTypeCode() == UserPopdomAbilityConfig.kROLE_MIC) {
                MicQueueMenuItem holderMgr = new MicQueueMenuItem(this, 12,
                        inflater.getContext().getString(R.string.ui_show_remove_mic), R.drawable.remove_micseq);
                arr.add(holderMgr);
            }
        }

        // At most eight items can be added: the three fixed ones, mic, one manager item, kick,
        // report and remove. That matches the eight buttons bindMenu fills.
        return arr;
    }

    /**
     * Handles message 1000: stores the start index, refreshes, and updates the cached user info so
     * it stays in step with the list entry.
     */
    void applyMessage(Message msg) {
        // obj holds the user id as a decimal string, and arg1 holds the start index that
        // buildMenuItems maps to the relation item.
        String userID = (String) msg.obj;
        int index = msg.arg1;

        int pos = indexOfUser(userID);
        // A user no longer in the queue gives pos -1, getGroup returns null, and the message is
        // dropped without a refresh.
        if (getGroup(pos) != null) {
            ((SessionState) getGroup(pos)).getFlags().setStartIndex(index);
            showData.notifyDataChanged();
            // The same UserFlags object from the entry is passed, so the all-user data set
            // receives the start index just stored.
            masterService.getShowManager().getAllDataSet().
                    updateUser(((SessionState)this.getGroup(pos)).getFlags());
        }
    }

    /**
     * Queries the follow relation between the viewer and the group user; the result arrives in
     * FollowTypeCallback.
     */
    private void sendRelationRequest(String currentUserId, String groupUserId) {
        // isOwner is true when the viewer expanded their own entry; FollowTypeCallback gets it
        // together with the target id.
        boolean isOwner = currentUserId.equals(groupUserId);
        // Parameters go to getFollowTypeUrl in viewer-then-target order.
        List<Object> pList = new ArrayList<>();
        pList.add(currentUserId);
        pList.add(groupUserId);
        String url = dataService.getFollowTypeUrl(pList);
        FollowTypeCallback callback = new FollowTypeCallback(this, isOwner, groupUserId);
        // Each call builds a new request and callback; nothing here cancels an earlier one for the
        // same user.
        NetRequest netRequest = new NetRequest(true, true, activity);
        netRequest.postLikeGet(url, callback);
    }

    /**
     * A user acting on their own entry has only the mic-up power; every other power is refused.
     * IsUsePowerEx returning 0 means the power is granted.
     */
    private boolean hasPower(int code, int groupPosition) {
        // Stays false for an out-of-range position or an entry without flags.
        boolean granted = false;
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null) {
            	if(roleInfo.getUserDataSet().getUserId() == flags.getSequence() && UserPopdomAbilityConfig.kPOWER_MIC_UP != code){
            		// Example: viewer id 100 on their own entry (sequence 100) asking for
            		// kPOWER_KICK_OUT gets false here without consulting the config.
            		granted = false;
            	}else{
                    // The config weighs the viewer's role and badges against the target's type
                    // code and buffer.
                    if (popdomConfig.IsUsePowerEx(code, roleInfo.getUserDataSet().getRole(), roleInfo
                            .getUserDataSet().getBadges(), flags.getTypeCode(), flags.getBuffer()) == 0)
                        granted = true;
            	}
            }
        }
        return granted;
    }

    /**
     * Mirrors sendRelationRequest: the URL takes the viewer then the target, and the callback
     * keeps groupUserId so its message 1001 names the row's user.
     */
    private void requestBlackList(String currentUserId, String groupUserId) {
        logger.info("reqBlackListRelation");

        List<Object> pList = new ArrayList<>();
        pList.add(currentUserId);
        pList.add(groupUserId);
        String url = dataService.getBlackListRelationUrl(pList);
        MicQueueBlacklistRelationCallback callback = new MicQueueBlacklistRelationCallback(this, groupUserId);
        NetRequest netRequest = new NetRequest(true, true, activity);
        netRequest.postLikeGet(url, callback);
    }

    private boolean isSelfManager() {
        return roleInfo.getUserDataSet().getManager();
    }

    private boolean isSelfOwner() {
        return roleInfo.getUserDataSet().getOnline();
    }

    private boolean canMicUp(int groupPosition) {
        return hasPower(UserPopdomAbilityConfig.kPOWER_MIC_UP, groupPosition);
    }

    /**
     * Keepers can never be kicked, whatever powers the viewer holds.
     */
    private boolean canKickOut(int groupPosition) {
        // Example: sequence 8500 returns false before any power check, while 9000 falls through to
        // hasPower with kPOWER_KICK_OUT.
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null && flags.getSequence() >= 8000 && flags.getSequence() < 9000) {
                return false;
            }
        }
        return hasPower(UserPopdomAbilityConfig.kPOWER_KICK_OUT, groupPosition);
    }

    private boolean isOnMic(int groupPosition) {
        // False for a missing entry or missing flags; otherwise whatever hasSpeaker reports for
        // the sequence.
        boolean onMic = false;
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null) {
                onMic = stateProvider.hasSpeaker(flags.getSequence());
            }
        }
        return onMic;
    }

    private boolean canSetTempManager(int groupPosition) {
        return hasPower(UserPopdomAbilityConfig.kPOWER_SET_TMP_OP, groupPosition);
    }

    public MicQueue getShowData() {
        return showData;
    }

    /**
     * Binds the menu items to the buttons and sizes the panel by item count: 1 to 3 items give
     * 47dp, 4 to 6 give 87dp, 7 or more give 128dp.
     */
    public void bindMenu(int groupPosition, int childPosition, MicQueueButtonHolder buttonGroup, View view) {
        // A missing entry or missing flags leaves the buttons and the panel height as the previous
        // bind set them.
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null && state.getFlags() != null) {
            final UserFlags flags = state.getFlags();
            ArrayList<MicQueueMenuItem> arr = buildMenuItems(groupPosition, flags);

            // Loops over all eight slots so buttons left from a longer previous menu get hidden.
            int len = buttonGroup.buttons.length;
            for (int i = 0; i < len; ++i) {
                if (i < arr.size()) {
                    final MicQueueMenuItem item = arr.get(i);
                    // All buttons in a row share one MenuClickListener, so this tag, carrying the
                    // item's mode and the user's flags, is what tells the buttons apart.
                    UserItemHolder userHolder = new UserItemHolder(this, item.mode, flags);
                    buttonGroup.buttons[i].setTag(userHolder);
                    buttonGroup.buttons[i].setText(item.label);

                    // The item's position field holds the drawable id, shown at the button's left
                    // edge.
                    Drawable topDrawable = ViewDrawableHelper.getDrawable(inflater.getContext(), item.position);
                    // setCompoundDrawables draws nothing without bounds, unlike
                    // setCompoundDrawablesWithIntrinsicBounds, so the intrinsic size is set here
                    // first.
                    topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                    buttonGroup.buttons[i].setCompoundDrawables(topDrawable, null, null, null);

                    buttonGroup.buttons[i].setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the remaining buttons in their grid slots.
                    buttonGroup.buttons[i].setVisibility(View.INVISIBLE);
                }
            }

            int rowMin = ViewUtils.dpToPx(inflater.getContext(), 47);
            int rowMid = ViewUtils.dpToPx(inflater.getContext(), 87);
            int rowMax = ViewUtils.dpToPx(inflater.getContext(), 128);

            // Example: info, chat, relation, kick and report make five items, which falls in 4 to
            // 6, so the panel gets 87dp.
            int height = rowMin;
            if (arr.size() > 3 && arr.size() < 7) {
                height = rowMid;
            } else if (arr.size() >= 7) {
                height = rowMax;
            }
            // The cast requires btnPanel to sit in a LinearLayout; other parents give other
            // LayoutParams types and a ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Must be called before any group is expanded or a menu is built, since those paths read
     * roleInfo and stateProvider without null checks.
     */
    public void setData(MicQueue data, RoleDataSet role,
            WheatOnlineDataSet stateProvider, ChatMemberCache showHelper) {
        showData = data;
        roleInfo = role;
        this.stateProvider = stateProvider;
        this.showHelper = showHelper;
        // Tells the list to rebind its rows against the new queue and role data.
        notifyDataSetChanged();
    }

    public void setActionListener(AudienceCallback actionListener) {
        this.actionListener = actionListener;
    }

    public boolean isTempManager(int groupPosition) {
        // Returns false for a position outside the queue or an entry without flags.
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null) {
                return flags.getTypeCode() == UserPopdomAbilityConfig.kROLE_TMP_OP;
            }
        }
        return false;
    }

    public boolean isManager(int groupPosition) {
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null) {
                return ShowConfig.getInstance().getmUserPopdomAbilityConfig().IsManager(flags.getTypeCode());
            }
        }
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no child data object; getChildView builds the panel from the group's entry.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every group has exactly one child, so this is 0 in practice.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View view = null;
        // The return value is ignored; there is only one child type.
        getChildType(groupPosition, childPosition);

        MicQueueButtonHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so bindMenu sets the panel height through its
            // LayoutParams at bind time.
            view =
                    inflater.inflate(R.layout.show_chat_listitem_audience,
                            null);
            // The background is applied once at inflation, so recycled rows keep it.
            ViewDrawableHelper.setBackground(activity, (View)view.findViewById(R.id.ll_show_chat_listitem_audience)
                    , R.drawable.show_chat_audience_child_bkg);
            // The eight button ids fill the eight slots that bindMenu iterates over.
            holder = new MicQueueButtonHolder(this);
            holder.buttons[0] = (Button) view.findViewById(R.id.btn1);
            holder.buttons[1] = (Button) view.findViewById(R.id.btn2);
            holder.buttons[2] = (Button) view.findViewById(R.id.btn3);
            holder.buttons[3] = (Button) view.findViewById(R.id.btn4);
            holder.buttons[4] = (Button) view.findViewById(R.id.btn5);
            holder.buttons[5] = (Button) view.findViewById(R.id.btn6);
            holder.buttons[6] = (Button) view.findViewById(R.id.btn7);
            holder.buttons[7] = (Button) view.findViewById(R.id.btn8);
            MenuClickListener listener = new MenuClickListener(this);
            holder.buttons[0].setOnClickListener(listener);
            holder.buttons[1].setOnClickListener(listener);
            holder.buttons[2].setOnClickListener(listener);
            holder.buttons[3].setOnClickListener(listener);
            holder.buttons[4].setOnClickListener(listener);
            holder.buttons[5].setOnClickListener(listener);
            holder.buttons[6].setOnClickListener(listener);
            holder.buttons[7].setOnClickListener(listener);

            // Storing the holder on the view lets the convertView branch reuse the buttons and
            // their listener.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MicQueueButtonHolder) view.getTag();
        }

        // Rebinds on every call, because a recycled view may have held another user's menu.
        bindMenu(groupPosition, childPosition, holder, view.findViewById(R.id.btnPanel));
        return view;
    }

    /**
     * Every group has exactly one child, the action panel.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        SessionState res = null;
        // Out-of-range positions, including -1, and a missing data set yield null instead of
        // throwing.
        if (showData != null && groupPosition < showData.getEntries().size()
                && groupPosition >= 0) {
            res = (SessionState) showData.getEntries().get(groupPosition);
        }
        return res;
    }

    @Override
    public int getGroupCount() {
        return showData == null ? 0 : showData.getEntries().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Example: an entry with sequence 501 at position 3 gets id 501, and a position with no
        // entry gets 3.
        long res = groupPosition;
        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null) {
                res = flags.getSequence();
            }
        }
        return res;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, as the child rows are.
            convertView = inflater.inflate(R.layout.show_chat_listitem_audience_micseq_expand, null);
            ImageView head = (ImageView) convertView.findViewById(R.id.leftTopHead);
            // show_chat_head_hide is set only at inflation; leftTopHead is then also kept as
            // holder.avatar.
            ViewDrawableHelper.setImageDrawable(activity, head, R.drawable.show_chat_head_hide);

            // Ten honor slots map in order to rightHonorImage1 through rightHonorImage10.
            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.seqNum);
            holder.avatar = (ImageView) convertView.findViewById(R.id.leftTopHead);
            holder.levelView = (ImageView) convertView.findViewById(R.id.leftBottomHead);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.head);
            holder.vipView = (ImageView) convertView.findViewById(R.id.headHide);
            holder.timeView = (TextView) convertView.findViewById(R.id.name);
            holder.contentView = (TextView) convertView.findViewById(R.id.number);
            holder.giftView = (ImageView) convertView.findViewById(R.id.indicator);
            holder.icons[0] = (ImageView) convertView.findViewById(R.id.rightHonorImage1);
            holder.icons[1] = (ImageView) convertView.findViewById(R.id.rightHonorImage2);
            holder.icons[2] = (ImageView) convertView.findViewById(R.id.rightHonorImage3);
            holder.icons[3] = (ImageView) convertView.findViewById(R.id.rightHonorImage4);
            holder.icons[4] = (ImageView) convertView.findViewById(R.id.rightHonorImage5);
            holder.icons[5] = (ImageView) convertView.findViewById(R.id.rightHonorImage6);
            holder.icons[6] = (ImageView) convertView.findViewById(R.id.rightHonorImage7);
            holder.icons[7] = (ImageView) convertView.findViewById(R.id.rightHonorImage8);
            holder.icons[8] = (ImageView) convertView.findViewById(R.id.rightHonorImage9);
            holder.icons[9] = (ImageView) convertView.findViewById(R.id.rightHonorImage10);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The indicator background follows isExpanded on every bind, recycled rows included.
        if (isExpanded) {
            ViewDrawableHelper.setBackground(activity, holder.giftView, R.drawable.show_chat_audience_indicator_selected);
        } else {
            ViewDrawableHelper.setBackground(activity, holder.giftView, R.drawable.show_chat_audience_indicator_normal);
        }

        SessionState state = (SessionState) getGroup(groupPosition);
        if (state != null) {
            UserFlags flags = state.getFlags();
            if (flags != null) {
                ArrayList<Integer> titleList = new ArrayList<>();
                ArrayList<Integer> levelList = new ArrayList<>();
                ArrayList<Integer> stateList = new ArrayList<>();

                ShowImageLoader.loadUserRoleColor(flags.getTypeCode(), flags.getBuffer(),
                        ShowImageLoader.flagBit8, titleList);

                ShowImageLoader.loadUserRoleColor(flags.getTypeCode(), flags.getBuffer(),
                        ShowImageLoader.flagBit32, levelList);

                // stateList holds at most the on-mic drawable.
                boolean isOnWheat = isOnMic(groupPosition);
                if (isOnWheat) {
                    stateList.add(R.drawable.show_chat_user_state_onmic);
                }

                // keep only the first level image
                for (int i = levelList.size() - 1; i > 0; --i) {
                    // Example: three level images become one; an empty or single-item list is left
                    // as it is because the loop never runs.
                    levelList.remove(i);
                }

                // Only the trimmed level list and the state list reach the ten honor icons.
                ShowImageLoader.showRoleImages(levelList, stateList, holder.icons);

                if (flags.getSequence() >= 8000L && flags.getSequence() < 9000L) {
                    // Cancelling any pending load keeps a recycled row from later overwriting the
                    // keeper icon with an avatar.
                    imageLoader.cancelDisplay(holder.badgeView);
                    ViewDrawableHelper.setImageDrawable(activity, holder.badgeView, R.drawable.wheat_keeper_icon);
                } else {
                    // Avatars are looked up by sequence through showHelper, which setData must
                    // have supplied.
                    imageLoader.displayImage(holder.badgeView, showHelper.getHeadIcon(flags.getSequence()));
                }

                // When FLAG_2 is set the alternate head view replaces the avatar.
                if ((UserFlags.FLAG_2 & (int) flags.getFlags()) != 0) {
                    holder.vipView.setVisibility(View.VISIBLE);
                    holder.badgeView.setVisibility(View.GONE);
                } else {
                    holder.vipView.setVisibility(View.GONE);
                    holder.badgeView.setVisibility(View.VISIBLE);
                }

                // The name text goes through ExpressionManager.show rather than plain setText.
                imageManager.show(holder.timeView, flags.getText());
                // Example: sequence 501 is shown as "VV:501".
                holder.contentView.setText("VV:" + flags.getSequence());
                // The row number shown is 1-based: group 0 is labelled "1".
                holder.titleView.setText(Integer.toString(groupPosition + 1));
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; clicks are handled by the buttons' own listener.
        return false;
    }

    /**
     * Each expansion sends fresh follow and blacklist requests for the viewer and the expanded
     * user.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        logger.info("onGroupExpanded: " + groupPosition);
        // The super call runs first, then the follow and blacklist requests.
        super.onGroupExpanded(groupPosition);

        // Both ids travel as decimal strings, and the other user's id is the entry's sequence; a
        // position without an entry throws on the next line.
        String current = String.valueOf(roleInfo.getUserDataSet().getUserId());
        String other = String.valueOf(((SessionState) getGroup(groupPosition)).getFlags().getSequence());
        sendRelationRequest(current, other);
        requestBlackList(current, other);
    }
}
