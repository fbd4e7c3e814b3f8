/*
 * A Runnable that tells the activity's adapter that its data changed; showList posts it to the
 * list view after each update.
 */
package com.vv51.mvbox.society.editor_recommendation;

class NotifyAdapterTask implements Runnable {
    final SocietyEditorRecommendationActivity activity;

    NotifyAdapterTask(SocietyEditorRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
