/*
 * Callback the photo pager invokes when a page is tapped.
 */
package com.vv51.mvbox.adapter;

public interface PagerClickListener
{
    public void onPageTap();
}
