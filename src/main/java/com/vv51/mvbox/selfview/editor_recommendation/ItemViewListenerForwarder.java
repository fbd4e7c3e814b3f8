/*
 * Passes long presses from the group and single views to the owning adapter view's current
 * itemViewListener.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;

class ItemViewListenerForwarder implements OnEditorRecommendationItemViewListener {
    final EditorRecommendationAdapterView owner;

    ItemViewListenerForwarder(EditorRecommendationAdapterView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemViewLongClick(int position, View itemView) {
        // Reads the owner's field at each call, so it uses whatever listener was set most
        // recently, and it must not be null.
        owner.itemViewListener.onItemViewLongClick(position, itemView);
    }
}
