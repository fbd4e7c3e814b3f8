/*
 * Orders SpaceUser objects by pinyin code, ignoring case, and logs each result. compare casts both
 * arguments, so only SpaceUser values can be sorted with it.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.module.SpaceUser;

import java.util.Comparator;

class SpaceUserNameComparator implements Comparator {
    final LinkmanFragment f;

    SpaceUserNameComparator(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByName((SpaceUser) first, (SpaceUser) second);
    }

    public int compareByName(SpaceUser user1, SpaceUser user2) {
        // For example, "abc" against "ABD" compares as "abc" against "abd", which is negative, so
        // user1 sorts first.
        int ret = user1.getPinyinCode().compareToIgnoreCase(user2.getPinyinCode());
        this.f.logger.info("compare ret:" + ret);
        return user1.getPinyinCode().compareToIgnoreCase(user2.getPinyinCode());
    }
}
