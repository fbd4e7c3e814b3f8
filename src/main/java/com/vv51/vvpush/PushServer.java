/*
 * Runs every timed step on one main-looper Handler. connectTask starts a ConnectThread that calls
 * connect, which builds the PushConnection and starts a ConnectionThread for it. keepAliveTask
 * starts a PingThread each keepAliveInterval and tears the connection down when answers stop. At
 * most one connection exists, because connect returns while the field is set and resetConnection
 * clears it. The last server address is saved in preferences, so a recreated service reconnects at
 * once. onDestroy sets stopped, which makes connect and scheduleReconnect do nothing, and it arms
 * an alarm to start the registered class again.
 */
package com.vv51.vvpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps one connection to the push server: logs in, sends heartbeats, reconnects after a loss
 * and broadcasts what arrives as ACTION_MESSAGE.
 */
public class PushServer extends Service {
    public static final String ACTION_MESSAGE = "com.vv51.vvpush.intent.action.MESSAGE";
    public static final String ACTION_PCID = "com.vv51.vvpush.intent.action.PCID";

    private static final String PREFS = "vvpush";
    /**
     * Five minutes, 300000 ms: the ceiling for the doubling in handleConnectionLost.
     */
    private static final long MAX_RECONNECT_DELAY = 5 * 60 * 1000L;

    /**
     * Static, so the backoff outlives one service instance. It starts at 10000 and goes 20000,
     * 40000, 80000, 160000, then 320000, which is capped to 300000. Here it is read only as the
     * restart alarm's delay.
     */
    static volatile long reconnectDelay = 10000L;
    private static Class<? extends PushServer> serviceClass;

    /**
     * null means not connected; connect refuses to build a second one while this is set.
     */
    volatile PushConnection connection;
    volatile boolean stopped;
    volatile long lastResponseTime;
    volatile long keepAliveInterval;

    private ServerAddress address;
    private Handler handler;
    private NetworkReceiver networkReceiver;

    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            new ConnectThread(PushServer.this).start();
        }
    };

    private final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the ping loop until startKeepAlive runs again.
            if (connection == null || keepAliveInterval <= 0) {
                return;
            }
            // No answer for two intervals: the connection is dead though the socket is open.
            if (System.currentTimeMillis() - lastResponseTime > 2 * keepAliveInterval) {
                // With a 30000 ms interval, a last answer 61000 ms ago exceeds 60000 and lands
                // here.
                Log.e("PushServer", "keep alive timeout");
                resetConnection();
                scheduleReconnect(0);
                return;
            }
            // The ping runs on its own thread so network I/O stays off the main looper; the task
            // then reposts itself.
            new PingThread(PushServer.this).start();
            handler.postDelayed(this, keepAliveInterval);
        }
    };

    /**
     * The concrete service to restart when this one is destroyed.
     */
    public static void registerService(Class<? extends PushServer> clazz) {
        serviceClass = clazz;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every posted task runs on this one thread, so connectTask and keepAliveTask never
        // overlap.
        handler = new Handler(Looper.getMainLooper());
        // The id must be initialised before getDeviceId is read for the broadcast below.
        DeviceId.initDeviceId(this, "android");
        Intent pcid = new Intent(ACTION_PCID);
        pcid.putExtra("ID", DeviceId.getDeviceId());
        sendBroadcast(pcid);

        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With no saved host, nothing connects until setServerAddress is called.
        String host = prefs.getString("host", null);
        if (host != null) {
            address = new ServerAddress();
            address.host = host;
            address.port = prefs.getInt("port", 0);
            scheduleReconnect(0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PushBinder(this);
    }

    @Override
    public void onDestroy() {
        stopped = true;
        // Pending tasks are dropped after stopped is set, so no connect or ping follows.
        handler.removeCallbacksAndMessages(null);
        resetConnection();
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            // not registered
        }
        if (serviceClass != null) {
            // The alarm starts the registered class again after reconnectDelay.
            PendingIntent restart = PendingIntent.getService(this, 0, new Intent(this, serviceClass), 0);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE))
                    .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + reconnectDelay, restart);
        }
        super.onDestroy();
    }

    public String getServiceId() {
        return DeviceId.getDeviceId();
    }

    public String getSessionId() {
        return DeviceId.getDeviceId();
    }

    /**
     * Points the connection at host:port, kept for later starts; a new address reconnects.
     */
    public synchronized void setServerAddress(String host, int port) {
        // Bad input is ignored and leaves the saved address unchanged.
        if (host == null || host.length() == 0 || port <= 0) {
            return;
        }
        // The same address with a live connection is a no-op. The same address without a
        // connection falls through and reconnects.
        if (address != null && host.equals(address.host) && port == address.port && connection != null) {
            return;
        }
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("host", host).putInt("port", port).apply();
        address = new ServerAddress();
        address.host = host;
        address.port = port;
        if (connection != null) {
            // Its ConnectionThread reconnects, now to the new address.
            connection.close();
        } else {
            // With no connection to close, an attempt is queued at once.
            scheduleReconnect(0);
        }
    }

    /**
     * Runs on a ConnectThread: opens the connection, which then reads on its own thread.
     */
    synchronized void connect() {
        // Stopped, not yet addressed, or already connected: no new connection.
        if (stopped || address == null || connection != null) {
            return;
        }
        // Offline, any old state is dropped and onNetworkAvailable schedules the next try.
        if (!isNetworkAvailable()) {
            onNetworkUnavailable();
            return;
        }
        // The field is set before the ConnectionThread starts, so that thread finds it.
        connection = new PushConnection(new ServerCallback(this, address), address.host, address.port);
        new ConnectionThread(this).start();
    }

    void handleConnectionLost(ServerAddress lost) {
        Log.e("PushServer", "connection lost " + lost.host + ":" + lost.port);
        reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY);
    }

    void startKeepAlive() {
        // Removing first keeps a single ping chain even when called twice.
        handler.removeCallbacks(keepAliveTask);
        if (keepAliveInterval > 0) {
            handler.postDelayed(keepAliveTask, keepAliveInterval);
        }
    }

    synchronized void resetConnection() {
        handler.removeCallbacks(keepAliveTask);
        PushConnection old = connection;
        // The field is cleared before close, so a lookup during close already sees no connection.
        connection = null;
        if (old != null) {
            old.close();
        }
    }

    void scheduleReconnect(long delay) {
        if (stopped) {
            return;
        }
        // Repeated calls collapse into one pending attempt at the latest delay.
        handler.removeCallbacks(connectTask);
        handler.postDelayed(connectTask, delay);
    }

    boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    void onNetworkUnavailable() {
        handler.removeCallbacks(connectTask);
        resetConnection();
    }

    static void onNetworkAvailable(PushServer server) {
        // Only an addressed, unconnected service reconnects.
        if (server.connection == null && server.address != null) {
            server.scheduleReconnect(0);
        }
    }
}
