/*
 * Backs the expandable audience list of a show room, where each group is one UserFlags from
 * RoomUserManager and has exactly one child row of action buttons. setDataSources supplies the
 * user list, the viewer's role, the mic state and the head-icon lookup. Until it is called,
 * getGroupCount is 0, so no view method touches them. Expanding a row fires follow and blacklist
 * queries, and their callbacks post messages to the AudienceHandler, which writes the results back
 * into UserFlags. buildMenuItems picks the buttons from the viewer's powers and the target's role,
 * and ActionClickListener routes clicks to the AudienceCallback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.config.ShowConfig;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;
import com.vv51.mvbox.vvshow.ui.show.audience.AudienceCallback;
import com.vv51.mvbox.vvshow.ui.show.image.ShowImageLoader;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class AudienceListAdapter  extends BaseExpandableListAdapter
{
    Logger logger = new Logger(AudienceListAdapter.class.getName());
	private Activity activity;
    private LayoutInflater inflater = null;
    private ImageViewLoader imageLoader;
    /**
     * Shared with AudienceHandler, which indexes getUsers() by the position findGroupIndex
     * returns. It stays null until setDataSources is called.
     */
    RoomUserManager showData = null;
    private ConfigSource requestFactory;
    private ShowMaster showManager;
    private RoleDataSet roleState = null;
    private WheatOnlineDataSet micStateChecker = null;
    private ChatMemberCache showCallback = null;
    /**
     * Every button click is passed here by ActionClickListener, so it must be set before any
     * button is tapped.
     */
    AudienceCallback actionListener = null;
    private UserPopdomAbilityConfig popdomConfig = null;
    private ExpressionManager imageManager;
    /**
     * handle with follow state and blacklist state of existing or new user
     */
    Handler handler = new AudienceHandler(this);

    /**
     * The handler field is already created when this body runs, so it is bound to the Looper of
     * the thread that constructs the adapter. Network callbacks post to it, so list updates run on
     * that thread.
     */
    public AudienceListAdapter(Activity activity, LayoutInflater inflater)
    {
        this.activity = activity;
        this.inflater = inflater;
        // One image loader per adapter, with the default singer drawable as its placeholder.
        this.imageLoader = ImageCacheConfig.getInstance().build(activity);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(activity, R.drawable.default_singer));
        // requestFactory builds the relation query URLs, and showManager receives follow-state
        // updates in updateGroupState.
        this.requestFactory = ((VVApplication) activity.getApplication()).getServiceContainer().getService(ConfigSource.class);
        this.showManager = VVApplication.from(activity).getServiceContainer().getService(ShowMaster.class);
        popdomConfig = ShowConfig.getInstance().getmUserPopdomAbilityConfig();
        imageManager = ExpressionManager.getInstance(activity);
    }

    public void setDataSources(RoomUserManager showData, RoleDataSet roleState,
                               WheatOnlineDataSet micStateChecker, ChatMemberCache showCallback)
    {
        this.showData=showData;
        this.roleState = roleState;
        this.micStateChecker = micStateChecker;
        this.showCallback = showCallback;
        // Notify the list so it re-reads getGroupCount, which was 0 while showData was null.
        this.notifyDataSetChanged();

    }

    public void setActionListener(AudienceCallback l) {
        this.actionListener = l;
    }

    /**
     * whether specified user have been followed by current login user.
     * @param groupPosition the position of item
     * @return if true follwed
     */
    public boolean isGroupFollowed(int groupPosition)
    {
        UserFlags item = (UserFlags) getGroup(groupPosition);
        if (item != null) {
            // Followed here means the target's isType20 flag, not the start index written by
            // follow queries. buildMenuItems uses it to choose among the temp-manager actions.
            return item.isType20();
        }
        return false;
    }

    /**
     * Is the given position a manager.
     * @param groupPosition The position of item.
     * @return whether is a manager
     */
    public boolean isGroupManager(int groupPosition)
    {
        boolean result = false;
        UserFlags _user = (UserFlags) getGroup(groupPosition);
        if (_user != null) {
            // Delegates to the popdom config's IsManager check on the target's type code.
            result = ShowConfig.getInstance().getmUserPopdomAbilityConfig().IsManager(_user.getTypeCode());
        }
        return result;
    }

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Children carry no data object, because the child row reads everything from its group.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition)
	{
		// There is a single child view type, so a recycled convertView is always a ButtonHolder
		// row.
		return 0;
	}

	@Override
	public int getChildTypeCount()
	{
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		logger.info("getChildView");

		int type = getChildType(groupPosition, childPosition);
		ButtonHolder holder = null;

		if(convertView == null)
		{
            // Inflated only for a new view. The buttons and their shared listener are set up here
            // once, and reused views are only rebound.
            convertView = this.inflater.inflate(R.layout.show_chat_listitem_audience, null);
            ViewDrawableHelper.setBackground(activity, convertView.findViewById(R.id.ll_show_chat_listitem_audience), R.drawable.show_chat_audience_child_bkg);

			holder = new ButtonHolder(this);
            holder.buttons[0] = (Button)convertView.findViewById(R.id.btn1);
            holder.buttons[1] = (Button)convertView.findViewById(R.id.btn2);
            holder.buttons[2] = (Button)convertView.findViewById(R.id.btn3);
            holder.buttons[3] = (Button)convertView.findViewById(R.id.btn4);
            holder.buttons[4] = (Button)convertView.findViewById(R.id.btn5);
            holder.buttons[5] = (Button)convertView.findViewById(R.id.btn6);
            holder.buttons[6] = (Button)convertView.findViewById(R.id.btn7);
            // The layout has an eighth button but ButtonHolder has seven slots, so btn8 is hidden
            // and never made visible again.
            View btn8 = convertView.findViewById(R.id.btn8);
            btn8.setVisibility(View.GONE);

            // One listener serves all seven buttons and tells them apart by each button's
            // AudienceItem tag, not by its view id.
            ActionClickListener l = new ActionClickListener(this);
            holder.buttons[0].setOnClickListener(l);
            holder.buttons[1].setOnClickListener(l);
            holder.buttons[2].setOnClickListener(l);
            holder.buttons[3].setOnClickListener(l);
            holder.buttons[4].setOnClickListener(l);
            holder.buttons[5].setOnClickListener(l);
            holder.buttons[6].setOnClickListener(l);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ButtonHolder)convertView.getTag();
		}

        // Binding runs on every call, for new and recycled views alike, because the tags, labels
        // and visibility depend on the current group.
        bindChildButtons(groupPosition, childPosition, holder, convertView.findViewById(R.id.btnPanel));

		return convertView;
	}

    /**
     * according to the type(manager, follow, pass out mic, ...)to load buttons.
     * @param groupPosition The position of the group that contains the child.
     * @param childPosition The position of the child within the group for which the view will be returned.
     * @param holder the button holder object
     * @param panel the panel that will be changed in height depend on the number of buttons
     */
    public void bindChildButtons(int groupPosition, int childPosition, ButtonHolder holder, View panel)
    {
        logger.info("layoutChildView");

        // A null group, meaning the position is past the list, leaves the recycled buttons and the
        // panel height as they were.
        UserFlags _item = (UserFlags) getGroup(groupPosition);
        if (_item != null) {
            // At most seven items can be built: three fixed, plus one each for the mic, role
            // management, kick-out and report. That matches the seven buttons, so no item is
            // dropped.
            ArrayList<AudienceMenuItem> items = buildMenuItems(groupPosition, _item);
            int pos = 0;
            int len = holder.buttons.length;
            while (pos < len)
            {
                if (pos < items.size())
                {
                    AudienceMenuItem button = items.get(pos);
                    // Each tag is rebuilt from the item's action code and the current user, so a
                    // recycled button never acts on its previous row.
                    AudienceItem alertItem = new AudienceItem(this, button.actionId, _item);
                    holder.buttons[pos].setTag(alertItem);
                    holder.buttons[pos].setText(button.label);
                    Drawable image = ViewDrawableHelper.getDrawable(
                            inflater.getContext(), button.iconRes);
                    // setCompoundDrawables draws nothing without bounds. Using the intrinsic size
                    // keeps the icon unscaled.
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    holder.buttons[pos].setCompoundDrawables(image, null, null, null);
                    holder.buttons[pos].setVisibility(View.VISIBLE);
                    // Only the follow item (code 3) gets a top margin, plus the negated right
                    // margin chosen in buildMenuItems. It is always the third item, so this always
                    // lands on buttons[2].
                    if (button.actionId == 3) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.buttons[pos].getLayoutParams();
                        lp.setMargins(0, inflater.getContext().getResources().
                                getDimensionPixelSize(R.dimen.attention_adjust_dis2), button.rightMargin, 0);
                        holder.buttons[pos].setLayoutParams(lp);
                    }
                }
                else
                {
                    // Unused slots are set INVISIBLE rather than GONE, so they keep their space in
                    // the layout.
                    holder.buttons[pos].setVisibility( View.INVISIBLE);
                }
                pos ++;
            }

            // The panel height grows with the item count: up to 3 items gives 47dp, 4 to 6 gives
            // 87dp and 7 gives 128dp. For example, the three fixed buttons plus report make 4
            // items, giving 87dp.
            int height = ViewUtils.dpToPx(inflater.getContext(), 47f);
            if (items.size() > 3 && items.size() < 7) {
                height = ViewUtils.dpToPx(inflater.getContext(), 87f);
            } else if (items.size() >= 7) {
                height = ViewUtils.dpToPx(inflater.getContext(), 128f);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panel.getLayoutParams();
            params.height = height;
            panel.setLayoutParams(params);
        }
    }

    /**
     * build the menu item list, control order and count of items, also the label
     * and icon of the items.
     * @param groupPosition The position of the group that contains the child.
     * @param _user the user object of the group view in list view
     * @return the list of menu items
     */
    private ArrayList<AudienceMenuItem> buildMenuItems(int groupPosition, UserFlags _user) {
        ArrayList<AudienceMenuItem> items = new ArrayList<AudienceMenuItem>();

        // Info (1), chat (2) and follow (3) are always present and always come first, in that
        // order.
        AudienceMenuItem button1 = new AudienceMenuItem(this, 1, inflater.getContext().
                getString(R.string.ui_show_info), R.drawable.show_chat_personinfo_btn);
        AudienceMenuItem button2 = new AudienceMenuItem(this, 2, inflater.getContext().
                getString(R.string.ui_show_chat), R.drawable.show_chat_icon_btn);

        String followStr = "";
        int resId = 0;
        int rightMargin = 0;
        // The start index comes from the follow query. A value of 1 shows the followed label and 2
        // shows the mutual label. Anything else, including -1, shows the plain follow label with
        // no margin.
        if (_user.getStartIndex() == 1) {
            followStr = inflater.getContext().getString(R.string.my_space_followed);
            resId = R.drawable.show_attentioned;
            rightMargin = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.attention_adjust_dis1);
        } else if (_user.getStartIndex() == 2) {
            followStr = inflater.getContext().getString(R.string.my_space_mutual_followed);
            resId = R.drawable.show_attention_together;
            rightMargin = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.attention_adjust_dis2);
        } else {
            followStr = inflater.getContext().getString(R.string.ui_show_attention);
            resId = R.drawable.show_attention;
            rightMargin = 0;
        }
        AudienceMenuItem button3 = new AudienceMenuItem(this, 3, followStr,resId);
        // Negated so that bindChildButtons applies it as a negative right margin.
        button3.rightMargin = -rightMargin;

        items.add(button1);
        items.add(button2);
        items.add(button3);

        boolean withKeeper = false;
        // The 8000 to 8999 sequence range (withKeeper) is also treated specially by getGroupView's
        // icon and by canKickOut.
        if (((UserFlags) getGroup(groupPosition)).getSequence() >= 8000 && ((UserFlags) getGroup(groupPosition)).getSequence() < 9000) {
            withKeeper = true;
        }
        boolean isAdmin = canManageAsAdmin();
        boolean isFollowed = isGroupFollowed(groupPosition);
        boolean isManager = isGroupManager(groupPosition);
        boolean canPassMic = false;
        // Passing the mic needs the mic-up power, the viewer's manager flag, and a target who does
        // not already hold a mic.
        if (canPassMic(groupPosition) && isAdmin && !isOnMic(groupPosition)) {
            canPassMic = true;
        }
        boolean canKickOut = canKickOut(groupPosition);
        boolean canSetTmpOp = canSetTempManager(groupPosition);

        if (canPassMic) {
            AudienceMenuItem button5 = new AudienceMenuItem(this, 4, inflater.getContext().
                    getString(R.string.ui_show_pass_wheat), R.drawable.show_chat_putmicicon_btn);
            items.add(button5);
        }

        // The owner branch (the viewer's getOnline flag) and the admin branch exclude each other,
        // and each adds at most one temp-manager item. For example, an owner viewing a target who
        // is not followed and not a manager, with the set-temp power, gets code 10.
        if (canManageAsOwner()) {
            if (isManager && !withKeeper && !isFollowed) {
                AudienceMenuItem button7 = new AudienceMenuItem(this, 11, inflater.getContext()
                        .getString(R.string.ui_show_cancel_set_manager), R.drawable.show_tempmgr_btn);
                items.add(button7);
            } else if (isFollowed && canSetTmpOp) {
                AudienceMenuItem button6 = new AudienceMenuItem(this, 8, inflater.getContext().
                        getString(R.string.ui_show_cancel_set_temp_manager), R.drawable.show_tempmgr_btn);
                items.add(button6);
            } else if (!isFollowed && canSetTmpOp && !isManager){
                AudienceMenuItem button7 = new AudienceMenuItem(this, 10, inflater.getContext()
                        .getString(R.string.ui_show_set_temp_mgr), R.drawable.show_tempmgr_btn);
                items.add(button7);
            }
        } else if (canManageAsAdmin()) {
            if (!isFollowed) {
                if (!isManager && canSetTmpOp) {
                    AudienceMenuItem button4 = new AudienceMenuItem(this, 5, inflater.getContext()
                            .getString(R.string.ui_show_set_temp_manager), R.drawable.show_tempmgr_btn);
                    items.add(button4);
                }

            } else if (canSetTmpOp) {
                AudienceMenuItem button6 = new AudienceMenuItem(this, 8, inflater.getContext()
                        .getString(R.string.ui_show_cancel_set_temp_manager), R.drawable.show_tempmgr_btn);
                items.add(button6);
            }

        }

        if (canKickOut) {
            AudienceMenuItem button8 = new AudienceMenuItem(this, 6,
                    inflater.getContext().getString(R.string.ui_show_kickedout),
                    R.drawable.show_chat_kickedouticon_btn);
            items.add(button8);
        }

        // Report (9) is offered for anyone other than the viewer whose type code is below
        // kROLE_MANAGER.
        if (roleState.getUserDataSet().getUserId() != ((UserFlags) getGroup(groupPosition)).getSequence()
                && ((UserFlags) getGroup(groupPosition)).getTypeCode() < UserPopdomAbilityConfig.kROLE_MANAGER) {
            logger.info("add report btn");
            AudienceMenuItem button9 = new AudienceMenuItem(this, 9, inflater.getContext().getString(R.string.ui_show_report),
                    R.drawable.show_report);
            items.add(button9);
        }

        return items;
    }

    /**
     * find the index of the group that matched the given user id
     * @param id the user id
     * @return the position of the group that contains the child.
     */
    int findGroupIndex(String id) {
        // A linear scan that returns the first position whose sequence equals the id, or -1 if
        // none does. The id must parse as a long, otherwise Long.valueOf throws
        // NumberFormatException.
        int whichTargetUser = -1;
        for (int i = 0; i < showData.getUsers().size(); ++i)
        {
            if (((UserFlags) showData.getUsers().get(i)).getSequence() == Long.valueOf(id).longValue())
            {
                whichTargetUser = i;
                break;
            }
        }
        return whichTargetUser;
    }

    /**
     * update the state of the follow group.
     * @param msg the message object that contains the information.
     */
    void updateGroupState(Message msg) {
        // message.obj holds the user id, message.arg1 the follow state
        String userId = (String) msg.obj;
        int state = msg.arg1;
        int whichTargetUser = findGroupIndex(userId);
        // Skipped when the user left the list before the response arrived.
        if (whichTargetUser >= 0 && whichTargetUser < showData.getUsers().size()) {
            ((UserFlags) showData.getUsers().get(whichTargetUser)).setStartIndex(state);
            // After the local list is refreshed, the changed UserFlags is also passed to the show
            // manager's all-users data set, so both hold the same follow state.
            showData.refresh();
            showManager.getShowManager().getAllDataSet().updateUser((UserFlags) showData.getUsers().get(whichTargetUser));
        }
    }

    @Override
	public int getChildrenCount(int groupPosition)
	{
		// Every group has exactly one child: its row of action buttons.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
        // Returns null when the data is unset or the position is past the end, and callers check
        // for that null.
        return (showData != null && groupPosition < showData.getUsers().size()) ? showData.getUsers().get(groupPosition) : null;
	}

	@Override
	public int getGroupCount()
	{
		return (showData == null) ? 0 : showData.getUsers().size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
        UserFlags item = (UserFlags)getGroup(groupPosition);
        // Ids are the user's sequence number, or -1 for a missing group.
        return (item != null) ? item.getSequence() : -1;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		logger.info("getGroupView");
        SeatViewHolder holder = null;

		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.show_chat_listitem_audience_expand, null);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView)convertView.findViewById(R.id.headHide), R.drawable.show_chat_head_hide);
			holder = new SeatViewHolder(this);

            // The holder fields are bound to the layout ids as written here. The avatar is shown
            // through leftBottomHead, which holds R.id.head.
            holder.headImage = (ImageView) convertView.findViewById(R.id.leftTopHead);
            holder.leftTopHead = (ImageView) convertView.findViewById(R.id.leftBottomHead);
            holder.leftBottomHead = (ImageView) convertView.findViewById(R.id.head);
			holder.head = (ImageView) convertView.findViewById(R.id.headHide);
            ViewDrawableHelper.setImageDrawable(activity, holder.head, R.drawable.show_chat_head_hide);
            holder.seqNum = (TextView) convertView.findViewById(R.id.name);
			holder.name = (TextView) convertView.findViewById(R.id.number);
			holder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
            holder.honorImages[0] = (ImageView) convertView.findViewById(R.id.rightHonorImage1);
            holder.honorImages[1] = (ImageView) convertView.findViewById(R.id.rightHonorImage2);
            holder.honorImages[2] = (ImageView) convertView.findViewById(R.id.rightHonorImage3);
            holder.honorImages[3] = (ImageView) convertView.findViewById(R.id.rightHonorImage4);
            holder.honorImages[4] = (ImageView) convertView.findViewById(R.id.rightHonorImage5);
            holder.honorImages[5] = (ImageView) convertView.findViewById(R.id.rightHonorImage6);
            holder.honorImages[6] = (ImageView) convertView.findViewById(R.id.rightHonorImage7);
            holder.honorImages[7] = (ImageView) convertView.findViewById(R.id.rightHonorImage8);
            holder.honorImages[8] = (ImageView) convertView.findViewById(R.id.rightHonorImage9);
            holder.honorImages[9] = (ImageView) convertView.findViewById(R.id.rightHonorImage10);
            convertView.setTag(holder);
		}
		else
		{
			holder = (SeatViewHolder)convertView.getTag();
		}
		
        // The indicator drawable follows the expanded state on every bind, because recycled views
        // may carry the other state.
        if(isExpanded)
        {
            ViewDrawableHelper.setBackground(activity, holder.indicator, R.drawable.show_chat_audience_indicator_selected);
        }
        else
        {
            ViewDrawableHelper.setBackground(activity, holder.indicator, R.drawable.show_chat_audience_indicator_normal);
        }

        UserFlags item = (UserFlags)getGroup(groupPosition);
		if(item != null)
		{
            ArrayList<Integer> levelImages = new ArrayList<>();
            ArrayList<Integer> otherImages = new ArrayList<>();
            ArrayList<Integer> stateImages = new ArrayList<>();

            // Role images are derived from the type code and buffer with two flag masks. Only the
            // flagBit32 set is drawn, cut down to its first image, together with the on-mic state
            // icon.
            ShowImageLoader.loadUserRoleColor(item.getTypeCode(), item.getBuffer(),
                    ShowImageLoader.flagBit8, levelImages);
            ShowImageLoader.loadUserRoleColor(item.getTypeCode(), item.getBuffer(),
                    ShowImageLoader.flagBit32, otherImages);

            if (isOnMic(groupPosition)) {
                stateImages.add(R.drawable.show_chat_user_state_onmic);
            }

            // keep only the first image
            for (int i = otherImages.size() - 1; i > 0; --i) {
                otherImages.remove(i);
            }

            ShowImageLoader.showRoleImages(otherImages, stateImages, holder.honorImages);

            // The 8000 to 8999 range gets a fixed icon. cancelDisplay runs first so a load started
            // for an earlier row using this recycled view does not replace it.
            if (item.getSequence() >= 8000 && item.getSequence() < 9000) {
                imageLoader.cancelDisplay(holder.leftBottomHead);
                ViewDrawableHelper.setImageDrawable(activity, holder.leftBottomHead, R.drawable.wheat_keeper_icon);
            } else {
                // Other users' avatars are looked up in the ChatMemberCache by sequence number.
                String img = showCallback.getHeadIcon(item.getSequence());
                imageLoader.displayImage(holder.leftBottomHead, img);
            }

            // When FLAG_2 is set in the user's flags, the hide-head image takes the avatar slot;
            // otherwise the avatar is shown.
            if ((UserFlags.FLAG_2 &
                    (int)item.getFlags()) != 0) {
                holder.head.setVisibility(View.VISIBLE);
                holder.leftBottomHead.setVisibility(View.INVISIBLE);
            } else {
                holder.head.setVisibility(View.INVISIBLE);
                holder.leftBottomHead.setVisibility(View.VISIBLE);
            }

            imageManager.show(holder.seqNum, item.getText());
            // For sequence 123456 the number line reads "VV:123456".
            holder.name.setText("VV:" + item.getSequence());
		}
		return convertView;
	}

    @Override
	public boolean hasStableIds()
	{
		// Ids are not declared stable, so the list does not rely on getGroupId across data
		// changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		logger.info( "isChildSelectable");
		return false;
	}
	
	@Override
	public void onGroupExpanded(int groupPosition)
	{
        logger.info("onGroupExpanded: " + groupPosition);
		// After the default expand handling, the two queries below run independently, and their
		// results arrive later through the handler.
		super.onGroupExpanded(groupPosition);

        String userId = String.valueOf(roleState.getUserDataSet().getUserId());
        //first to query follow state between two users.
        String otherId = String.valueOf(((UserFlags) showData.getUsers().get(groupPosition)).getSequence());
        requestFollowRelation(userId, otherId);

        //second to query if there are in blacklist relation.
        requestBlacklistRelation(userId, otherId);
	}

    private void requestFollowRelation(String userId, String otherUserId) {
        // Sameness is computed now because the callback runs later and must force the relation to
        // -1 for the viewer's own row.
        boolean sameUser = userId.equals(otherUserId);

        List<Object> params = new ArrayList<>();
        params.add(userId);
        params.add(otherUserId);
        String url = requestFactory.getFollowRelationUrl(params);
        NetRequest request = new NetRequest(true, true, this.activity);
        request.get(url, new FollowRelationCallback(this, sameUser, otherUserId));
    }

    private void requestBlacklistRelation(String userId, String otherUserId) {
        logger.info("reqBlackListRelation");
        List<Object> params = new ArrayList<>();
        params.add(userId);
        params.add(otherUserId);
        String url = requestFactory.getBlackListRelationUrl(params);

        NetRequest request = new NetRequest(true, true, this.activity);
        request.get(url, new BlacklistRelationCallback(this, otherUserId));
    }

    private boolean canManageAsAdmin() {
        // The viewer's getManager flag is what this adapter treats as admin rights.
        return roleState.getUserDataSet().getManager();
    }

    private boolean canManageAsOwner() {
        // The viewer's getOnline flag is what this adapter treats as owner rights.
        return roleState.getUserDataSet().getOnline();
    }

    private boolean canUsePower(int power, int position) {
        boolean result = false;
        UserFlags _user = (UserFlags) getGroup(position);
        if (_user != null) {
            // No power is granted over oneself except mic-up. IsUsePowerEx returns 0 when the
            // viewer's role and badges allow the power over the target's type code and buffer.
            boolean isSelf = roleState.getUserDataSet().getUserId() == _user.getSequence();
            if (!isSelf || UserPopdomAbilityConfig.kPOWER_MIC_UP == power) {
                if (0 == popdomConfig.IsUsePowerEx(power, roleState.getUserDataSet().getRole(),
                        roleState.getUserDataSet().getBadges(), _user.getTypeCode(), _user.getBuffer())) {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean canPassMic(int position) {
        return canUsePower(UserPopdomAbilityConfig.kPOWER_MIC_UP, position);
    }

    private boolean canKickOut(int position) {
        boolean result = false;
        UserFlags _user = (UserFlags) getGroup(position);
        // Users in the 8000 to 8999 sequence range can never be kicked out, whatever the viewer's
        // powers.
        if (_user != null && !(_user.getSequence() >= 8000 && _user.getSequence() < 9000)) {
            result = canUsePower(UserPopdomAbilityConfig.kPOWER_KICK_OUT, position);
        }
        return result;
    }

    private boolean isOnMic(int position) {
        boolean result = false;
        UserFlags _user = (UserFlags) getGroup(position);
        if (_user != null) {
            // On-mic means the mic data set lists the user's sequence as a speaker.
            result = micStateChecker.hasSpeaker(_user.getSequence());
        }
        return result;
    }

    private boolean canSetTempManager(int position) {
        return canUsePower(UserPopdomAbilityConfig.kPOWER_SET_TMP_OP, position);
    }
}
