/*
 * Runs settings actions on the handler's thread. Each message code sent by
 * SettingsItemClickListener selects one presenter method; code 0 finishes the activity, and code
 * 2700 carries a new cache size. Codes without a case are ignored.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

class SettingsMessageHandler extends Handler {
    final SettingsPresenter outer;

    SettingsMessageHandler(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 14:
                outer.onLoginOrLogoutClick();
                break;
            case 3:
                outer.openShakeSelect();
                break;
            case 4:
                outer.openShutDownSelect();
                break;
            case 13:
                outer.showClearCacheDialog();
                break;
            case 0:
                outer.activity.finish();
                break;
            case 8:
                outer.openBlacklist();
                break;
            case 11:
                outer.openFeedBack();
                break;
            case 15:
                outer.openHelp();
                break;
            case 2400:
                outer.openPrivacy();
                break;
            case 10:
                outer.checkUpdate();
                break;
            case 6:
                outer.openThirdPartyBanding();
                break;
            case 2700:
                // obj must be a non-null Integer; the cast or the unboxing throws on anything
                // else. For example, obj 0 shows a size of 0.
                int size = (Integer) message.obj;
                outer.updateCacheSize(size);
                break;
        }
    }
}
