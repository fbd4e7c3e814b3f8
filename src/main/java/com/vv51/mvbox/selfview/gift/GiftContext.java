/*
 * Plain holder bundling the activity, gift selection listener and song module for the gift module.
 */
package com.vv51.mvbox.selfview.gift;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;

/**
 * 礼物模块需要的上下文
 */
public class GiftContext {
    public BaseFragmentActivity activity;
    public GiftSelectListener listener;
    public SongBase module;
}
