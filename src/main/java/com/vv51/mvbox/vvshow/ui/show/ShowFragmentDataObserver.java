/*
 * Any change in the observed dataset resets the landscape fragment's message control;
 * ShowActivityDataObserver makes the same call when its mode is 1.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.database.DataSetObserver;

/*package*/ class ShowFragmentDataObserver extends DataSetObserver {

    final LandscapeShowFragment fragment;

    ShowFragmentDataObserver(LandscapeShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        fragment.resetMsgCtrl();
    }
}
