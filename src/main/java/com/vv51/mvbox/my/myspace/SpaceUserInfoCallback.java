/*
 * On an eSuccessful, non-empty reply, it builds a SpaceUser by passing the raw text to
 * loadSpaceUser. It then posts the result as message 101 with the object in obj. Exceptions and
 * failed requests are only logged. An empty body on success does nothing at all.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

/**
 * 我的空间-用户信息 回调
 */
class SpaceUserInfoCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;

    SpaceUserInfoCallback(PersonalSpacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if(status == NetStatus.eSuccessful){
            if(!StringUtils2.isEmpty(msg)) {	//如果返回消息非空
                try
                {
                    presenter.log.info("spaceUser info: " + msg);
                    // The local variable shadows the class name SpaceUser; calls below act on
                    // the instance.
                    SpaceUser SpaceUser = new SpaceUser();
                    SpaceUser.loadSpaceUser(msg);
                    Message message = presenter.handler.obtainMessage();
                    message.what = 101;
                    message.arg1 = R.layout.activity_personal_space;
                    message.obj = SpaceUser;	//返回SpaceUser对象
                    presenter.handler.sendMessage(message);
                } catch (Exception e) {
                    string2Json_Error();
                    e.printStackTrace();
                }
            }
        }else{	//如果请求失败
            requestFailed();
        }
    }

    /**
     * This logs the same text as requestFailed, so the log cannot tell a parse error from a failed
     * request.
     */
    private void string2Json_Error() {
        presenter.log.info(
                "reqSpaceUserInfo failed");
    }

    private void requestFailed() {
        presenter.log.info(
                "reqSpaceUserInfo failed");
    }
}
