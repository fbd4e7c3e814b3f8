/*
 * Click listener whose onClick does nothing, so a view given it has a handler with no effect.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.view.View;

/**
 * 空点击事件
 */
class EmptyClickListener implements View.OnClickListener
{
    final RoomEnterController connector;

    EmptyClickListener(RoomEnterController thiz)
    {
        this.connector = thiz;
    }

    @Override
    public void onClick(View view) {
    }
}
