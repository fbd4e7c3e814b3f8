/*
 * Decides whether to show the welcome navigation screen by comparing the installed version code
 * with the one saved in the private "welcome_nav_info" preferences. initialize must run first. It
 * reads the version code, writes any given AppSettings to preferences, and then reloads them, so
 * navInfo reflects what is stored. showNav launches WelcomeNavActivity and records the current
 * version, so the screen is not shown again until the version code increases.
 */
package com.vv51.mvbox.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.AppSettings;

public class DefaultWelcomeTask implements WelcomeTask {

    Logger logger = new Logger(this.getClass().getName());
    private Context context = null;
    private AppSettings navInfo = null;
    /**
     * Stays -1 if the package lookup fails; compared with the default saved value of -1, that
     * leaves navigation disabled.
     */
    private int appVersionCode = -1;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void initialize(Context context, AppSettings navInfo) {
        setContext(context);
        this.navInfo = navInfo;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A passed navInfo overwrites the stored values. loadNavInfo then replaces the field and
        // recomputes enabled from the version code instead of keeping the passed flag.
        if (navInfo != null) {
            saveNavInfo(this.navInfo);
        }
        this.navInfo = loadNavInfo();
    }

    public void saveNavInfo(AppSettings navInfo) {

        logger.info("saveNavInfo");

        SharedPreferences sp = context.getSharedPreferences("welcome_nav_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(AppSettings.showNavKey, navInfo.isEnabled());
        editor.putString(AppSettings.userIdKey, navInfo.getName());
        editor.putInt(AppSettings.versionKey, navInfo.getIndex());
        editor.commit();
    }

    @Override
    public boolean shouldShowNav() {
        // navInfo is null until initialize has run.
        return navInfo.isEnabled();
    }

    @Override
    public void showNav() {
        if (context != null) {
            Intent intent = new Intent(context, WelcomeNavActivity.class);
            context.startActivity(intent);
            // Saving the current version makes the next loadNavInfo compare equal versions and
            // disable navigation.
            navInfo.setIndex(appVersionCode);
            saveNavInfo(navInfo);
        }
    }

    public AppSettings loadNavInfo() {
        AppSettings navInfo = new AppSettings();
        SharedPreferences sp = context.getSharedPreferences("welcome_nav_info", Context.MODE_PRIVATE);
        String userId = sp.getString(AppSettings.userIdKey, "");
        // A missing key gives -1, so a first run with version code 5 enables navigation, because 5
        // > -1.
        int status = sp.getInt(AppSettings.versionKey, -1);
        navInfo.setName(userId);
        navInfo.setIndex(status);
        // show the navigation again whenever the installed version is newer than the saved one
        navInfo.setEnabled(appVersionCode > navInfo.getIndex());
        return navInfo;
    }
}
