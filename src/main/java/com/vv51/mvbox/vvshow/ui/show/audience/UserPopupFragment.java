/*
 * Shows a popup card for one room user and turns its buttons into action codes for a
 * PopupActionListener. Setup must come first: onAttach resolves the login, config and show
 * services and the image loader, onCreateView inflates the card, and onViewCreated binds the
 * widgets and click listeners, so bindUser works only after all three. bindUser fills in the name,
 * id, badges, head and level icons and lays out up to seven buttons. When follow or relation state
 * is unknown it starts network queries whose callbacks post to handler, which writes the result
 * into the user and refreshes the follow button. A head icon not yet cached is loaded later by the
 * one-shot observer held in observer.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.config.ShowConfig;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;
import com.vv51.mvbox.vvshow.ui.show.image.ShowImageLoader;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.chat.data.RoomLoginUserInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class UserPopupFragment extends Fragment {

    /**
     * Receives every button's action code and the close event through ButtonClickListener and
     * CloseClickListener, which call it without a null check, so setListener must run before the
     * card can be clicked.
     */
    PopupActionListener listener = null;
    /**
     * The card's current user; the handler and the click listeners read it, and PopupHandler skips
     * replies that arrive after it has been set to null.
     */
    UserFlags user = null;
    /**
     * Remembered so that showUser and the one-argument bindUser can redraw with the last kick
     * permission.
     */
    private boolean canKick = false;

    /**
     * The pending head-icon observer registered on userInfoCache, or null when there is none;
     * UserObserver and CloseClickListener both unregister it and reset it to null.
     */
    DataSetObserver observer;
    /**
     * Set in bindUser from the room data center, so it is null until a user has been bound.
     */
    ChatMemberCache userInfoCache;
    private ImageViewLoader imageLoader;
    private ShowMaster masterManager;
    private LoginService loginManager;
    private ConfigSource relationApi;
    private ServiceFactory services;
    /**
     * Gate read by ButtonClickListener for the follow action (tag 3); updateFollowButton sets it
     * back to true on every redraw.
     */
    boolean ready = true;

    /**
     * Created when the fragment is constructed; the no-argument Handler constructor ties it to
     * that thread's looper, and both relation callbacks post their replies here.
     */
    Handler handler = new PopupHandler(this);

    private View rootView = null;
    /**
     * Widget references filled by bindViews; its arrays fix the number of honor-image slots at ten
     * and button slots at seven.
     */
    private ViewHolder views = new ViewHolder(this);
    /**
     * True from bindUser until the card is closed or unbound with null.
     */
    boolean visible = false;

    /**
     * Requires rootView from onCreateView; if called earlier, rootView is null and the call
     * throws.
     */
    private View findView(int id) {
        return this.rootView.findViewById(id);
    }

    /**
     * Maps layout ids to ViewHolder slots in the order bindUser expects: honorImages 0 to 9 and
     * buttons 0 to 6 follow the numbered ids. One ButtonClickListener serves all seven buttons and
     * tells them apart by tag.
     */
    private void bindViews() {
        views.headImage = ((ImageView) findView(R.id.head));
        views.headHideImage = ((ImageView) findView(R.id.headHide));
        views.levelImage = ((ImageView) findView(R.id.iv_user_level_info));
        // The hidden-head overlay gets its drawable only here; bindUser just toggles its
        // visibility.
        ViewDrawableHelper.setImageDrawable(getActivity(), views.headHideImage,
                R.drawable.show_chat_head_hide);
        views.nameView = ((TextView) findView(R.id.name));
        views.numberView = ((TextView) findView(R.id.number));
        views.indicator = ((ImageView) findView(R.id.indicator));
        views.honorImages[0] = ((ImageView) findView(R.id.rightHonorImage1));
        views.honorImages[1] = ((ImageView) findView(R.id.rightHonorImage2));
        views.honorImages[2] = ((ImageView) findView(R.id.rightHonorImage3));
        views.honorImages[3] = ((ImageView) findView(R.id.rightHonorImage4));
        views.honorImages[4] = ((ImageView) findView(R.id.rightHonorImage5));
        views.honorImages[5] = ((ImageView) findView(R.id.rightHonorImage6));
        views.honorImages[6] = ((ImageView) findView(R.id.rightHonorImage7));
        views.honorImages[7] = ((ImageView) findView(R.id.rightHonorImage8));
        views.honorImages[8] = ((ImageView) findView(R.id.rightHonorImage9));
        views.honorImages[9] = ((ImageView) findView(R.id.rightHonorImage10));
        views.buttons[0] = ((Button) findView(R.id.btn1));
        views.buttons[1] = ((Button) findView(R.id.btn2));
        views.buttons[2] = ((Button) findView(R.id.btn3));
        views.buttons[3] = ((Button) findView(R.id.btn4));
        views.buttons[4] = ((Button) findView(R.id.btn5));
        views.buttons[5] = ((Button) findView(R.id.btn6));
        views.buttons[6] = ((Button) findView(R.id.btn7));
        views.buttonPanel = findView(R.id.btnPanel);
        ButtonClickListener buttonListener = new ButtonClickListener(this);
        views.buttons[0].setOnClickListener(buttonListener);
        views.buttons[1].setOnClickListener(buttonListener);
        views.buttons[2].setOnClickListener(buttonListener);
        views.buttons[3].setOnClickListener(buttonListener);
        views.buttons[4].setOnClickListener(buttonListener);
        views.buttons[5].setOnClickListener(buttonListener);
        views.buttons[6].setOnClickListener(buttonListener);

        // A click that reaches the card's root view dismisses the card through CloseClickListener.
        rootView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Called directly by bindUser when the icon is already cached, otherwise later by
     * UserObserver.
     */
    void loadHeadImage(String uri) {
        imageLoader.displayImage(views.headImage, uri);
    }

    /**
     * Builds the relation request from the viewer id and the target id, then sends it.
     * RelationCallbackWithFlag posts the reply as message 125, and PopupHandler stores it as the
     * user's end index. When both ids match, keepRelation makes the callback post "-1" whatever
     * the server returns.
     */
    private void queryRelation(String userId, String tId) {
        boolean keepRelation = userId.equals(tId);

        List<Object> param = new ArrayList<Object>();
        param.add(userId);
        param.add(tId);
        String query = relationApi.buildRelationRequest(param);

        NetRequest request = new NetRequest(true, true, getActivity());
        request.get(query, new RelationCallbackWithFlag(this, keepRelation));
    }

    /**
     * The config call returns 0 when the viewer's role and badges allow the power on the target's
     * type code and buffer, and any other value denies it. Example: when the viewer's id equals
     * the target's and the power is kick, it returns false without consulting the config.
     */
    private boolean hasPower(int power, UserFlags user, RoomLoginUserInfo loginfo) {
        // acting on oneself is only allowed for taking the mic
        if ((loginfo.getUserId() == user.getSequence()) && (UserPopdomAbilityConfig.kPOWER_MIC_UP != power)) {
            return false;
        }
        else {
            UserPopdomAbilityConfig config = ShowConfig.getInstance().getmUserPopdomAbilityConfig();

            return config
                    .IsUsePowerEx(power, loginfo.getRole(), loginfo.getBadges(), user.getTypeCode(), user.getBuffer()) == 0;
        }
    }

    private boolean isManagerOperator(RoomLoginUserInfo loginfo) {
        return loginfo.getManager();
    }

    private boolean hasMicUpPower(UserFlags user, RoomLoginUserInfo loginfo) {
        return hasPower(UserPopdomAbilityConfig.kPOWER_MIC_UP, user, loginfo);
    }

    /**
     * True when the mic dataset lists the target's id as a speaker; this both shows the on-mic
     * badge and hides the pass-mic button.
     */
    private boolean isOnMic(UserFlags user, WheatOnlineDataSet dataset) {
        return dataset.hasSpeaker(user.getSequence());
    }

    /**
     * Redraws slot 2 from the user's start index: 1 shows followed, 2 shows mutual follow, and
     * anything else, including the unknown value -1, shows the follow prompt. Both bindUser and
     * PopupHandler call it after each reply, so each call resets ready and re-tags the slot with
     * 3.
     */
    final void updateFollowButton() {
        ready = true;

        String txt;
        int id;
        if (user.getStartIndex() == 1) {
            txt = getActivity().getString(R.string.my_space_followed);
            id = R.drawable.show_attentioned;
        }
        else if (user.getStartIndex() == 2) {
            txt = getActivity().getString(R.string.my_space_mutual_followed);
            id = R.drawable.show_attention_together;
        }
        else {
            txt = getActivity().getString(R.string.ui_show_attention);
            id = R.drawable.show_attention;
        }

        views.buttons[2].setTag(3);
        views.buttons[2].setText(txt);
        Drawable drawable = ViewDrawableHelper.getDrawable(getActivity(), id);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // its intrinsic size first; every button block below repeats this step.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        views.buttons[2].setCompoundDrawables(drawable, null, null, null);
        views.buttons[2].setVisibility(View.VISIBLE);
    }

    /**
     * Takes the same viewer and target ids as queryRelation but builds a follow request.
     * RelationCallback posts the reply as message 124, which PopupHandler stores as the start
     * index that updateFollowButton reads.
     */
    private void queryFollowState(String userId, String tId) {
        List<Object> param = new ArrayList<Object>();
        param.add(userId);
        param.add(tId);
        String query = relationApi.buildFollowRequest(param);

        NetRequest request = new NetRequest(true, true, getActivity());
        request.get(query, new RelationCallback(this));
    }

    private boolean hasKickPower(UserFlags user, RoomLoginUserInfo loginfo) {
        return hasPower(UserPopdomAbilityConfig.kPOWER_KICK_OUT, user, loginfo);
    }

    /**
     * Redraws with the kick permission stored by the last two-argument bindUser call.
     */
    public void showUser(UserFlags user) {
        bindUser(user, canKick);
    }

    /** null unbinds the card. */
    public void bindUser(UserFlags user) {
        if (user == null) {
            this.user = null;
            // This branch only clears state; the widgets keep showing the previous user's content.
            visible = false;
        } else {
            bindUser(user, canKick);
        }
    }

    /**
     * Uses the services from onAttach and every ViewHolder widget, so onAttach and onViewCreated
     * must both have run. The fields are set first so the click listeners and the handler see the
     * new user while replies to the queries below are still pending.
     */
    public void bindUser(UserFlags user, boolean canKick) {
        this.user = user;
        this.canKick = canKick;
        visible = true;

        // Relation state is fetched only for a logged-in viewer, and -1 in either index means not
        // yet known, so a user whose indices are already filled triggers no request.
        if (loginManager.isLoggedIn()) {
            String userId = (loginManager.getAccountModule().getVvNum());

            // An unknown end index starts the follow query, whose reply (message 124) sets the
            // start index.
            int startIndex = user.getEndIndex();
            if (startIndex == -1) {
                queryFollowState(userId, String.valueOf(user.getSequence()));
            }

            // An unknown start index starts the relation query, whose reply (message 125) sets the
            // end index.
            startIndex = user.getStartIndex();
            if (startIndex == -1) {
                queryRelation(userId, String.valueOf(user.getSequence()));
            }
        }

        // Mic state and the viewer's own login info come from the show manager; loginfo drives
        // every permission check below.
        ShowRoomDataCenter datacenter = masterManager.getShowManager();

        WheatOnlineDataSet wheatOnlineDataSet = datacenter.getWheatOnlineDataSet();
        RoomLoginUserInfo loginfo = datacenter.getRoleDataSet().getUserDataSet();

        if (this.user != null) {
            // Each loadUserRoleColor call collects the badge drawables of one flag group into its
            // list; only the 32-bit group and the state list are passed to showRoleImages.
            ArrayList<Integer> result8Badges = new ArrayList<Integer>();
            ArrayList<Integer> result16Badges = new ArrayList<Integer>();
            ArrayList<Integer> result32Badges = new ArrayList<Integer>();
            ArrayList<Integer> resultStateBadges = new ArrayList<Integer>();
            ArrayList<Integer> resultRoleBadges = new ArrayList<Integer>();

            ShowImageLoader.loadUserRoleColor(this.user.getTypeCode(), this.user.getBuffer(),
                    ShowImageLoader.flagBit8, result8Badges);
            ShowImageLoader.loadUserRoleColor(this.user.getTypeCode(), this.user.getBuffer(),
                    ShowImageLoader.flagBit16, result16Badges);
            ShowImageLoader.loadUserRoleColor(this.user.getTypeCode(), this.user.getBuffer(),
                    ShowImageLoader.flagBit32, result32Badges);
            // The role-mask call also returns the colour applied to the name text.
            int color = ShowImageLoader.loadUserRoleColor(this.user.getTypeCode(), this.user.getBuffer(),
                    ShowImageLoader.flagMask255, resultRoleBadges);

            // State badges are appended in display order: private mute, focus, mute, then a single
            // mic badge.
            if (this.user.hasFlag20()) {
                resultStateBadges.add(Integer
                        .valueOf(R.drawable.show_chat_user_state_nosay_private));
            }

            if (this.user.hasFlag32()) {
                resultStateBadges.add(Integer.valueOf(R.drawable.show_chat_user_state_onfocus));
            }

            if (this.user.hasFlag1()) {
                resultStateBadges.add(Integer.valueOf(R.drawable.show_chat_user_state_nosay));
            }

            // Being on the mic takes precedence over the 1v1 flag, so at most one of those two
            // badges is added.
            if (isOnMic(this.user, wheatOnlineDataSet)) {
                resultStateBadges.add(Integer.valueOf(R.drawable.show_chat_user_state_onmic));
            }
            else if (this.user.hasFlag17WithoutFlag9()) {
                resultStateBadges.add(Integer.valueOf(R.drawable.show_chat_user_state_mic_1v1));
            }

            // Fills the ten honorImages slots from the 32-bit role badges and the state badges.
            ShowImageLoader.showRoleImages(result32Badges, resultStateBadges, views.honorImages);
            // The cache is kept on the fragment so UserObserver and CloseClickListener unregister
            // from the same instance the observer was registered on.
            this.userInfoCache = datacenter.getChatMemberCache();
            String uri = this.userInfoCache.getHeadIcon(user.getSequence());
            if (StringUtils2.isEmpty(uri)) {
                // head icon not cached yet: wait for the cache to report it
                observer = new UserObserver(this, user);
                this.userInfoCache.registerObserver(observer);
            }
            else {
                loadHeadImage(uri);
            }

            // The rank number is tried first through LevelPicUtils; when that returns false, the
            // level image URL from the cache is loaded instead.
            String levelIconStr = this.userInfoCache.getLevelImg(user.getSequence());
            int levelIcon = userInfoCache.getUserRank(user.getSequence());
            if (!LevelPicUtils.loadLevelPic(views.levelImage, getActivity(), levelIcon)) {
                imageLoader.displayImage(views.levelImage, levelIconStr, false);
            }

            // FLAG_2 shows the hidden-head overlay.
            if ((UserFlags.FLAG_2 & (int) user.getFlags()) != 0)
                views.headHideImage.setVisibility(View.VISIBLE);
            else {
                views.headHideImage.setVisibility(View.INVISIBLE);
            }
            views.nameView.setText(this.user.getText());
            views.nameView.setTextColor(color);
            views.numberView.setText("" + this.user.getSequence());
        }

        // button tags are the action codes handed to the listener
        views.buttons[0].setTag(Integer.valueOf(1));
        // Slots 0 to 2 are always shown: profile (code 1), chat (code 2) and follow (code 3, set
        // by updateFollowButton).
        views.buttons[0].setText("资料");
        Object drawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_chat_personinfo_btn);
        ((Drawable) drawable).setBounds(0, 0, ((Drawable) drawable).getIntrinsicWidth(),
                ((Drawable) drawable).getIntrinsicHeight());
        views.buttons[0].setCompoundDrawables((Drawable) drawable, null, null, null);
        views.buttons[0].setVisibility(View.VISIBLE);

        views.buttons[1].setTag(Integer.valueOf(2));
        views.buttons[1].setText("聊天");
        drawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_chat_icon_btn);
        ((Drawable) drawable).setBounds(0, 0, ((Drawable) drawable).getIntrinsicWidth(),
                ((Drawable) drawable).getIntrinsicHeight());
        views.buttons[1].setCompoundDrawables((Drawable) drawable, null, null, null);
        views.buttons[1].setVisibility(View.VISIBLE);

        updateFollowButton();

        // buttonIndex is the next free slot, and optional buttons fill the slots from 3 upward in
        // the order mic, role, kick, report. With all four shown it reaches 7, exactly the number
        // of buttons, so no slot is overrun.
        int buttonIndex = 3;
        // The pass-mic button (code 4) needs mic-up power, a managing viewer and a target not
        // already on the mic; when shown it always takes slot 3.
        if (hasMicUpPower(this.user, loginfo) && isManagerOperator(loginfo)
                && !isOnMic(this.user, wheatOnlineDataSet)) {
            views.buttons[3].setTag(Integer.valueOf(4));
            views.buttons[3].setText("递麦");
            drawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_chat_putmicicon_btn);
            ((Drawable) drawable).setBounds(0, 0, ((Drawable) drawable).getIntrinsicWidth(),
                    ((Drawable) drawable).getIntrinsicHeight());
            views.buttons[3].setCompoundDrawables((Drawable) drawable, null, null, null);
            views.buttons[3].setVisibility(View.VISIBLE);
            buttonIndex = 4;
        }

        // roleCode stays -1 when no role button applies; otherwise the chosen code becomes the tag
        // the listener receives.
        int roleCode = -1;
        // Both online and the manager flag come from the viewer's own login info, not from the
        // target's.
        boolean online = loginfo.getOnline();
        // ids from 8000 to 8999 form a special range
        boolean reservedId = (user.getSequence() >= 8000L) && (user.getSequence() < 9000L);
        boolean isManager = ShowConfig.getInstance().getmUserPopdomAbilityConfig()
                .IsManager(user.getTypeCode());
        boolean isTempManager = user.isType20();
        // Example: an online viewer, a target who is a temp manager and canSetTempOp true give
        // code 8, cancel temp manager.
        boolean canSetTempOp = hasPower(UserPopdomAbilityConfig.kPOWER_SET_TMP_OP, user, loginfo);

        String roleText = "";
        if (online) {
            // A permanent manager outside the 8000 to 8999 range who is not a temp manager gets
            // code 11 with no canSetTempOp check.
            if ((isManager) && (!reservedId) && (!isTempManager)) {
                roleCode = 11;
                roleText = getActivity().getString(R.string.ui_show_cancel_set_manager);
            }
            else if ((isTempManager) && (canSetTempOp)) {
                roleCode = 8;
                roleText = getActivity().getString(R.string.ui_show_cancel_set_temp_manager);
            }
            else if ((!isTempManager) && (canSetTempOp) && (!isManager)) {
                roleCode = 10;
                roleText = getActivity().getString(R.string.ui_show_set_temp_mgr);
            }
        }
        else if (loginfo.getManager()) {
            // When the viewer is not online, only a managing viewer gets a role button: code 5
            // appoints a non-manager as temp manager and code 8 cancels a temp manager, and both
            // need canSetTempOp.
            if (!isTempManager) {
                if (!isManager && canSetTempOp) {
                    roleCode = 5;
                    roleText = getActivity().getString(R.string.ui_show_set_temp_manager);
                }
            }
            else if (canSetTempOp) {
                roleCode = 8;
                roleText = getActivity().getString(R.string.ui_show_cancel_set_temp_manager);
            }
        }

        if (roleCode != -1) {
            views.buttons[buttonIndex].setTag(Integer.valueOf(roleCode));
            views.buttons[buttonIndex].setText(roleText);
            drawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_tempmgr_btn);
            ((Drawable) drawable).setBounds(0, 0, ((Drawable) drawable).getIntrinsicWidth(),
                    ((Drawable) drawable).getIntrinsicHeight());
            views.buttons[buttonIndex].setCompoundDrawables((Drawable) drawable, null, null, null);
            views.buttons[buttonIndex].setVisibility(View.VISIBLE);
            ++buttonIndex;
        }
        // Kick (code 6) needs the caller's canKick flag, a target id outside 8000 to 8999, and
        // kick power from the config.
        if ((this.canKick)
                && ((user.getSequence() < 8000L) || (9000L <= user.getSequence()))
                && (hasKickPower(this.user, loginfo))) {
            views.buttons[buttonIndex].setTag(Integer.valueOf(6));
            views.buttons[buttonIndex].setText("踢出");
            drawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_chat_kickedouticon_btn);
            ((Drawable) drawable).setBounds(0, 0, ((Drawable) drawable).getIntrinsicWidth(),
                    ((Drawable) drawable).getIntrinsicHeight());
            views.buttons[buttonIndex].setCompoundDrawables((Drawable) drawable, null, null, null);
            views.buttons[buttonIndex].setVisibility(View.VISIBLE);
            ++buttonIndex;
        }
        // Report (code 9) is offered for any target other than the viewer whose type code is below
        // kROLE_MANAGER.
        if ((loginfo.getUserId() != user.getSequence())
                && (user.getTypeCode() < UserPopdomAbilityConfig.kROLE_MANAGER)) {
            views.buttons[buttonIndex].setTag(Integer.valueOf(9));
            views.buttons[buttonIndex].setText(getActivity().getString(R.string.ui_show_report));
            drawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_report);
            ((Drawable) drawable).setBounds(0, 0, ((Drawable) drawable).getIntrinsicWidth(),
                    ((Drawable) drawable).getIntrinsicHeight());
            views.buttons[buttonIndex].setCompoundDrawables((Drawable) drawable, null, null, null);
            views.buttons[buttonIndex].setVisibility(View.VISIBLE);
            ++buttonIndex;
        }
        // panel height grows with the number of button rows in use
        if (buttonIndex <= 3) {
            // Heights are given in dp and converted to pixels. buttonIndex is never below 3 at
            // this point, so this branch means only the three fixed buttons are shown.
            int buttonMargin = 47;
            buttonMargin = ViewUtils.dpToPx(getActivity().getBaseContext(), buttonMargin);
            views.buttonPanel.getLayoutParams().height = buttonMargin;
        }
        else if ((buttonIndex > 3) && (buttonIndex < 7)) {
            // Example: with the mic and kick buttons shown, buttonIndex is 5 and the panel gets
            // the 87 dp height.
            int buttonMargin = 87;
            buttonMargin = ViewUtils.dpToPx(getActivity().getBaseContext(), buttonMargin);
            views.buttonPanel.getLayoutParams().height = buttonMargin;
        }
        else if (buttonIndex >= 7) {
            int buttonMargin = 128;
            buttonMargin = ViewUtils.dpToPx(getActivity().getBaseContext(), buttonMargin);
            views.buttonPanel.getLayoutParams().height = buttonMargin;
        }

        // Unused slots are made INVISIBLE, which keeps their layout space, and this also hides
        // buttons left over from a previously bound user.
        while (buttonIndex < views.buttons.length) {
            views.buttons[buttonIndex].setVisibility(View.INVISIBLE);
            ++buttonIndex;
        }
    }

    public void setListener(PopupActionListener popupListener) {
        this.listener = popupListener;
    }

    /**
     * Only replaces the user reference: unlike bindUser it starts no queries and redraws nothing,
     * but later handler replies will write into this user.
     */
    public void setUser(UserFlags userFlags) {
        this.user = userFlags;
    }

    /**
     * Resolves the services and the image loader from the application's container; bindUser relies
     * on them, so it must not run before attachment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        services = VVApplication.from(activity).getServiceContainer();
        relationApi = services.getService(ConfigSource.class);
        loginManager = services.getService(LoginService.class);

        masterManager = services.getService(ShowMaster.class);
        imageLoader = ImageCacheConfig.getInstance().build(getActivity());
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(activity, R.drawable.default_singer));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view itself; rootView is the view findView searches.
        rootView = inflater.inflate(R.layout.dialog_show_nickname, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are bound only once the view exists; a bindUser call before this point would
        // find empty ViewHolder slots.
        bindViews();
    }
}
