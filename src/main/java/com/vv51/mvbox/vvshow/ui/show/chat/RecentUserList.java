/*
 * Keeps a most-recent-first list of chat partners with no repeated ids. It asks the formatter
 * which id is the current user and what display name each partner has, so setFormatter must be
 * called before addRecentUser.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import java.util.ArrayList;

public class RecentUserList
{
    private ArrayList<RecentUserEntry> entries = null;
    private ChatMsgFormatter chatFormatter = null;

    public ArrayList<RecentUserEntry> getEntries() {
        return entries;
    }

    public RecentUserList() {
        entries = new ArrayList<RecentUserEntry>();
    }

    /**
     * Records the other party: secondId unless it equals the self id, in which case tertiaryId.
     * With self id 5, (5, 9) records 9 and (4, 9) records 4. Nothing is recorded when either id is
     * 0. Otherwise any earlier entry for that id is removed and the new one is put at the front.
     */
    public void addRecentUser(long secondId,long tertiaryId) {
        long userId = 0;

        if (secondId != chatFormatter.getSelfUserId()) {
            userId = secondId;
        } else {
            userId = tertiaryId;
        }

        if (tertiaryId != 0 && secondId != 0) {
            int idx_tobe_removed = -1;
            idx_tobe_removed = findByID(userId);

            if (-1 != idx_tobe_removed) {
                entries.remove(idx_tobe_removed);
            }

            RecentUserEntry newuser = new RecentUserEntry(this);

            newuser.userId = userId;
            newuser.userName = chatFormatter.getDisplayName(userId);

            entries.add(0, newuser);
        }
    }

    public void setFormatter(ChatMsgFormatter chatFormatter) {
        this.chatFormatter = chatFormatter;
    }

    public void clearEntries() {
        this.entries.clear();
    }

    /**
     * Scans linearly and returns the index of the first entry with a matching id, or -1 if there
     * is none.
     */
    private int findByID(long userId) {

        int idx_to_be_removed = -1;

        for (int i = 0; i < entries.size(); i++) {
            RecentUserEntry userEntry = entries.get(i);

            if (userEntry.userId == userId) {
                idx_to_be_removed = i;
                break;
            }
        }

        return idx_to_be_removed;
    }
}
