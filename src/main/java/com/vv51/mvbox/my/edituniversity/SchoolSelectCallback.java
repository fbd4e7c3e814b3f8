/*
 * Passes the outcome of the user-info save to the presenter as message 6001 with the success flag,
 * which ends the screen.
 */
package com.vv51.mvbox.my.edituniversity;

import com.vv51.mvbox.my.ResultCallback;

class SchoolSelectCallback implements ResultCallback {

    final EditUniversityPresenter presenter;

    SchoolSelectCallback(EditUniversityPresenter parent){
        presenter = parent;
    }

    @Override
    public void onResult(boolean bSuccess, String strMsg) {
        presenter.postMessage(6001, bSuccess);
    }
}
