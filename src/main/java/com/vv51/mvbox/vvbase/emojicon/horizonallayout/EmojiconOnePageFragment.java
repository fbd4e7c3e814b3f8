/*
 * Shows one page of emoticons as a grid and reports taps to the host, which must be an Activity or
 * parent fragment implementing both the emoticon-click and backspace-click listeners. The
 * constructor checks the index range and stores every setting both in fields and in an arguments
 * bundle; onCreateView reloads the fields from that bundle, so a fragment rebuilt through the
 * no-argument constructor shows the same page. The grid's EmojiconOnePageAdapter reads the fields
 * directly, while the click handler here turns a tapped cell back into a data index or a backspace
 * event. Listener references live only between onAttach and onDetach.
 */
package com.vv51.mvbox.vvbase.emojicon.horizonallayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vv51.mvbox.vvbase.emojicon.OnEmojiconBackspaceClickedListener;
import com.vv51.mvbox.vvbase.emojicon.OnEmojiconClickedListener;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

import java.util.Arrays;

import net.m618070.k70e43.R;

public class EmojiconOnePageFragment extends Fragment {
    int mStart = 0;  // the first emoticon for current page
    int mEnd = 0;	 // the end index of current page
    int mEmotionsPerPage = 0;   // numbers of emoticons per page
    private int mNumColumns = 0;   // emoticons per row
    private int mNumRows = 0;	   // emoticons per column
    /**
     * The full emoticon array shared by all pages, not just this page's slice; mStart and mEnd
     * select the slice.
     */
    Emojicon[] mData;
    /**
     * When true the grid has mEmotionsPerPage + 1 cells and the last one acts as backspace.
     */
    boolean mLastIsBackspace;
    int mItemLayoutId;

    OnEmojiconClickedListener mOnEmojiconClickedListener;
    OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;

    /**
     * Needed so the framework can recreate the fragment; the values then come from the arguments
     * bundle in onCreateView.
     */
    public EmojiconOnePageFragment() {

    }

    /**
     * one page data
     *
     * @param data            all emoticons
     * @param start           start emoticons index for current page
     * @param end             end emoticons index for current page
     * @param emotionsPerPage numbers of emoticons per page
     * @param numColumns      emoticons per row
     * @param lastIsBackspace whether the last cell is a backspace button
     * @param itemLayoutId    layout of one grid item
     */
    public EmojiconOnePageFragment(Emojicon[] data, int start, int end, int emotionsPerPage, int numColumns,
                                   boolean lastIsBackspace, int itemLayoutId) {
        // Rejects null data, a non-positive page size or column count, negative indexes, and a
        // start index after the end index.
        if (data == null || emotionsPerPage <= 0 || numColumns <= 0 || start < 0 || end < 0 || start > end
                || data.length < end) {
            throw new IllegalArgumentException("EmojiconOnePageFragment construct "
                    + "Emojicon[] data, int start, int end params error"
                    + EmojiconOnePageFragment.class.getSimpleName());
        }
        mData = data;
        mStart = start;
        mEnd = end;
        mEmotionsPerPage = emotionsPerPage;
        mNumColumns = numColumns;
        mLastIsBackspace = lastIsBackspace;
        mItemLayoutId = itemLayoutId;

        // Putting the values in the arguments bundle is what lets a recreated fragment, whose
        // fields start at their defaults, rebuild the same page.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mData", mData);
        bundle.putInt("mStart", mStart);
        bundle.putInt("mEnd", mEnd);
        bundle.putInt("mEmotionsPerPage", mEmotionsPerPage);
        bundle.putInt("mNumColumns", mNumColumns);
        bundle.putBoolean("mLastIsBackspace", mLastIsBackspace);
        bundle.putInt("mItemLayoutId", mItemLayoutId);

        setArguments(bundle);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The click listener is looked up on the Activity first and then on the parent fragment;
        // if neither implements it, attaching fails with an exception.
        if (activity instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) activity;
        } else if (getParentFragment() instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface " + OnEmojiconClickedListener
                    .class.getSimpleName());
        }

        // The backspace listener follows the same lookup order and also throws when no host
        // implements it, so a host must implement both interfaces even when no backspace cell is
        // shown.
        if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getActivity();
        } else if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + OnEmojiconBackspaceClickedListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.emojicon_horizonallayout_grid, container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.emojiGridView);

        // When arguments exist they overwrite whatever the fields held, so the bundle is the
        // source of the page's settings here.
        if (getArguments() != null) {
            // a restored array may come back as Object[], so copy it into an Emojicon[]
            Object[] serialized = (Object[]) getArguments().getSerializable("mData");
            // The copy checks each element's type, so a non-Emojicon element throws
            // ArrayStoreException instead of failing later in the adapter.
            mData = Arrays.asList(serialized).toArray(new Emojicon[serialized.length]);

            mStart = getArguments().getInt("mStart");
            mEnd = getArguments().getInt("mEnd");
            mEmotionsPerPage = getArguments().getInt("mEmotionsPerPage");
            mNumColumns = getArguments().getInt("mNumColumns");
            mLastIsBackspace = getArguments().getBoolean("mLastIsBackspace");
            mItemLayoutId = getArguments().getInt("mItemLayoutId");
        }

        gridView.setNumColumns(mNumColumns);
        // A transparent selector removes the default highlight drawn behind a pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(new EmojiconOnePageAdapter(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the adapter: with mStart 20, tapping position 3 picks mData[23];
                // taps on blank cells past mEnd do nothing.
                int index = mStart + position;
                if (mLastIsBackspace) {
                    // The backspace cell sits at position mEmotionsPerPage, just after the last
                    // emoticon slot, so it is tested before the index check.
                    if (position == mEmotionsPerPage) {
                        mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(view);
                    } else {
                        if (index <= mEnd) {
                            mOnEmojiconClickedListener.onEmojiconClicked(mData[index]);
                        }
                    }
                } else {
                    if (index <= mEnd) {
                        mOnEmojiconClickedListener.onEmojiconClicked(mData[index]);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the host references means the fragment keeps no hold on its Activity or parent
        // after detaching; onAttach sets them again on the next attach.
        mOnEmojiconClickedListener = null;
        mOnEmojiconBackspaceClickedListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same keys as the arguments bundle, so both bundles describe the page the
        // same way.
        outState.putSerializable("mData", mData);
        outState.putInt("mStart", mStart);
        outState.putInt("mEnd", mEnd);
        outState.putInt("mEmotionsPerPage", mEmotionsPerPage);
        outState.putInt("mNumColumns", mNumColumns);
        outState.putBoolean("mLastIsBackspace", mLastIsBackspace);
        outState.putInt("mItemLayoutId", mItemLayoutId);
    }
}
