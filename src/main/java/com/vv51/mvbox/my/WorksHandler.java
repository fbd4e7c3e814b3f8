/*
 * Applies the works screen's network results on the thread this handler was created on. Message 0
 * merges fetched works into the adapter's list and 2 resets both pull views. Messages 3, 4 and 5
 * report a timeout, a network failure and other errors, and 6 reports a delete. Response listeners
 * send these codes from their callbacks, so all list and view changes happen here.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class WorksHandler
extends Handler {

    final MyWorksActivity activity;

    WorksHandler(MyWorksActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.logger.info("Handle message.");
        switch (message.what) {
            case 0:
                // obj comes from clearBeforeAdd in WorksListResponseListener. True replaces
                // worksList with displayedWorksList; false appends displayedWorksList to what is
                // already there.
                if ((boolean) message.obj) {
                    activity.worksList.clear();
                    activity.worksList.addAll(activity.displayedWorksList);
                } else {
                    activity.worksList.addAll(activity.displayedWorksList);
                }
                activity.worksAdapter.notifyDataSetChanged();
                // A clickedPosition of -1 means there is no row to scroll back to. The retry
                // callbacks and the pull-down load set it to -1 before reloading.
                if (activity.clickedPosition > -1) {
                    activity.worksListView.setSelection(activity.clickedPosition);
                }
                // The empty view depends on the adapter's count after the merge. For example, a
                // reload that returns no works shows the empty-works layout.
                if (activity.worksAdapter.getCount() == 0) {
                    CheckViewHelper.showWorksEmpty(activity, activity.contentLayout, true);
                } else {
                    CheckViewHelper.hideCheckView(activity.contentLayout);
                }
                activity.toggleLoading(true);
                break;
            case 2:
                activity.pullToRefreshView.resetHeader();
                activity.pullToRefreshView.resetFooter();
                break;
            case 3:
                activity.toggleLoading(true);
                activity.progressBar.setVisibility(View.GONE);
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                // The retry panel replaces the content only when the list is empty; when works are
                // already shown, the toast alone reports the timeout.
                if (activity.worksList.size() == 0) {
                    CheckViewHelper.showNetworkFailure(activity, activity.contentLayout,
                            new RetryOnTimeoutCallback(this));
                }
                break;
            case 4:
                activity.toggleLoading(true);
                activity.progressBar.setVisibility(View.GONE);
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                if (activity.worksList.size() == 0) {
                    CheckViewHelper.showNetworkFailure(activity, activity.contentLayout, 
                            new RetryOnFailureCallback(this));
                }
                break;
            case 5:
                ToastUtils.showToast(activity, activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                activity.toggleLoading(true);
                activity.progressBar.setVisibility(View.GONE);
                break;
            case 6:
                if ((boolean) message.obj) {
                    ToastUtils.showToast(activity, activity.getString(R.string.delete_work_success),
                            Toast.LENGTH_SHORT);
                    // arg1 holds the row position set by DeleteWorkResponseListener. This case
                    // hides the progress bar only on failure.
                    activity.deleteItem(message.arg1);
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.delete_work_failed),
                            Toast.LENGTH_SHORT);
                    activity.progressBar.setVisibility(View.GONE);
                }
            default:
                break;
        }
    }
}
