/*
 * Callback for a long press on an editor recommendation item, with the item's position and root
 * view.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;

public abstract interface OnEditorRecommendationItemViewListener {
    public abstract void onItemViewLongClick(int position, View itemView);
}
