/*
 * Coordinates the social-messaging service. init builds, only once, the handler, network store,
 * auto-login client and message processor, and wires each to this object's listeners. A user
 * change enters through setUserInfo, goes to the auto-login client, and returns through
 * AutoLoginListener to loginUser, which starts the processor session and the network store and
 * reports a status to the NotificationListener. Network results travel from ServiceCallbackImpl
 * through the handler to NetworkMessageCallback.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.analytics.ChannelProvider;
import com.vv51.mvbox.config.ConfigTemplate;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.PushServiceType;
import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialFactory;
import com.vv51.mvbox.util.ResultHelper;

public final class SocialServiceImpl implements UserMessageManager {
    private Context context;
    private final ProcessStateListener procListener;
    private final UserStateListener autoLoginListener;
    private final Handler.Callback handlerCallback;

    Logger logger = new Logger(this.getClass().getName());
    SocialClient autoLoginService;
    SocialStore networkManager;
    SocialMessageProcessor messageManager;

    Handler handler;
    NotificationListener stateCallback;
    private MessageNotifier serviceCallback;
    private boolean started = false;

    public SocialServiceImpl() {
        this.procListener = new ProcStateListener(this);
        this.autoLoginListener = new AutoLoginListener(this);
        this.handlerCallback = new NetworkMessageCallback(this);
        this.serviceCallback = new ServiceCallbackImpl(this);
    }

    private final SocialStore createNetwork(PushServiceType type) {
        SocialStore client = SocialFactory.getInstance(this.context)
                .createPushClient(type);
        client.setNotifier(this.serviceCallback);
        return client;
    }

    private final void notifyState(int status) {
        if (this.stateCallback != null) {
            this.stateCallback.onLoginComplete(status);
        }
    }

    /**
     * ERR_ALREADY_LOGED is treated like success; any other failure closes the auto-login client
     * and reports that result's ordinal instead of SUCCESS's.
     */
    final void loginUser(IPCUserMessageInfo info) {
        this.logger.debug("login: " + info.getUserId());
        this.messageManager.setUserInfo(info);
        this.messageManager.startSession();
        ResultCode result = this.networkManager.handleUserInfo(info);
        if (result != ResultCode.SUCCESS) {
            this.logger.info("start networks not success " + result);
            if (result != ResultCode.ERR_ALREADY_LOGED) {
                this.clear();
                this.notifyState(result.ordinal());
                return;
            }
        }

        this.notifyState(ResultCode.SUCCESS.ordinal());
    }

    private void setupTools() {
        Tools.init(this.context);
        Tools.checkContext(this.context);
        Tools.setExHeader("X-CHANNEL: " + ChannelProvider.getInstance(this.context).getChannel() + "\r\n");
    }

    final void logoutComplete() {
        this.logger.debug("logoutComplete");
        this.networkManager.reset();
        this.messageManager.clearNotifications();
    }

    /**
     * Returns the stored token only when userId matches the current user, otherwise "".
     */
    @Override
    public String resolveToken(String userId) {
        return this.autoLoginService.parseMessage(userId);
    }

    @Override
    public void clear() {
        this.autoLoginService.close();
        this.logger.debug("logout ok");
    }

    @Override
    public void init(Context context) {
        this.logger.debug("create " + started);
        if (!started) {
            started = true;
            this.context = context;
            this.setupTools();
            ConfigTemplate.setBuilder(ResultHelper.getInstance(this.context));
            // A Handler built without a Looper binds to the calling thread's Looper, so init must
            // run on a Looper thread, and NetworkMessageCallback runs on that thread.
            this.handler = new Handler(this.handlerCallback);
            this.networkManager = this.createNetwork(PushServiceType.PUSH_SERVICE);
            this.autoLoginService = new AutoLoginManager(this.context);
            this.autoLoginService.setStateListener(this.autoLoginListener);
            this.messageManager = new SocialMessageProcessor(this.context);
            // The callback is passed as it stands now, so setCallback must come before init for
            // the message processor to receive it.
            this.messageManager.setNotificationListener(this.stateCallback);
            this.messageManager.setProcessListener(this.procListener);
            this.messageManager.startSession();
        }
    }

    @Override
    public final void setUserInfo(IPCUserMessageInfo info) {
        // A null info or blank user id makes the auto-login client close, which ends in
        // logoutComplete through AutoLoginListener.
        Tools.isWhatProc(false);
        this.autoLoginService.setUserInfo(info);
    }

    @Override
    public final void setStateInfo(IPCUserMessageStateInfo info) {
        this.networkManager.setData(info);
    }

    @Override
    public final void setCallback(NotificationListener callback) {
        this.stateCallback = callback;
    }

    @Override
    public void release() {
        // Only the network store is flushed; every other component stays as it is.
        this.networkManager.flush();
    }
}
