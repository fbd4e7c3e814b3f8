/*
 * ResultCallback that ignores every result. It keeps a reference to its activity but never uses
 * it.
 */
package com.vv51.mvbox.my.edituniversity;

import com.vv51.mvbox.my.ResultCallback;

class NoOpCallback implements ResultCallback {

    final EditUniversityActivity activity;

    NoOpCallback(EditUniversityActivity parent){
        activity = parent;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // doNothing
    }
}
