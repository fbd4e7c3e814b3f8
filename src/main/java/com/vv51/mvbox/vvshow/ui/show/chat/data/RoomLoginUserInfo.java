/*
 * Mutable record of the logged-in user in a room: ids, role, seat, points, coins, nickname, level,
 * manager flag, online flag and badges. setRole is the only setter with side effects, because it
 * derives manager and online from the role. reset returns the identity and score fields to their
 * defaults.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.data;

import com.vv51.mvbox.vvshow.config.ShowConfig;

public class RoomLoginUserInfo {
    /**
     * Numeric fields start at zero and nickname starts empty, which are the same values reset
     * restores.
     */
    long userId = 0;
    long roomId = 0;
    int role = 0;
    int seatIndex = 0;
    long points = 0;
    long coins = 0;
    String nickname = "";
    int level = 0;

    boolean manager = false;
    /**
     * online starts false and badges starts null, so getBadges returns null until setBadges is
     * called.
     */
    boolean online;
    short[] badges;

    /**
     * Clears the identity and score fields only; manager, online and badges keep their current
     * values.
     */
    public void reset() {
        this.userId = 0;
        this.roomId = 0;
        this.role = 0;
        this.seatIndex = 0;
        this.points = 0;
        this.coins = 0;
        this.nickname = "";
        this.level = 0;
    }

    /**
     * Setting the role also overwrites manager and online, so call setManager or setOnline after
     * this if an explicit value must win.
     */
    public void setRole(int value) {
        this.role = value;
        // manager state follows the role's configured abilities
        boolean mgr = ShowConfig.getInstance().getmUserPopdomAbilityConfig().IsManager(role);
        setManager(mgr);
        // Online is true only for role 23; any other role clears it.
        boolean online = false;
        if (this.role == 23) {
            online = true;
        }
        setOnline(online);
    }

    public void setRoomId(long value) {
        this.roomId = value;
    }

    public void setNickname(String name) {
        this.nickname = name;
    }

    public void setManager(boolean value) {
        this.manager = value;
    }

    public void setBadges(short[] badges) {
        // The array reference is stored as given, so later changes the caller makes to that array
        // show up through getBadges.
        this.badges = badges;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setSeatIndex(int index) {
        this.seatIndex = index;
    }

    public void setUserId(long id) {
        this.userId = id;
    }

    public void setOnline(boolean value) {
        this.online = value;
    }

    public int getRole() {
        return this.role;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setPoints(long value) {
        this.points = value;
    }

    public short[] getBadges() {
        return this.badges;
    }

    public void setCoins(long value) {
        this.coins = value;
    }

    public boolean getManager() {
        return this.manager;
    }

    public boolean getOnline() {
        return this.online;
    }
}
