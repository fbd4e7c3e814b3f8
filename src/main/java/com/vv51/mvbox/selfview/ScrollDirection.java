package com.vv51.mvbox.selfview;

/**
 * 滚动的方向
 *
 */
enum ScrollDirection
{
    /**
     * 向上滚动
     */
    UP,
    /**
     * 向下滚动
     */
    DOWN,
    /**
     * 没有变化
     */
    NOMAL;
}
