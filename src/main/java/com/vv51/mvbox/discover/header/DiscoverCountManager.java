/*
 * Keeps the discover page's count locally and keeps it in step with the server. tryConsume deducts
 * from the stored count at once and reports the use to the server; CountRequestCallback restores
 * the amount if the report fails. A lazily created DiscoverCountPresenter replaces the local count
 * with the server's, but only while logged in with the network up. pendingCount counts unfinished
 * reports, and sync is requested again when it falls to zero. setContext and setServiceFactory
 * must come before onCreate, which uses the context and registers event listeners only when an
 * EventCenter was found.
 */
package com.vv51.mvbox.discover.header;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页计数管理器
 */
public class DiscoverCountManager implements DiscoverCountService {
    /**
     * The sync loader. It is null until first needed and again after releaseStore.
     */
    private CountLoader store;
    private ServiceFactory serviceFactory;
    private Context context;
    private ConfigSource dataService;
    private EventCenter eventCenter;
    /**
     * The event and message callbacks write directly to this manager's package-visible fields.
     */
    private final EventListener eventListener = new CountEventListener(this);
    private final Handler.Callback messageCallback = new CountMessageHandler(this);
    LoginService loginManager;
    /** 计数容器 */
    CounterStore counter;
    /** 登录状态 */
    boolean loggedIn = false;
    /** 网络状态 */
    boolean networkEnabled = true;
    /** 未完成的计数任务数 */
    int pendingCount = 0;
    /** 回调句柄 */
    Handler handler = new Handler(messageCallback);
    /** 结果解析 */
    ResultHelper account;
    /** 消息回调 */
    CountStatusListener listener;

    /**
     * Each call adds one pending task that its CountRequestCallback later finishes with message 0.
     * Parameters are sent in this order: account number, project, user, amount.
     */
    private void requestCount(int count, String userId, String projectGuid) {
        pendingCount++;

        List<Object> params = new ArrayList<>();
        if (loginManager != null && loginManager.isLoggedIn()) {
            params.add(loginManager.getAccountModule().getVvNum());
        } else {
            // With no logged-in account, an empty account number is sent.
            params.add("");
        }
        params.add(projectGuid);
        params.add(userId);
        params.add(count);

        NetRequest req = new NetRequest(true, true, context);
        // The callback receives the amount so it can add it back if the report fails.
        req.get(dataService.buildConsumeRequest(params), new CountRequestCallback(this, count));
    }

    /**
     * The presenter is given the same CounterStore, so synced values and local deductions act on
     * one count.
     */
    private CountLoader getStore() {
        if (store == null) {
            store = new DiscoverCountPresenter();
            store.init(context, counter);
            store.setServiceFactory(serviceFactory);
        }
        return store;
    }

    /**
     * Stopping disables any in-flight sync reply before the loader is dropped. The next refresh
     * builds a fresh one.
     */
    final void releaseStore() {
        if (store != null) {
            store.stop();
            store = null;
        }
    }

    /**
     * For example, two consumes raise pendingCount to 2; the first finish leaves 1 with no sync,
     * and the second reaches 0 and refreshes.
     */
    final void onCountFinished() {
        pendingCount--;
        if (pendingCount == 0) {
            refresh();
        }
    }

    /**
     * Consumes locally first, then reports to the server; background sync is paused so it cannot
     * overwrite the local count. If no store exists yet, there is no sync to pause.
     */
    @Override
    public int tryConsume(int amount, String userGuid, String projectGuid) {
        int ret = -1;
        try {
            if (store != null) {
                store.setEnabled(false);
            }

            // The counter returns a new count of zero or more, or a negative shortfall. For
            // example, with a count of 5, amount 3 returns 2 and amount 8 returns -3 with nothing
            // deducted.
            ret = counter.consume(amount);
            if (ret >= 0) {
                requestCount(amount, userGuid, projectGuid);
            } else {
                // Nothing was consumed, so no report is pending and sync is enabled again at once.
                if (store != null) {
                    store.setEnabled(true);
                }
            }
        } catch (Exception e) {
            // Any exception is reported to the caller as -1.
            e.printStackTrace();
            ret = -1;
        }

        return ret;
    }

    @Override
    public void refresh() {
        // Sync runs only when both flags allow it. Otherwise the call does nothing.
        if (loggedIn && networkEnabled) {
            getStore().request();
        }
    }

    @Override
    public void setListener(CountStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return counter.getCount();
    }

    @Override
    public void onCreate() {
        // The counter is created here, before the listeners are registered, because login events
        // write its key.
        account = ResultHelper.getInstance(context);
        counter = new PreferenceCounter();
        counter.init(context);

        if (eventCenter != null) {
            eventCenter.addListener(EventType.eLoginOk, eventListener);
            eventCenter.addListener(EventType.eLogout, eventListener);
            eventCenter.addListener(EventType.eNetStateChanged, eventListener);
        }

        if (loginManager != null) {
            // The initial login state is taken from the login service, since no login event may
            // arrive afterwards.
            loggedIn = loginManager.isLoggedIn();
        }
    }

    @Override
    public void onDestory() {
        if (eventCenter != null) {
            // Clearing eventCenter makes a second call do nothing.
            eventCenter.removeListener(eventListener);
            eventCenter = null;
        }
    }

    @Override
    public void onSave() {

    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
        // These lookups must happen before onCreate, because onCreate registers listeners and
        // reads login state only when they are present.
        this.eventCenter = serviceFactory.getService(EventCenter.class);
        this.dataService = serviceFactory.getService(ConfigSource.class);
        this.loginManager = serviceFactory.getService(LoginService.class);
    }
}
