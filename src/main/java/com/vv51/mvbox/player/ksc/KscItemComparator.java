/*
 * Orders lyric items by ascending start time by subtracting start times; KscUtil.sortItems sorts
 * with it.
 */
package com.vv51.mvbox.player.ksc;

import java.util.Comparator;

class KscItemComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        KscItem item1 = (KscItem) obj1;
        KscItem item2 = (KscItem) obj2;
        return item1.getStartTime() - item2.getStartTime();
    }

}
