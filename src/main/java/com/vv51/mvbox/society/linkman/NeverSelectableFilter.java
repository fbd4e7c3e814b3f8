/*
 * An index test that returns false for every value, so no index ever passes it.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.selfview.IndexPredicate;

class NeverSelectableFilter implements IndexPredicate {
    final LinkmanGroupManagementActivity activity;

    NeverSelectableFilter(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(int value) {
        return false;
    }
}
