/*
 * Retry action for a failed first load of LatestUploadPage: it calls that page's loadItems again.
 */
package com.vv51.mvbox.resing;

import com.vv51.mvbox.util.ActionListener;

class LatestUploadRetryCallback implements ActionListener {
    final LatestUploadPage page;

    LatestUploadRetryCallback(LatestUploadPage latestUploadPage) {
        page = latestUploadPage;
    }

    @Override
    public void onAction() {
        page.loadItems();
    }
}
