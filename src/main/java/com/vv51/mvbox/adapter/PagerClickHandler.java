/*
 * Relays a tap on a pager page's zoom image to the adapter's PagerClickListener through onPageTap,
 * ignoring which view was tapped.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class PagerClickHandler implements android.view.View.OnClickListener
{
    final PhotoPagerAdapter adapter;

    PagerClickHandler(PhotoPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onPageTap();
    }
}
