/*
 * Click listener tied to an EditUniversityActivity. It checks ViewUtils.isFastClick and reads the
 * clicked view's id only when the click is not too fast.
 */
package com.vv51.mvbox.my.edituniversity;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class DebounceClickListener implements View.OnClickListener {

    final EditUniversityActivity activity;

    DebounceClickListener(EditUniversityActivity parent){
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        if(!ViewUtils.isFastClick()){
            v.getId();
        }
    }

}
