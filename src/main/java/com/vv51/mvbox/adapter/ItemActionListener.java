/*
 * Dialog click callback for recommendation rows. It reads the row position from the clicked view's
 * Integer tag and forwards it to the presenter when one is set. It then finishes the dialog
 * activity.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

class ItemActionListener implements ItemClickCallback {
    final EditorRecommendationAdapter adapter;

    ItemActionListener(final EditorRecommendationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(final View view, final BaseFragmentActivity baseFragmentActivity) {
        // The tag must hold an Integer, because unboxing a null tag throws NullPointerException.
        final int intValue = (Integer) view.getTag();
        if (this.adapter.editorListener != null) {
            this.adapter.editorListener.onItemClick(intValue);
        }
        baseFragmentActivity.finish();
    }
}
