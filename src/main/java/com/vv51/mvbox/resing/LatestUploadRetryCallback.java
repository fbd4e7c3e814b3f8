package com.vv51.mvbox.resing;

import com.vv51.mvbox.util.ActionListener;

/**
 * Retry from the failure view; loaded is false there, so loadItems re-requests the first page.
 */
class LatestUploadRetryCallback implements ActionListener {
    final LatestUploadPage page;

    LatestUploadRetryCallback(LatestUploadPage paramLatestUploadPage) {
        page = paramLatestUploadPage;
    }

    @Override
    public void onAction() {
        page.loadItems();
    }
}
