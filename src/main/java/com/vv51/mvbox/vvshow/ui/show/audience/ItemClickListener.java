/*
 * Receives a chosen user item with its view, id, name, type code and index, plus four argumentless
 * notifications.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

//监听接口
public interface ItemClickListener {
    public void onItemSelected(View view, long userId, String userName, int typeCode, int selIndex);

    void onOpen();

    void onClose();

    void onReset();

    void onFinish();
}
