/*
 * Holds one recent chat partner's id and display name, tied to the list that created it.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

public class RecentUserEntry
{
    public long userId;
    public String userName;
    final RecentUserList owner;

    public RecentUserEntry(RecentUserList owner) {
        this.owner = owner;
    }
}
