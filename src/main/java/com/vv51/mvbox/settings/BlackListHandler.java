/*
 * Builds the blacklist request URLs and wires the handler pieces together. The constructor makes
 * BlackListMessageCallback the target of its Handler and BlackListNetCallback the listener for
 * replies. Messages decide what to request. buildRelationRequest and fetchBlackList turn the
 * current account, and for a block or unblock a user, into URLs from ConfigSource. pendingRequests
 * links an in-flight block or unblock URL to its SpaceUser until the reply arrives.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlackListHandler extends ActionHandler {

    private static final Logger logger = new Logger("SettingBlackListHandler");

    final BaseFragmentActivity activity;
    final UserInfoManager loginUser;
    /**
     * The key is the full request URL, so the same user and action always give the same key. An
     * entry lives only while that request is in flight, which lets a second tap be skipped
     * meanwhile.
     */
    final Map<String, SpaceUser> pendingRequests = new ConcurrentHashMap<>();

    private final Handler.Callback messageCallback;
    final ResponseListener netCallback;

    public BlackListHandler(BaseFragmentActivity activity) {
        messageCallback = new BlackListMessageCallback(this);
        netCallback = new BlackListNetCallback(this);

        this.activity = activity;
        handler = new Handler(messageCallback);
        loginUser = activity.getService(LoginService.class).getAccountModule();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onShow() {
    }

    /**
     * Returns null for any relation other than -1 or 0, and the caller then sends nothing. A user
     * loaded into the list has relation -1, so a first tap builds the unblock URL with "2". After
     * a successful reply sets the relation to 0, a further tap builds the block URL with "1".
     */
    String buildRelationRequest(SpaceUser user) {
        List<Object> params = new ArrayList<>();
        params.add(loginUser.getVvNum());
        params.add(user.getUserId());
        ConfigSource configManager = activity.getService(ConfigSource.class);

        String request = null;
        if (user.getRelation() == -1) {
            params.add("2");

            request = configManager.getUnblockUrl(params);
        } else if (user.getRelation() == 0) {
            params.add("1");

            request = configManager.getBlockUrl(params);
        }
        return request;
    }

    final String fetchBlackList() {
        // The parameters go in as account number, then the fixed values 0 and 1000. The list
        // request carries no user.
        List<Object> params = new ArrayList<>();
        params.add(loginUser.getVvNum());
        params.add(Integer.valueOf(0));
        params.add(Integer.valueOf(1000));
        ConfigSource configManager = activity.getService(ConfigSource.class);

        return configManager.getBlacklistUrl(params);
    }


}
