/*
 * Opens the sender's space when the user taps a row of the received-flowers list.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.FlowerReceiveInfo;

class FlowerReceiveItemClickListener implements AdapterView.OnItemClickListener
{
    final FlowerReceiveActivity activity;


    FlowerReceiveItemClickListener(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    /**
     * The position passed in counts the header row. For example, position 1, the first data row,
     * reads index 0 of receivedFlowers.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 列表带有表头，位置需减一
        FlowerReceiveInfo workInfo = activity.receivedFlowers.get(position - 1);
        activity.openSenderSpace(workInfo);
    }
}
