/*
 * Ends the feedback screen. A submit posts the entered content to the fragment as message 2058,
 * finishes the activity and sets pageState 2; a cancel only finishes it and sets pageState 3.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

class ActivityFinishCallback implements FeedbackResultListener
{
    final RecordMvFragment owner;

    ActivityFinishCallback(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onCancel(BaseFragmentActivity activity)
    {
        activity.finish();
        owner.pageState = 3;
    }

    @Override
    public void onSubmit(BaseFragmentActivity activity, String content)
    {
        owner.postMessage(2058,content);

        activity.finish();
        owner.pageState = 2;
    }
}
