/*
 * Bundle keys that SocietyArgs.fromBundle reads the user id, keyword and relation from.
 */
package com.vv51.mvbox.society.paging;

public class ArgKeys {

    public static String KEY_USER_ID = "userID";
    public static String KEY_KEYWORD = "wd";
    public static String KEY_RELATION = "relation";
}
