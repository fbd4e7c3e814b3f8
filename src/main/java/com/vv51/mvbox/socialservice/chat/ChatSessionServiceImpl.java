/*
 * Connects the chat screens to local storage and the push process. setServiceFactory must run
 * first, because it creates the ChatSessionManager and registers the connector callback.
 * setContext comes next, picking the main-process social manager, and only then onCreate.
 * setSession logs a user in: it loads the stored session, builds the login packet from
 * configuration and the master authentication, hands it to both the social manager and the
 * connector, and pushes the unread counts; clearForeground reverses this. The other methods
 * forward to ChatSessionManager for storage and to the social manager for reply counts and sync
 * intervals, telling the listener after inserts, updates and deletes.
 */
package com.vv51.mvbox.socialservice.chat;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AuthenManager;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.analytics.DeviceInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.ProcessType;
import com.vv51.mvbox.socialservice.SocialFactory;
import com.vv51.mvbox.socialservice.SocialManager;
import com.vv51.mvbox.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionServiceImpl implements ServiceFactoryAware, ChatSessionService {
    final Logger log = new Logger(getClass().getName());

    /**
     * Told onSwitchForeground after insertMessage and onSwitchBackground after updateMessage and
     * deleteMessage; while null, nobody is told.
     */
    ChatSessionListener listener;
    /**
     * Nothing in this class assigns it; getCurrentUserName returns it as-is.
     */
    String pcid;
    boolean loggedIn = false;
    SocialManager ipcService;
    Context context;
    private ServiceFactory serviceFactory;
    UserInfoManager loginUser;
    ChatSessionManager messageManager;
    EventCenter eventBus;
    private ConfigSource accountManager;
    private MessageConnector userMessageManager;
    private final Handler.Callback handlerCallback = new MessageHandler(this);
    private final MessageEventListener loginCallback = new ServiceCallback(this);
    private final AbstractResponseListener uploadCallback = new UploadCallback(this);
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs this
     * object.
     */
    final Handler handler = new Handler(handlerCallback);
    LoginService loginManager;


    /**
     * Builds the login packet for the current loginUser, so loginUser must be set first.
     * Authentication expiry becomes 0 when the master authentication is not valid.
     */
    private IPCUserMessageInfo buildUserMessageInfo() {
        IPCUserMessageInfo info = Tools.getUserMesssageInfo();
        info.setUserId(loginUser.getVvNum());
        info.setStatus(0);
        info.setServerAddress(accountManager.getSocialServerAddress());
        info.setServerPort(accountManager.getSocialServerPort());
        info.setSocialUrl(accountManager.getSocialUrl());
        // UserMessageCollector fills these templates: eleven values for the message poll, two
        // for the dynamic one.
        info.setMessageUrl(info.getSocialUrl() + "?parameter={p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11}");
        info.setDynamicUrl(info.getSocialUrl() + "?parameter={p1,p2}");
        // AutoLoginManager's LoginRequester fills this template: user, authenCode, pcid, platform.
        String autoLoginUrl = accountManager.getAutoLoginUrl(null);
        // Keeps the configured URL up to and including the ten characters of parameter= and
        // appends the template, so the URL must contain parameter=. Example:
        // host/login?parameter=abc becomes host/login?parameter={p1,p2,p3,p4}.
        info.setAutoLoginUrl(autoLoginUrl.substring(0, autoLoginUrl.indexOf("parameter=") + 10) + "{p1,p2,p3,p4}");

        // Reads the master authentication through the factory at call time, so the code and expiry
        // are current for this login.
        AuthenManager authenManager = serviceFactory.getService(LoginService.class).getMasterManager();
        info.setAuthenCode(authenManager.getAuthenCode());
        if (authenManager.isAuthenValid()) {
            // The expiry string is parsed into the numeric time the packet carries.
            info.setExpirationTime(DateTimeUtil.parseDateTime(authenManager.getAuthenExpire()));

        } else {
            info.setExpirationTime(0L);
        }
        return info;
    }

    /**
     * Sends the chat manager's current state snapshot to the connector so the connection side sees
     * the same counts.
     */
    final void pushMessageState() {
        IPCUserMessageStateInfo info = messageManager.getStateInfo();
        // With MessageServiceConnector, the state is dropped while the push process is not bound;
        // it is not queued.
        userMessageManager.sendStateInfo(info);
    }

    @Override
    public final List<ChatSession> listChatUsers()  {
        return messageManager.getChatUsers();
    }

    /**
     * Moving a session to the foreground takes its unread messages off the reply count, unless the
     * session's show type is 1.
     */
    @Override
    public List<ChatMessage> listMessages(ChatSession session) {
        List<ChatMessage> messages = messageManager.switchToForeground(session);
        DynamicStats s = ipcService.getCurrentSession();
        // Show type 1 sessions were never counted, so nothing is subtracted for them.
        if (session.getMsgShowType() != 1) {
            // Works because switchToForeground zeroes only the stored row and leaves the passed
            // session's count. Example: raw reply count 7 and session count 3 give a new reply
            // count of 4.
            s.setReplyCount(s.getRawReplyCount() - session.getMsgCount());
        }
        ipcService.stopSync();
        return messages;
    }

    /**
     * Loads recent messages on a new thread; the result reaches the listener through
     * onMessagesLoaded, not the caller's thread.
     */
    @Override
    public void setMessageState(int count) {
        Runnable loadCallback = new MessageListLoader(this, count);
        Thread t = new Thread(loadCallback);
        t.start();
    }

    public void sendMessageUpdate(int type, String id) {
        // Fills the DeviceInfo instance with the user and the type (set as both data type and
        // flag) and builds the upload URL from its field list; the GET result goes to
        // uploadCallback.
        DeviceInfo info = DeviceInfo.getInstance(context);
        info.setUserId(id);
        info.setDataType(type);
        info.setFlag(type);
        NetRequest request = new NetRequest(true, true, context);
        request.get(accountManager.getUploadStateUrl(info.fillList(new ArrayList<>())), uploadCallback);
    }

    @Override
    public void insertMessageForUser(ChatSession info, ChatMessage message) {
        messageManager.insertChatMessageForUser(message, info);
    }

    /**
     * Every call reports the login state (type 1), even when the user is already logged in.
     */
    @Override
    public void setSession(UserInfoManager user) {
        sendMessageUpdate(1, user.getVvNum());
        log.info(("login "+user.getVvNum()));

        // Same user, already logged in: keep the existing session and connection.
        if (loggedIn && user.getVvNum().equals(loginUser.getVvNum())) {
            return;
        }
        // Stays false until the connector's onMessageCount reports success.
        loggedIn = false;

        // loginUser must be set before buildUserMessageInfo, which reads its number.
        loginUser = user;
        // Clears the previous user's open session and loads this user's saved state, which
        // pushMessageState sends below.
        messageManager.createSession(loginUser);
        // connect to server and login
        IPCUserMessageInfo info = buildUserMessageInfo();
        // The same packet goes to the social manager and to the connector; MessageServiceConnector
        // keeps it until the push process is bound.
        ipcService.addMessage(info);
        userMessageManager.sendMessageInfo(info);

        // Takes the reply count from the stored unread total before clearing the unread marker and
        // pushing state.
        ipcService.getCurrentSession().setReplyCount(messageManager.getUnreadCount());
        ipcService.clearUnread();
        pushMessageState();

    }

    @Override
    public void insertMessage(ChatMessage message) {
        // messageManager is null until setServiceFactory runs.
        if (messageManager != null) {
            messageManager.insertChatMessage(message);
        }
        if (listener != null) {
            // The listener is told even when no session is open and nothing was inserted.
            listener.onSwitchForeground();
        }
    }

    @Override
    public void setListener(ChatSessionListener listener) {
        this.listener = listener;
    }

    @Override
    public void deleteChatUser(String token) {
        this.messageManager.deleteChatUser(token);
    }

    @Override
    public void setChatForeground(boolean isFore, int oldState) {
        ipcService.setAutoSync(isFore, oldState);
    }

    @Override
    public ChatSession getCurrentUser() {
        return messageManager.getCurrentUser();
    }

    /**
     * Applies the mask as the sync interval and then resets the matching stats bits on the current
     * session.
     */
    @Override
    public final void setMessageStatus(int type) {
        setChatType(type);

        if (ipcService != null) {
            DynamicStats session = ipcService.getCurrentSession();
            // resetByMask works on the object returned here, which is then set back as the current
            // session.
            session.resetByMask(type);
            ipcService.setCurrentSession(session);
        }
    }

    @Override
    public void updateMessage(ChatMessage message) {
        if (messageManager != null) {
            messageManager.updateChatMessage(message);
        }
        if (listener != null) {
            listener.onSwitchBackground();
        }
    }

    @Override
    public void clearChatUser(String token) {
        if (messageManager != null) {
            messageManager.clearChatUser(token);
        }
    }

    /**
     * With no IPC manager yet (setContext not called), returns an empty stats object rather than
     * null.
     */
    @Override
    public final DynamicStats getSessionState() {
        return ipcService != null ? ipcService.getCurrentSession() : new DynamicStats();
    }

    @Override
    public void deleteMessage(ChatMessage message) {
        if (messageManager != null) {
            messageManager.deleteChatMessage(message);
        }
        if (listener != null) {
            listener.onSwitchBackground();
        }
    }

    @Override
    public void setChatType(int mask) {
        if (ipcService != null) {
            // The mask goes straight through as the sync interval; before setContext nothing
            // happens.
            ipcService.setSyncInterval(mask);
        }
    }

    /**
     * Order matters: report logout (type 0) while loginUser is still known, clear everything with
     * the full mask, then drop the connection.
     */
    @Override
    public final void clearForeground() {
        if (loginUser != null) {
            sendMessageUpdate(0, loginUser.getVvNum());
        }
        log.info("logout() ");
        setChatType(0xFFFFFFF);
        // Drops the user, open session and state but keeps the database handles for the next
        // login.
        messageManager.clear();
        userMessageManager.logout();
        // Reset after logout, so a later setSession for the same user logs in again instead of
        // returning early.
        loggedIn = false;
    }

    @Override
    public final List<ChatMessage> getMessages() {
        return messageManager.getChatMessages();
    }

    @Override
    public final void switchBackground() {
        messageManager.switchToBackground();
    }

    @Override
    public int getUnreadCount() {
        return messageManager.getUnreadCount();
    }

    @Override
    public String getCurrentUserName() {
        return pcid;
    }

    @Override
    public void onCreate() {
        // setContext must have run, since ipcService is created there.
        ipcService.clearUnread();
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    /**
     * Must run before any method that uses ipcService; this service always uses the main process
     * manager.
     */
    @Override
    public final void setContext(Context context) {
        this.context = context;
        ipcService = SocialFactory.getInstance(this.context).createManager(ProcessType.MAINPROCESS);
        // messageManager comes from setServiceFactory, which must run before this.
        messageManager.setContext(context);
    }

    /**
     * Wires the collaborators and registers loginCallback, so connector events can arrive as soon
     * as this returns.
     */
    @Override
    public void setServiceFactory(ServiceFactory factory) {
        this.serviceFactory = factory;
        // Each call creates a new ChatSessionManager, dropping any open session and message list.
        messageManager = new ChatSessionManager(this.serviceFactory);
        userMessageManager = factory.getService(MessageConnector.class);
        userMessageManager.setEventListener(loginCallback);
        eventBus = factory.getService(EventCenter.class);
        accountManager = factory.getService(ConfigSource.class);
        loginManager = factory.getService(LoginService.class);
    }
}
