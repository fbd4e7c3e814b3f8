/*
 * Forwards any click on the fragment's content view as empty message 6003 through the fragment's
 * dispatcher.
 */
package com.vv51.mvbox.my.edituniversity;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    final EditUniversityFragment fragment;

    FragmentClickListener(EditUniversityFragment parent){
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.presenterManager.sendEmptyMessage(6003);
    }
}
