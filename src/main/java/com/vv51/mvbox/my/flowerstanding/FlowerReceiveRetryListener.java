/*
 * Repeats the received-flowers request when the error view's retry action fires, and leaves
 * listOffset and isRefreshing as they were.
 */
package com.vv51.mvbox.my.flowerstanding;

import com.vv51.mvbox.util.ActionListener;

class FlowerReceiveRetryListener implements ActionListener
{
    final FlowerReceiveActivity activity;


    FlowerReceiveRetryListener(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onAction()
    {
        activity.requestFlowers();
    }
}
