package com.vv51.mvbox.util;

/**
 * 获得经验值的行为类型
 */
public enum ExpDataType
{
    /**
     * Sent by ordinal; append new values only.
     */
    NONE, // 不关注或者其它
    MUSIC, // 歌曲
    SONGLIST, // 歌单
    RECORD, // 录制
    SEARCH, // 搜索
    CATEGORY, // 分类
    SINGER; // 歌手
}
