/*
 * Contract shared by the editor recommendation views, for picking a root view, binding a
 * recommendation item, setting the long-press listener and setting the item position.
 * BaseEditorRecommendationView calls resolveItemView in its constructor to choose the root its
 * other methods use.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;

import com.vv51.mvbox.society.editor_recommendation.RecommendationItem;

public abstract interface EditorRecommendationItemView {
    public abstract View resolveItemView(View itemView);

    public abstract void bindData(RecommendationItem item);

    public abstract void setOnEditorRecommendationItemViewListener(OnEditorRecommendationItemViewListener listener);

    public abstract void setPosition(int position);
}
