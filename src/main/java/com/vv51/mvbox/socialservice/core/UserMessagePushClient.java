/*
 * Runs the user-message polling in the push process. handleUserInfo registers a user: it builds a
 * UserMessageCollector, fetches the dynamic feed at once and starts listening for push and
 * screen-on broadcasts. setData and flush need that collector, so they must follow it. Each fetch
 * asks the collector for a URL per event type and sends it with that type's response listener
 * under the wake lock. addMessage schedules the next fetch as a delayed handler message with what
 * 2 and the type as its object.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;
import com.vv51.mvbox.socialservice.TimeRange;
import com.vv51.mvbox.socialservice.UserMessageCollector;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.vvpush.PushServer;

import java.util.HashMap;
import java.util.Map;

public class UserMessagePushClient implements SocialStore {
    UserMessageCollector messageProxy;
    IPCUserMessageInfo userInfo;

    /**
     * True from a successful handleUserInfo until reset; reset unregisters the receiver only when
     * it is set.
     */
    private boolean registered;

    private final PushReceiver pushReceiver;
    private final TimeRange clock;
    private final Handler.Callback handlerCallback;

    private int retryDelaySeconds;

    private final int resultOkWhat = 0;
    private final int resultErrorWhat = 1;
    /**
     * The literal 2 in removeMessages and obtainMessage below is this value.
     */
    private final int pollWhat = 2;

    final Map<SocialEventType, String> pendingMessages;
    /**
     * One listener per event type, built once; fetchMessages picks the one for its type.
     */
    final Map<SocialEventType, UserMessageResponseListener> responseListeners;

    Context context;
    Handler handler;
    MessageNotifier listener;
    AutoWakeLock wakeLock;

    public UserMessagePushClient(Context context) {
        this.pendingMessages = new HashMap<>();
        this.pendingMessages.put(SocialEventType.USER_MESSAGE, null);
        this.pendingMessages.put(SocialEventType.USER_DYNAMIC, null);
        this.responseListeners = new HashMap<>();
        this.responseListeners.put(SocialEventType.USER_MESSAGE, new UserMessageResponseListener(this, SocialEventType.USER_MESSAGE));
        this.responseListeners.put(SocialEventType.USER_DYNAMIC, new UserMessageResponseListener(this, SocialEventType.USER_DYNAMIC));
        this.pushReceiver = new PushReceiver(this);
        this.clock = new ClockProvider(this);
        this.handlerCallback = new MessageCallback(this);
        this.context = context;
        this.handler = new Handler(this.handlerCallback);
        this.wakeLock = AutoWakeLock.getInstance(this.context);
    }

    void fetchMessages(SocialEventType type) {
        String url = this.messageProxy.getPayload(type);
        if (url == null) {
            // A null URL means no request: the collector is invalidated for that type instead.
            this.messageProxy.invalidate(type);
        } else {
            this.wakeLock.acquire();
            NetRequest request = new NetRequest(true, true);
            request.get(url, this.responseListeners.get(type));
        }
    }

    private void registerPushReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PushServer.ACTION_MESSAGE);
        filter.addAction("android.intent.action.SCREEN_ON");
        this.context.registerReceiver(this.pushReceiver, filter);
    }

    @Override
    public ResultCode handleUserInfo(IPCUserMessageInfo info) {
        ResultCode result;
        if (info != null && !StringUtils2.isEmpty(info.getUserId())) {
            // The same user while registered is refused; a different user replaces the info and
            // the collector.
            if (this.registered && this.userInfo.getUserId().equals(info.getUserId())) {
                result = ResultCode.ERR_ALREADY_LOGED;
            } else {
                this.registered = true;
                this.userInfo = info;
                this.messageProxy = new UserMessageCollector(this.context, this.userInfo, this.clock);
                // Only the dynamic feed is fetched at login; the message feed is fetched later by
                // setData or flush.
                this.fetchMessages(SocialEventType.USER_DYNAMIC);
                this.registerPushReceiver();
                result = ResultCode.SUCCESS;
            }
        } else {
            result = ResultCode.ERR_USERINFO_BAD;
        }

        return result;
    }

    @Override
    public void reset() {
        // A logout before any login comes here too, with nothing registered.
        if (this.registered) {
            this.context.unregisterReceiver(this.pushReceiver);
        }

        this.registered = false;
    }

    @Override
    public void addMessage(int delaySeconds, SocialEventType type) {
        this.retryDelaySeconds = delaySeconds;
        // Any pending poll for this type is removed first, so at most one is queued per type.
        // Example: 30 seconds is posted 30000 ms later.
        this.handler.removeMessages(2, type);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(2, type), this.retryDelaySeconds * 1000);
    }

    @Override
    public void setNotifier(MessageNotifier notifier) {
        this.listener = notifier;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof SocialEventType) {
            SocialEventType type = (SocialEventType) data;
            // A direct request cancels the type's pending poll before fetching.
            this.handler.removeMessages(2, type);
            if (this.messageProxy.getPayload(type) == null) {
                this.messageProxy.invalidate(type);
            } else {
                this.fetchMessages(type);
            }
        } else if (data instanceof IPCUserMessageStateInfo) {
            // The new state reaches the collector before the message fetch asks it for a URL.
            this.messageProxy.updateStateInfo((IPCUserMessageStateInfo) data);
            this.fetchMessages(SocialEventType.USER_MESSAGE);
        }

    }

    @Override
    public void flush() {
        // With no object, pending polls of both types are removed before the cache is cleared and
        // both feeds are fetched again.
        this.handler.removeMessages(2);
        this.messageProxy.clearCache();
        this.fetchMessages(SocialEventType.USER_MESSAGE);
        this.fetchMessages(SocialEventType.USER_DYNAMIC);
    }
}
