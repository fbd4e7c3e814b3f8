/*
 * When the dialog activity is ready, this stores it in slot 0 of the fragment's dialogHolder and
 * then requests the linkman data.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityCallback;
import com.vv51.mvbox.selfview.DialogListViewActivity;

class DialogActivityAttachListener implements ActivityCallback {
    final LinkmanFragment f;

    DialogActivityAttachListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onActivityReady(BaseFragmentActivity activity) {
        // The activity is stored before the request, so that messages 7 and 8 and the group
        // creators find a dialog to update.
        this.f.dialogHolder[0] = (DialogListViewActivity) activity;
        this.f.requestLinkmanData();
    }
}
