/*
 * Keeps the current user's record for the social service, persisted through UserMessageDao, and
 * re-authenticates through LoginRequester while the main process is inactive. setStateListener
 * must run first: it stores the listener, registers the broadcast receiver and loads the saved
 * user. setUserInfo either saves a new user or closes when the info is null or the id is blank,
 * and it notifies the listener in both cases. setEnabled tracks main-process status and starts
 * autoLogin when that status turns false. Login responses go to a LoginCallback built with this
 * manager.
 */
package com.vv51.mvbox.socialservice.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.analytics.ChannelProvider;
import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginRequester;
import com.vv51.mvbox.login.LoginResponseListener;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.mvbox.socialservice.db.UserMessageDao;
import com.vv51.vvpush.PushServer;

final class AutoLoginManager implements SocialClient {
    Logger logger = new Logger(this.getClass().getName());
    IPCUserMessageInfo userInfo;
    String serviceId;

    private UserStateListener procListener;
    private final PcidReceiver alarmReceiver;
    private final AlarmManager alarmManager;
    final Intent autoLoginIntent;
    private final UserMessageDao socialDb;
    private final LoginRequester loginChecker;
    private final LoginResponseListener loginListener;
    private final Context context;

    private boolean started = false;
    /**
     * Starts true, so sendAlarm schedules nothing until other code clears the flag; it is volatile
     * so a change made on another thread is seen here.
     */
    volatile boolean alarmPending = true;
    /**
     * Starts true, which blocks autoLogin and sendAlarm until setEnabled(false) reports that the
     * main process is gone.
     */
    private boolean mainProcStatus = true;
    /**
     * Cleared by close and set again by setUserInfo; while it is false, parseMessage returns ""
     * and autoLogin and sendAlarm do nothing.
     */
    private boolean enabled = true;

    public AutoLoginManager(Context context) {
        this.alarmReceiver = new PcidReceiver(this);
        this.autoLoginIntent = new Intent("com.vv51.mvbox.intent.action.AUTOLOGIN");
        this.loginChecker = new LoginRequester();
        this.loginListener = new LoginCallback(this);
        this.context = context;
        // The context must be a SocialService, or this cast throws ClassCastException.
        this.serviceId = ((SocialService) this.context).getServiceId();
        this.alarmManager = (AlarmManager) this.context.getSystemService("alarm");
        DatabaseHelper dbHelper = new DatabaseHelper(this.context);
        this.socialDb = new UserMessageDao(dbHelper.getReadableDatabase(), dbHelper.getWritableDatabase());
    }

    // Schedules the next auto-login half a day after the current login time
    final void sendAlarm(Intent intent) {
        // All three checks must pass: enabled, no alarm pending, and main process inactive.
        // Setting the pending flag first stops a second alarm from being scheduled before this one
        // fires.
        if (enabled && !alarmPending && !mainProcStatus) {
            alarmPending = true;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The login time is reset to now, so the alarm fires 12 hours (INTERVAL_HALF_DAY) from
            // this call and wakes the device. FLAG_UPDATE_CURRENT with request code 0 reuses any
            // matching PendingIntent.
            this.userInfo.setLoginTime(System.currentTimeMillis());
            this.alarmManager.set(AlarmManager.RTC_WAKEUP,
                    this.userInfo.getLoginTime() + AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
            this.logger.info("sendAlarm start " + this.userInfo.getLoginTime());
        }

    }

    private final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vv51.mvbox.intent.action.AUTOLOGIN");
        filter.addAction(PushServer.ACTION_PCID);
        // A single PcidReceiver gets both the auto-login alarm action and the push PCID action.
        context.registerReceiver(this.alarmReceiver, filter);
    }

    /**
     * Copies the user's app name, version, Xcid, Xac login token and user agent into the global
     * Tools settings, so userInfo must be non-null; it runs after a stored user is loaded and
     * after each new user is set.
     */
    private final void applyToolSettings() {
        Tools.setDebugFlag(true);
        Tools.setTimeOut(10000);
        Tools.setExHeader("X-CHANNEL: " + ChannelProvider.getInstance(this.context).getChannel() + "\r\n");
        Tools.setAppName(this.userInfo.getAppName());
        Tools.setVersion(this.userInfo.getVersion());
        Tools.setXcid(this.userInfo.getXcid());
        Tools.login(this.userInfo.getXac());
        Tools.setUserAgent(this.userInfo.getUserAgent());
    }

    final void autoLogin() {
        // A null userInfo or an active main process skips the request, so nothing is sent while
        // the main process handles login itself.
        if (this.enabled && !this.mainProcStatus && this.userInfo != null) {
            String userId = this.userInfo.getUserId();
            String authKey = this.userInfo.getAuthenCode();
            logger.debug("onReceive " + userId);
            loginChecker.requestLogin(userId, authKey, this.userInfo.getAutoLoginUrl(), loginListener, this.serviceId);
        }

    }

    @Override
    public final String parseMessage(String userId) {
        // userId must be non-null because equals is called on it; the stored Xac token is returned
        // only for the matching user, otherwise "".
        return this.enabled && userId.equals(this.userInfo.getUserId()) ? this.userInfo.getXac() : "";
    }

    @Override
    public void close() {
        // Acts only once per enabled period; the listener is told before the flag drops and the
        // stored user is erased, so procListener must already be set.
        if (enabled) {
            procListener.onUpdate();
            enabled = false;
            socialDb.clear();
        }

    }

    @Override
    public synchronized void setUserInfo(IPCUserMessageInfo info) {
        // Forcing enabled back to true makes the close calls below run, and notify the listener,
        // even after an earlier close.
        enabled = true;
        if (info == null) {
            this.close();
        } else {
            String userId = info.getUserId();
            if (userId != null && !userId.equals("")) {
                userInfo = info;
                socialDb.save(userInfo);
                applyToolSettings();
                procListener.onUserChanged(userInfo);
                logger.debug("login ok " + userInfo.getUserId() + " " + userInfo.getLoginTime());
                // The debug line shows the incoming login time; only after saving and notifying is
                // the time stamped with now.
                userInfo.setLoginTime(System.currentTimeMillis());
            } else {
                this.close();
            }
        }

    }

    @Override
    public void setStateListener(UserStateListener listener) {
        // Only the first call takes effect; later listeners are ignored and the receiver is never
        // registered twice.
        if (!started) {
            logger.debug("start");
            started = true;
            procListener = listener;
            registerReceiver();
            userInfo = socialDb.get();
            if (userInfo == null) {
                logger.debug("set userinfo error is null");
                // An empty record stands in when nothing is stored, so later reads of userInfo
                // don't meet null; Tools settings are left untouched in that case.
                userInfo = new IPCUserMessageInfo();
            } else {
                applyToolSettings();
            }
        }

    }

    @Override
    public void setEnabled(boolean flag) {
        // Only a real change acts; switching to false starts an immediate autoLogin attempt.
        if (mainProcStatus != flag) {
            mainProcStatus = flag;
            logger.debug("main proc status to " + flag);
            if (!mainProcStatus) {
                autoLogin();
            }
        }

    }
}
