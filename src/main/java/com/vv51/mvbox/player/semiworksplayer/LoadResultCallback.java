/*
 * Forwards work info load results to the presenter's handler as message 0, which
 * PlayerMessageCallback applies.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.ErrorType;
import com.vv51.mvbox.util.ResultListener;

class LoadResultCallback implements ResultListener {
    final SemiworksPlayerPresenter presenter;

    LoadResultCallback(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(WorkInfo workInfo) {
        this.presenter.handler.sendMessage(this.presenter.handler.obtainMessage(0, workInfo));
    }

    @Override
    public void onFailure(ErrorType error) {
        // Only ERR_REMOVE posts a message, with null work info; other errors post nothing, so the
        // view is not refreshed for them.
        if (error == ErrorType.ERR_REMOVE) {
            this.presenter.handler.sendMessage(this.presenter.handler.obtainMessage(0, null));
        }
    }
}
