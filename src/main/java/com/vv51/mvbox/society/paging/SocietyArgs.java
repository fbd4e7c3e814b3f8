/*
 * Carries society-page arguments read from a Bundle: user id, keyword and relation, plus a page
 * and a page size kept in code.
 */
package com.vv51.mvbox.society.paging;

import android.os.Bundle;

public class SocietyArgs {


    String userId = "";
    String keyword = "";
    int relation = 2;
    int page = 0;
    /**
     * Fixed at 10: there is no setter, and fromBundle does not set it.
     */
    int pageSize = 10;

    public static SocietyArgs fromBundle(Bundle bundle) {
        SocietyArgs args = new SocietyArgs();
        // Bundle.getInt returns 0 for a missing key, which replaces the default relation 2;
        // getString returns null, which replaces the empty strings.
        args.setRelation(bundle.getInt(ArgKeys.KEY_RELATION));
        args.setUserId(bundle.getString(ArgKeys.KEY_USER_ID));
        args.setKeyword(bundle.getString(ArgKeys.KEY_KEYWORD));
        return args;
    }

    public String getUserId() {
        return userId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getRelation() {
        return relation;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
