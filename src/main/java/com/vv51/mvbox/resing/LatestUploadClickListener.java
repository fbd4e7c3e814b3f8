/*
 * Handles clicks on the latest-upload load-more button: online, it posts 5037 with the count of
 * items already held unless a request is pending; offline, it shows a short network-failure toast.
 */
package com.vv51.mvbox.resing;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class LatestUploadClickListener implements View.OnClickListener
{
    final LatestUploadPage page;

    LatestUploadClickListener(LatestUploadPage latestUploadPage) {
        page = latestUploadPage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.semi_wait_chorus_btn:
                if (page.networkChecker.isConnected())
                {
                    // The requesting flag blocks repeat clicks until LatestUploadPage clears it
                    // when a non-initial result arrives.
                    if (!page.requesting)
                    {
                        page.requesting = true;
                        page.postMessage(5037, page.items.size(), false);
                    }
                }
                else
                {
                    ToastUtils.showToast(page.activity, page.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }
}
