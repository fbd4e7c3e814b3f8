package com.vv51.mvbox.selfview;

/**
 * 标记接口
 */
public interface EmptyMarker
{

}
