/*
 * Refreshes the preview header count and the select state each time the pager settles on a new
 * page. Scroll callbacks are left empty.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewPage page;

    PreviewPageChangeListener(PreviewPage page) {
        this.page = page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        page.showPhotoState(page.photos.get(position), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
