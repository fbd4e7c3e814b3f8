/*
 * Serves playback and notification settings as a service, passing almost every read and write to
 * the shared SettingsStore. Changing the Wi-Fi play or download flag first tells the
 * NetworkChecker when a service factory was injected, then stores the flag. setTimerMinutes stores
 * the minute count and arms or cancels a broadcast alarm that targets the music player. setContext
 * must come before onCreate, which hands the context to the store and resets the timer to 0.
 */
package com.vv51.mvbox.playsetting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;

public class PlaySettingsService implements ServiceFactoryAware, PlaySettings {

    /**
     * context and serviceFactory are injected through their setters. settings stays null until
     * onCreate, so every setting getter and setter needs onCreate to have run first.
     */
    private Context context = null;
    private ServiceFactory serviceFactory = null;
    private SettingsStore settings = null;

    /**
     * Only a positive minute count schedules an alarm; zero or a negative value cancels the one
     * that is set. Request code 0 with a fixed action yields the same PendingIntent each time, so a
     * later call replaces the earlier alarm. Example: 5 minutes gives now plus 300000 ms.
     */
    private void scheduleTimer(int minutes) {
        Intent intent = new Intent("com.vv51.mvbox.intent.action.TIMER_CLOSE_MUSIC_PLAYER");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (minutes > 0) {
            final int seconds_per_minute = 60;
            final int milliseconds_per_second = 1000;
            // The product is computed in int before it is added to the long, so minute counts
            // above 35791 wrap around.
            long triggerTime = System.currentTimeMillis() + minutes * seconds_per_minute * milliseconds_per_second;
            alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmMgr.cancel(pendingIntent);
        }
    }

    @Override
    public void setShakeFunc(int shakeFunc) {
        settings.setShakeFunc(shakeFunc);
    }

    @Override
    public void setPlayInWifi(boolean playSupported) {
        if (serviceFactory != null) {
            // Mode 1 here and mode 2 in setDownInWifi tell the two Wi-Fi flags apart in the
            // NetworkChecker call. That call runs before the store is written and is skipped when
            // no service factory was set.
            final int current_mode = 1;
            final NetworkChecker networkMonitor = serviceFactory.getService(NetworkChecker.class);
            networkMonitor.promptDataSwitch(playSupported, current_mode); // update network
                                                           // monitor
        }

        // update store
        settings.setPlayInWifi(playSupported);
    }

    @Override
    public boolean isPlayInWifi() {
        return settings.isPlayInWifi();
    }

    @Override
    public void setTimerMinutes(final int minutes) {
        // The minute count is stored as the time mode, so getTimeMode returns the last requested
        // minutes. For example, 30 stores 30 and arms an alarm 1,800,000 ms ahead, while 0 stores
        // 0 and cancels it.
        settings.setTimeMode(minutes);
        scheduleTimer(minutes);
    }

    @Override
    public void setDownInWifi(boolean downSupported) {
        if (serviceFactory != null) {
            final int current_mode = 2;
            final NetworkChecker networkMonitor = serviceFactory.getService(NetworkChecker.class);
            networkMonitor.promptDataSwitch(downSupported, current_mode); // update
                                                           // network
                                                           // monitor
        }
        // update store
        settings.setDownInWifi(downSupported);
    }

    @Override
    public boolean isDownInWifi() {
        return settings.isDownInWifi();
    }

    @Override
    public int getShakeFunc() {
        return settings.getShakeFunc();
    }

    @Override
    public void setPlayEffect(int playEffect) {
        settings.setPlayEffect(playEffect);
    }

    @Override
    public void setNotifiAudio(boolean notifiAudio) {
        settings.setNotifiAudio(notifiAudio);
    }

    @Override
    public int getTimeMode() {
        return settings.getTimeMode();
    }

    @Override
    public void setNotifiVibrancy(boolean notifiVibrancy) {
        settings.setNotifiVibrancy(notifiVibrancy);
    }

    @Override
    public void setPlayPitch(int playPitch) {
        settings.setPlayPitch(playPitch);
    }

    @Override
    public int getPlayEffect() {
        return settings.getPlayEffect();
    }

    @Override
    public void setRecorderFeedback(boolean open) {
        settings.setRecorderFeedback(open);
    }

    @Override
    public void setPlaySetting(int playSetting) {
        settings.setPlaySetting(playSetting);
    }

    @Override
    public int getPlayPitch() {
        return settings.getPlayPitch();
    }

    @Override
    public int getPlaySetting() {
        return settings.getPlaySetting();
    }

    @Override
    public boolean isNotifiAudio() {
        return settings.isNotifiAudio();
    }

    @Override
    public boolean isNotifiVibrancy() {
        return settings.isNotifiVibrancy();
    }

    @Override
    public boolean isRecorderFeedback() {
        return settings.isRecorderFeedback();
    }

    @Override
    public void onCreate() {
        settings = SettingsStore.getInstance();
        settings.setContext(context);
        // Also cancels any pending close alarm, since 0 minutes takes the cancel branch of
        // scheduleTimer. setContext must already have run, because scheduleTimer uses the context.
        this.setTimerMinutes(0); // reset the stored timer minutes
    }

    @Override
    public void onDestory() {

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
    }
}
