/*
 * Synchronises the shared count with the server. request sends a count query for the current
 * account, and its CountResponseHandler writes the returned amount into the CounterStore. Each new
 * request deactivates the previous handler, so only the latest reply is applied, and disabling
 * deactivates the one in flight. init and setServiceFactory must run before request.
 */
package com.vv51.mvbox.discover.header;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 计数加载器，负责同步计数<br/>
 */
public class DiscoverCountPresenter implements CountLoader {
    Context context;
    Handler handler;
    CounterStore counter;
    /** 结果解析器 */
    ResultHelper account;
    /** 任务状态标志 */
    boolean requesting = false;
    /** 启用状态标志 */
    private boolean enabled = true;
    /**
     * Handler for the query in flight, or null when none is tracked.
     */
    private CountResponseHandler request = null;
    private ConfigSource dataService;
    private LoginService loginManager;
    private final Handler.Callback callback = new CountLoaderHandler(this);

    @Override
    public void stop() {
        // Stopping only disables. No code path in this class enables sync again afterwards.
        setEnabled(false);
    }

    @Override
    public void init(Context context, CounterStore counter) {
        this.context = context;
        // Handler(Callback) binds to the looper of the thread that calls init, and the delayed
        // retry messages run there.
        handler = new Handler(callback);
        this.counter = counter;
        account = ResultHelper.getInstance(this.context);
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            // A reply still in flight is ignored once it arrives, and requesting is cleared so a
            // later request starts afresh.
            if (!this.enabled && requesting) {
                request.setActive(false);
                request = null;
                requesting = false;
            }
        }
    }

    @Override
    public synchronized void request() {
        if (!enabled) return;

        // A request made while another is in flight drops the old handler. For example, after two
        // quick calls only the second reply sets the count.
        if (requesting) {
            request.setActive(false);
            request = null;
        } else {
            requesting = true;
        }
        if (request == null) {
            request = new CountResponseHandler(this);
        }
        request.setActive(true);

        List<Object> params = new ArrayList<>();
        // The query carries only the logged-in account's number.
        params.add(loginManager.getAccountModule().getVvNum());

        NetRequest req = new NetRequest(true, true, context);
        req.get(dataService.buildCountRequest(params), request);
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        dataService = serviceFactory.getService(ConfigSource.class);
        loginManager = serviceFactory.getService(LoginService.class);
    }
}
