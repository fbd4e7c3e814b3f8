/*
 * Long-press handler for recommendation rows. It builds a chat-dialog view that shows the editor
 * recommendation title and a delete entry tagged with the row position. It then opens the view
 * through NoAnimationDialogActivity, with the adapter's ItemActionListener as the click callback.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

class EditorRecommendationMenuListener implements com.vv51.mvbox.selfview.editor_recommendation.OnEditorRecommendationItemViewListener {
    final EditorRecommendationAdapter adapter;

    EditorRecommendationMenuListener(
            final EditorRecommendationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onItemViewLongClick(final int i, final View view) {
        final View inflate = View.inflate(this.adapter.activity, R.layout.activity_chat_dialog, (ViewGroup) null);
        final View viewById = inflate.findViewById(R.id.tv_chat_dialog_delete);
        viewById.setVisibility(View.VISIBLE);
        // ItemActionListener reads this Integer tag back to learn which row was chosen.
        viewById.setTag(i);
        ((TextView) inflate.findViewById(R.id.tv_chat_dialog_name)).setText((CharSequence) this.adapter.activity.getString(R.string.editor_recommendation_title));
        NoAnimationDialogActivity.showWithView(inflate, new int[]{R.id.tv_chat_dialog_name, R.id.tv_chat_dialog_delete}, this.adapter.itemListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);
        // If the dialog activity fails to start, the stack trace is printed and the failure is
        // otherwise ignored.
        try {
            NoAnimationDialogActivity.start(this.adapter.activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
