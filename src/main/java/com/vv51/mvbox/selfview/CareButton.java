/*
 * Follow button for another user: an image and caption whose look is picked by an integer state,
 * with a click listener, a dialog listener and response callbacks that are each built with this
 * view. setState stores the target ids and redraws through updateState, while the package-visible
 * methods give those helpers the actions they need: fetching the blacklist relation, following or
 * unfollowing, blacklist removal, relation queries and invites. Every server request first
 * refreshes userId from the login service, using "0" when logged out, then builds its URL from an
 * ordered id list through ConfigSource. Follow, invite and relation responses share one callback,
 * netCallback.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class CareButton
        extends RelativeLayout
{
    /**
     * Cast from the constructing context in init, so this view must be created with a
     * BaseFragmentActivity.
     */
    BaseFragmentActivity activity;
    private String renrenUrl;
    private String sinaUrl;
    private String toUserId;
    private String thirdFriendName;
    String targetUserId;
    /**
     * Selects the look in updateState and the channel in invite: 0, 1 and 2 show the follow
     * pictures and captions, 100 to 102 the invite one; any other value only makes the image
     * visible and keeps the previous picture and caption.
     */
    int state;
    private NetworkChecker userService;
    LoginService loginManager;
    private ConfigSource urlProvider;
    /**
     * initParams fills these only when the user is logged in at construction and a third-party
     * login controller exists, and leaves them null otherwise; invite reads sinaAccount in state
     * 101 and renrenAccount in state 100.
     */
    private ShareToken sinaAccount;
    private ShareToken renrenAccount;
    ImageView careImage;
    /** The care picture's word, which goes with the picture. */
    TextView careWord;
    ProgressBar progressBar;
    private View rootView;
    Logger logger = new Logger(getClass().getName());
    SpaceUser userInfo;
    DialogBuilder dialog;
    private String shareContent = "快来玩SongBox了,关注SongBox,享受极度试听>>http://www.songbox.example/>>@";
    int counter = 0;
    /**
     * A single instance receives the responses of executeCare, invite and queryRelation alike.
     */
    private AbstractResponseListener netCallback = new CareInviteCallback(this);
    Handler handler = new CareButtonHandler(this);
    /**
     * Rewritten by refreshUserId before each request: the account's vv number when logged in, "0"
     * when not.
     */
    String userId = "";
    private String requestUrl;

    public CareButton(Context context)
    {
        super(context);
        init(context);
    }

    public CareButton(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        init(context);
    }

    public CareButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        // Inflating with this view as root attaches the layout's children, which initViews then
        // looks up; initViews must also come before setupListeners, which uses careImage.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.item_care_button, this);
        this.activity = (BaseFragmentActivity)context;
        this.userService = this.activity.getService(NetworkChecker.class);
        initParams();
        initViews();
        setupListeners();
    }

    private void initViews()
    {
        this.logger.info("initView");
        this.careImage = ((ImageView)this.rootView.findViewById(R.id.img_care));
        this.careWord = ((TextView)this.rootView.findViewById(R.id.tv_care_word));
        this.progressBar = ((ProgressBar)this.rootView.findViewById(R.id.progressBar));
    }

    private void initParams() {
        this.logger.info("initParams");
        this.urlProvider = this.activity.getService(ConfigSource.class);
        this.renrenUrl = this.urlProvider.getRenrenInviteUrl();
        this.sinaUrl = this.urlProvider.getSinaInviteUrl();

        this.loginManager = this.activity.getService(LoginService.class);

        // The login state is sampled once here for the share tokens, whereas userId is read again
        // before each request.
        if (this.loginManager.isLoggedIn()) {
            this.userId = this.loginManager.getAccountModule().getVvNum();

            LoginController loginController = this.loginManager.getThirdPartyLoginTask();
            if (loginController != null) {
                loginController.attachActivity(this.activity);
                // The tokens are read only after the controller has been attached to this
                // activity.
                this.sinaAccount = loginController.getShareItem(0);
                this.renrenAccount = loginController.getShareItem(2);
            }
        } else {
            this.userId = "0";
        }
    }

    private void setupListeners() {
        this.logger.info("setup");
        this.careImage.setOnClickListener(new CareImageClickListener(this));
    }

    private void refreshUserId() {
        // Example: a logged-in account with vv number 12345 gives "12345"; after logout the same
        // call gives "0".
        this.userId = this.loginManager.isLoggedIn() ? this.loginManager.getAccountModule().getVvNum() : "0";
    }

    final void operateBlacklist()
    {
        refreshUserId();
        this.logger.info("operateBlacklist， userID： " + this.userId + " toUserID: " + this.targetUserId + " type: 2");

        List<Object> list = new ArrayList();
        list.add(userId);//自己的ID
        list.add(targetUserId);//对方的ID
        list.add("2");//操作类型
        // The URL is built from the list [own id, target id, "2"] in that order, and the answer
        // goes to a new BlackListOperateCallback rather than netCallback.
        String url = this.urlProvider.getOperateBlackListUrl(list);

        BlackListOperateCallback callback = new BlackListOperateCallback(this) ;

        NetRequest request = new NetRequest(true, true,getContext());
        request.get(url, callback);
    }

    private void care(boolean isCare) {
        this.logger.info("care:" + isCare);
        // Following is not requested directly: the blacklist relation is fetched first, and its
        // callback is given isCare.
        fetchBlackListRelation(isCare);
    }

    private void fetchBlackListRelation(final boolean isCare)
    {
        this.logger.info("getBlackListRelation care:" + isCare);
        refreshUserId();

        List<Object> list = new ArrayList();
        list.add(userId);//自己的ID
        list.add(targetUserId);//请求的对象ID
        String url = this.urlProvider.getBlackListRelationUrl(list);

        BlackListRelationCallback callback=new BlackListRelationCallback(this,isCare);

        NetRequest request = new NetRequest(true, true,getContext());
        logger.info("getBlackListRelation getUrl:" + url);
        request.get(url, callback);
    }

    final void executeCare(boolean isCare) {
        this.logger.info("excuteCare:" + isCare);
        refreshUserId();

        if (this.loginManager.isLoggedIn()) {
            logger.info("care:" + isCare);

            // "1" follows and "2" unfollows; it goes third in the list, after own id and target
            // id.
            String type = (isCare?"1":"2");

            List<Object> list = new ArrayList();
            list.add(userId);//自己的ID
            list.add(targetUserId);//请求的对象ID
            list.add(type);//操作类型
            requestUrl = this.urlProvider.getCareUrl(list);
            NetRequest request = new NetRequest(true, true,getContext());
            logger.info("excuteCare url:" + requestUrl);
            request.get(requestUrl, this.netCallback);
        } else {
            Intent intent = new Intent();
            intent.setClass(this.activity, AccountManagerActivity.class);
            this.activity.startActivity(intent);
        }
    }

    final void invite() {
        this.logger.info("invite");
        NetRequest request = new NetRequest(true, false, getContext());
        Map<String, String> params = new HashMap<String, String>();
        // States 100 and 101 post the URL-encoded shareContent with the stored access token, to
        // renrenUrl under content or to sinaUrl under status; 102 sends shareContent by SMS to
        // toUserId; any other state does nothing. The matching token must be non-null for 100 and
        // 101.
        switch (this.state) {
            case 100:
                String renrenInviteUrl = this.renrenUrl;
                params.put("access_token", this.renrenAccount.getAccessToken());
                params.put("content", URLEncoder.encode(this.shareContent));
                this.logger.info("invite renren url:" + renrenInviteUrl);
                request.httpsPost(renrenInviteUrl, params, this.netCallback);
                return;
            case 101:
                String sinaInviteUrl = this.sinaUrl;
                this.logger.info("token=" + this.sinaAccount.getAccessToken() + "   content=" + this.shareContent);
                params.put("access_token", this.sinaAccount.getAccessToken());
                params.put("status", URLEncoder.encode(this.shareContent));
                this.logger.info("invite sina url:" + sinaInviteUrl);
                request.httpsPost(sinaInviteUrl, params, this.netCallback);
                return;
            case 102:
                this.logger.info("invite phone url:" + this.toUserId);
                DeviceUtils.sendSms(this.toUserId, this.shareContent, this.activity);
        }
    }

    final void updateState()
    {
        this.logger.info("initState");
        // Visibility is set before the switch, so an unmatched state still shows the previous
        // picture.
        this.careImage.setVisibility(View.VISIBLE);
        switch (this.state) {
            case 0:
                this.logger.info("NO_CARE");
                ViewDrawableHelper.setImageDrawable(getContext(), this.careImage, R.drawable.guanzhu);
                this.careWord.setText(R.string.start_follow);
                break;
            case 1:
                this.logger.info("SINGLE_CARE");
                ViewDrawableHelper.setImageDrawable(getContext(), this.careImage, R.drawable.yiguanzhu);
                this.careWord.setText(R.string.my_space_followed);
                break;
            case 2:
                this.logger.info("BOTH_ATTENTION");
                ViewDrawableHelper.setImageDrawable(getContext(), this.careImage, R.drawable.huxiangguanzhu);
                this.careWord.setText(R.string.my_space_mutual_followed);
                break;
            // 102 and 100 fall through into 101, so each invite state shows the same picture and
            // caption; e.g. state 102 logs all three invite labels on its way down.
            case 102:
                this.logger.info("INVITE_PHONE");
            case 100:
                this.logger.info("INVITE_RENREN");
            case 101:
                this.logger.info("INVITE_SINA");
                ViewDrawableHelper.setImageDrawable(getContext(), this.careImage, R.drawable.yaoqing);
                this.careWord.setText(R.string.start_invite);
        }
    }

    public void setState(int state, String toUserId, String thirdFriendName, String targetUserId)
    {
        logger.info("setState:state" + state + ";  userID=" + this.userId + ";  toUserID:" + toUserId + ";   thirdFriendName:" + thirdFriendName);
        // Stores the ids that later requests use and redraws at once; userInfo stays as it was, so
        // setStateWithUser is the way to change it.
        this.state = state;
        this.toUserId = toUserId;
        this.thirdFriendName = thirdFriendName;
        this.targetUserId = targetUserId;
        this.userInfo = this.userInfo;

        updateState();
    }

    public void setStateWithUser(int state, String toUserId, String thirdFriendName, String targetUserId, SpaceUser userInfo)
    {
        setState(state,toUserId,thirdFriendName,targetUserId);
        // Set after setState, which does not read userInfo for its redraw.
        this.userInfo = userInfo;
    }

    final void showRemoveFromBlacklistDialog()
    {
        this.logger.info("REMOVE_FROM_BALCKLIST");

        // The dialog is kept in a field, so each call replaces the earlier reference; the listener
        // is handed this view.
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST,activity);

        DialogBuilder builder = this.dialog.setTitleText("提示").setSongName(this.activity.getString(R.string.add_follow_and_remove_from_blacklist)).setConfirmText("确定").setCancelText("取消");
        BlackListDialogListener listener = new BlackListDialogListener(this);

        builder.setListener(listener).show();
    }

    protected void queryRelation()
    {
        this.logger.info("queryRelation");
        refreshUserId();

        NetRequest request = new NetRequest(true, true,this.getContext());
        List<Object> list = new ArrayList();
        list.add(userId);//自己的ID
        list.add(targetUserId);//请求的对象ID
        String url = urlProvider.getRelationQueryUrl(list);

        logger.info("queryRelation url:" + url);
        // The relation answer arrives on netCallback, the same object that takes follow and invite
        // responses.
        request.get(url,netCallback);
    }

}
