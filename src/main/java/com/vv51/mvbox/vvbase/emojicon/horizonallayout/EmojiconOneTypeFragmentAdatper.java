/*
 * Feeds a ViewPager with one EmojiconOnePageFragment per page of a single emoticon array. The
 * caller supplies the page count, the page size and the layout settings. Each page's index range
 * is worked out from its position and clamped to the array's end, and all pages receive the same
 * full array together with their own range.
 */
package com.vv51.mvbox.vvbase.emojicon.horizonallayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

public class EmojiconOneTypeFragmentAdatper extends FragmentStatePagerAdapter {
    private int mPages = 0;
    private int mEmotionsPerPage = 0;
    private int mNumColumns = 0;
    private boolean mLastIsBackspace;
    private int mItemLayoutId;
    Emojicon[] mData;

    public EmojiconOneTypeFragmentAdatper(FragmentManager fm, Emojicon[] data,
                                          int pages, int perPages, int columns,
                                          boolean lastIsBackspace, int itemLayoutId) {
        super(fm);

        mData = data;
        mPages = pages;
        mEmotionsPerPage = perPages;
        mNumColumns = columns;
        mLastIsBackspace = lastIsBackspace;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // The page count is taken as given, not worked out from the data; it must not exceed
        // ceil(mData.length / mEmotionsPerPage), or a page's start passes its end and the page
        // fragment's constructor throws.
        return mPages;
    }


    @Override
    public Fragment getItem(int position) {
        // Both ends of the range are inclusive: with 20 per page and 45 emoticons, page 2 gets
        // start 40 and end 59, then clamped to 44.
        int start = position * mEmotionsPerPage;
        int end = (position + 1) * mEmotionsPerPage - 1;

        if (end >= mData.length) {
            end = mData.length - 1;
        }

        // A fresh fragment is built each time the pager asks for a page, and it carries its
        // settings in its own arguments bundle.
        EmojiconOnePageFragment fragment =
                new EmojiconOnePageFragment(mData, start, end, mEmotionsPerPage, mNumColumns,
                        mLastIsBackspace, mItemLayoutId);
        return fragment;
    }
}
