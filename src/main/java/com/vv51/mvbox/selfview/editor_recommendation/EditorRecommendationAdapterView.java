/*
 * Holds both item layouts as its two children and wraps child 0 in a group view and child 1 in a
 * single view. Each bind, position and listener call is sent to both wrappers. Each wrapper hides
 * or shows its own layout based on the sub-message count, so one of the two is visible after
 * bindData. Long presses from both children pass through forwardingListener to the listener set
 * here.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.society.editor_recommendation.RecommendationItem;

import net.m618070.k70e43.R;

public class EditorRecommendationAdapterView extends FrameLayout implements EditorRecommendationItemView {
    private EditorRecommendationItemView groupView;
    private EditorRecommendationItemView singleView;

    private int position;

    OnEditorRecommendationItemViewListener itemViewListener;
    private final OnEditorRecommendationItemViewListener forwardingListener = new ItemViewListenerForwarder(this);

    public EditorRecommendationAdapterView(Context context) {
        super(context);
        inflateItems();
    }

    public EditorRecommendationAdapterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateItems();
    }

    public EditorRecommendationAdapterView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflateItems();
    }

    private void inflateItems() {
        // Inflation order fixes the child indexes that onFinishInflate relies on: the style1
        // layout becomes child 0 and the style2 layout becomes child 1.
        android.view.View.inflate(getContext(), R.layout.item_editor_recommendation_style1, this);
        android.view.View.inflate(getContext(), R.layout.item_editor_recommendation_style2, this);
    }

    @Override
    public View resolveItemView(View chatItemView) {
        // This view is its own root, so it has no subview to resolve.
        return this;
    }

    @Override
    public void bindData(RecommendationItem item) {
        groupView.bindData(item);
        singleView.bindData(item);
    }

    /**
     * Both wrappers are created here, so bindData, setPosition and the listener setter need this
     * to have run first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        groupView = new EditorRecommendationGroupView(getChildAt(0), getContext());
        singleView = new EditorRecommendationSingleView(getChildAt(1), getContext());
    }

    @Override
    public void setOnEditorRecommendationItemViewListener(OnEditorRecommendationItemViewListener listener) {
        this.itemViewListener = listener;

        // The children get the forwarder instead of listener, so the listener field can be swapped
        // later without touching the children.
        groupView.setOnEditorRecommendationItemViewListener(forwardingListener);
        singleView.setOnEditorRecommendationItemViewListener(forwardingListener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        groupView.setPosition(this.position);
        singleView.setPosition(this.position);
    }
}
