/*
 * Feed type codes 1 and 2; FeedLoader starts with TYPE_TWO.
 */
package com.vv51.mvbox.society.paging;

/**
 * 定义页面type
 */
public class PageType {
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
}
