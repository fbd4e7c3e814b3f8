package com.vv51.mvbox.selfview.gift;

/**
 * 礼物动画监听器
 */
public interface GiftAnimationListener {

    /**
     * 礼物动画结束
     */
    void onAnimationEnd();
}
