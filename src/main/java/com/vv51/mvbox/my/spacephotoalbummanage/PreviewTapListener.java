/*
 * Toggles the preview's header and operation bars on a tap. They hide only when both are visible;
 * any other combination makes both visible again.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import com.vv51.mvbox.adapter.PagerClickListener;

class PreviewTapListener implements PagerClickListener {
    final PreviewPage page;

    PreviewTapListener(PreviewPage page) {
        this.page = page;
    }

    @Override
    public void onPageTap() {
        if (page.headerBar.getVisibility() == View.VISIBLE && page.operationBar.getVisibility() == View.VISIBLE) {
            page.headerBar.setVisibility(View.GONE);
            page.operationBar.setVisibility(View.GONE);
        } else {
            page.headerBar.setVisibility(View.VISIBLE);
            page.operationBar.setVisibility(View.VISIBLE);
        }
    }
}
