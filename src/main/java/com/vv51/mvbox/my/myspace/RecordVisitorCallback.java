/*
 * Logs whether the request succeeded and does nothing else. url and msg are ignored, and no
 * message reaches the presenter's handler in either case.
 */
package com.vv51.mvbox.my.myspace;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

/**
 * 我的空间-记录访客
 */
class RecordVisitorCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;

    RecordVisitorCallback(PersonalSpacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if(status == NetStatus.eSuccessful){	//如果请求成功
            presenter.log.info("record current visitor success");
        }else{	//请求失败
            presenter.log.info("req record current visitor failed");
        }
    }
}
