/*
 * Dispatches the presenter's handler messages: what 1 launches the stored module with the stored
 * parameter, and what 0 shows the welcome screen.
 */
package com.vv51.mvbox.launchad;

import android.os.Handler;
import android.os.Message;

/**
 * 启动图页面消息队列类
 */
class AdLaunchHandler implements Handler.Callback {

    final AdLaunchPresenter owner;

    AdLaunchHandler(AdLaunchPresenter owner) {
        this.owner = owner;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //跳转到目标模块
                owner.launchAppModule(owner.moduleName, owner.launchParam);
                break;

            case 0:
                //显示欢迎界面
                owner.showWelcome();
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
