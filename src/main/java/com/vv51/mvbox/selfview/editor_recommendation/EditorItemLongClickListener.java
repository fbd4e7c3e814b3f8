/*
 * Passes a long press on to the owner's item listener, with the position set through setPosition,
 * and returns false.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;

class EditorItemLongClickListener implements View.OnLongClickListener {
    final BaseEditorRecommendationView owner;

    EditorItemLongClickListener(BaseEditorRecommendationView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // The owner's listener must be set before any long press, because it is not null-checked.
        owner.itemViewListener.onItemViewLongClick(owner.position, owner.itemView);
        return false;
    }
}
