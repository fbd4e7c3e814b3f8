/*
 * Routes clicks from the web page header: the back icon finishes the screen, the share icon calls
 * share(), and any other view id is ignored.
 */
package com.vv51.mvbox.util.sharingactivity;

import android.view.View;

import net.m618070.k70e43.R;

class WebPageClickListener
    implements android.view.View.OnClickListener
{

    final WebPageActivity activity;

    WebPageClickListener(WebPageActivity webPageActivity)
    {
        activity = webPageActivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.iv_back:
            activity.finish();
            return;

        case R.id.iv_head_share_image:
            activity.share();
            break;
        }
    }
}
