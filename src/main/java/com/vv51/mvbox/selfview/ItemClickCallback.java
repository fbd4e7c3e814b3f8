/*
 * Receives a clicked view together with the BaseFragmentActivity hosting it.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

public interface ItemClickCallback {
    void onItemClick(View view, BaseFragmentActivity activity);
}
