/*
 * Callbacks from the gift panel: one when it closes, one per gift selection.
 */
package com.vv51.mvbox.selfview.gift;

import com.vv51.mvbox.discover.header.CountStatus;

/**
 * 礼物界面监听器
 */
public interface GiftSelectListener {

    void onPanelClosed();

    // 选择礼物事件
    void onGiftSelected(CountStatus countStatus);
}
