/*
 * Feeds a ViewPager with the chat pages supplied by ChatInteractionFragment and builds their tab
 * titles. Each page's own view serves as the page key: it is added to the container in
 * instantiateItem and removed in destroyItem. Titles for position 2 and above include live counts,
 * read from the room's user list and mic queue each time the pager asks for a title.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.vvshow.ui.show.chat.MicQueue;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomUserManager;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;

import java.util.List;

import net.m618070.k70e43.R;

class TabPagerAdapter
        extends PagerAdapter {

    final ChatInteractionFragment fragment;
    RoomUserManager audienceList = null;
    MicQueue micSeatList = null;
    private final int pageCount = 4;
    private List<ChatPage> pages;

    public TabPagerAdapter(ChatInteractionFragment fragment, List list) {
        this.fragment = fragment;

        // The list is kept by reference, so getCount follows its current size; the pager must be
        // notified whenever the list changes.
        this.pages = list;
        ShowRoomDataCenter datacenter = fragment.viewModel.getShowManager();
        this.audienceList = datacenter.getAllDataSet();
        this.micSeatList = datacenter.getRoomData();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return this.pages.size();
    }

    /**
     * Positions 0 and 1 show the fragment's chat titles, position 2 the audience title, and every
     * other position the mic-queue title. A null title yields an empty title with no count; for
     * example, a set audienceTitle with 12 users gives that title followed by "(12)".
     */
    public CharSequence getPageTitle(int position) {
        String title = "";

        if (position == 0) {
            title = fragment.publicChatTitle == null ? "" : fragment.publicChatTitle;
        }
        else if (1 == position) {
            title = (fragment.privateChatTitle == null) ? "" : fragment.privateChatTitle;
        }
        else if (2 == position) {
            fragment.getString(R.string.ui_show_audience);
            title = (fragment.audienceTitle == null) ? "" : (fragment.audienceTitle + "(" + Integer.toString(this.audienceList.getUsers()
                    .size()) + ")");
        }
        else {
            fragment.getString(R.string.ui_show_micseq);
            title = (fragment.micSeqTitle == null) ? "" : (fragment.micSeqTitle + "(" + Integer.toString(this.micSeatList.getEntries()
                    .size()) + ")");
        }

        return title;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is returned as the key, which lets isViewFromObject match pages by
        // identity.
        container.addView(((ChatPage) this.pages.get(position)).getView());
        return ((ChatPage) this.pages.get(position)).getView();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
