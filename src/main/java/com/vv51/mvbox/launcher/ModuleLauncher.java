/*
 * Maps a module name or type number to an action and runs it. launchAppStart turns a start screen
 * into the main screen plus the module, at most once until prepareLaunch resets the flag. launch
 * parses the JSON param and switches on the type to open a web page, a show room, a work to play
 * or record, a user space, the recorder or a final page. The name table converts between names and
 * type numbers.
 */
package com.vv51.mvbox.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

/**
 * Opens an app module from a start-screen ad or a push message. The module type is the ad or push
 * type, and the param is the JSON the ad screen builds for it.
 */
public class ModuleLauncher {

    // Indexed by type; types 4, 5 and 8 all name a space AV.
    private static final String[] MODULE_NAMES = {"", "webpage", "showroom", "song", "spaceav",
            "spaceav", "userspace", "record", "spaceav", "recorder", "finalpage"};

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static ModuleLauncher instance;

    private final Logger logger = Logger.getLogger(ModuleLauncher.class);

    // A start screen launches its module once.
    private boolean launched = false;

    public static synchronized ModuleLauncher getInstance() {
        if (instance == null) {
            instance = new ModuleLauncher();
        }
        return instance;
    }

    public static String getModuleName(int type) {
        // Index 0 and anything out of range, such as 11 or -1, give the empty name.
        return (type > 0 && type < MODULE_NAMES.length) ? MODULE_NAMES[type] : "";
    }

    public static int getModuleType(int id) {
        // Passes 1 through 10 unchanged and folds every other id to 0, which launch ignores.
        return (id > 0 && id < MODULE_NAMES.length) ? id : 0;
    }

    public static int getModuleType(String name) {
        // The search starts at 1 and the first match wins, so spaceav always gives 4, never 5 or
        // 8; an unknown or null name gives 0.
        for (int i = 1; i < MODULE_NAMES.length; i++) {
            if (MODULE_NAMES[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public ModuleLauncher getLauncher() {
        return this;
    }

    public synchronized void prepareLaunch() {
        // Reopens the guard so the next launchAppStart runs again.
        launched = false;
    }

    /**
     * Leaves the start screen for the main screen, and opens the module above it.
     */
    public synchronized void launchAppStart(Activity activity, String module, String param,
            String funcName, String funcInfo) {
        if (launched || activity == null) {
            return;
        }
        launched = true;
        Intent intent = new Intent(activity, MainActivity.class);
        if (activity.getIntent() != null) {
            intent.putExtras(activity.getIntent());
        }
        activity.startActivity(intent);
        // The start screen is the context here, so the cases that need an Activity can work;
        // playing a work also needs it to be a BaseFragmentActivity.
        launch(activity, getModuleType(module), param, funcName, funcInfo);
        activity.finish();
    }

    public void launch(Context context, int type, String param, String funcName, String funcInfo) {
        logger.info("launch module " + getModuleName(type) + " param " + param);
        // An empty param becomes an empty object, so every lookup below yields null or 0; a
        // non-empty param must be JSON object text.
        JSONObject json = StringUtils2.isEmpty(param) ? new JSONObject() : JSON.parseObject(param);
        switch (type) {
        case 1:
            Navigator.openWebPage(new DialogParams(context, json.getString("title"), json.getString("url"), 0));
            break;
        case 2:
            if (context instanceof Activity) {
                ShowMaster showMaster = (ShowMaster) VVApplication.from(context).getServiceContainer()
                        .getService(ShowMaster.class);
                // A missing roomId reads as 0; without an Activity context this case does nothing.
                showMaster.connectRoom((Activity) context, json.getIntValue("roomId"), json.getString("roomName"));
            }
            break;
        case 3:
        case 7:
        case 4:
        case 5:
        case 8: {
            // A song's reply (getSongInfoUrl, asked with the work's AVID) holds the work in spaceav,
            // as a space AV's does.
            JSONObject info = (json.containsKey("songInfo") ? json.getJSONObject("songInfo") : json).getJSONObject("spaceav");
            // For example, {"songInfo":{"spaceav":{...}}} and {"spaceav":{...}} reach the same
            // work; with no spaceav object the method returns.
            if (info == null) {
                return;
            }
            SongBase song = new WorkInfo(info).fillSong((SongBase) null);
            // Type 7 records from the work in any context; the other types play it only from a
            // BaseFragmentActivity and otherwise do nothing.
            if (type == 7) {
                PlayerLauncher.launchRecordFromSong(context, song);
            } else if (context instanceof BaseFragmentActivity) {
                PlayerLauncher.startPlayback(context, song);
            }
            break;
        }
        case 6:
            if (context instanceof Activity) {
                PersonalSpaceActivity.start((Activity) context, json.getString("userId"));
            }
            break;
        case 9:
            PlayerLauncher.launchRecorder(context, false);
            break;
        case 10:
            Navigator.openFinalPage(context, json.getString("msg"), json.getString("tag"),
                    json.getString("normalImgUrl"), json.getString("bigImgUrl"));
            break;
        // Type 0, and any id that getModuleType folded to 0, ends here and does nothing.
        default:
            break;
        }
    }

    /**
     * A tapped download or player notification brings the app's main screen to the front.
     */
    public void handleNotification(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // REORDER_TO_FRONT brings a MainActivity already in the task forward instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
