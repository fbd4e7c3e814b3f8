/*
 * Keeps an ordered list of room users and updates it from room-server events: entries, exits, user
 * lists, mutes, hiding, manager changes and speaking state. Each handler builds or finds a
 * UserFlags record, places it in compareUsers order through upsertUser or refreshUser, and then
 * calls notifyDataChanged so registered observers reload. In admin mode only managers are admitted
 * and no per-user callbacks fire; in view mode every user is kept and each insert is pushed to the
 * MicQueue callback and the WheatOnlineDataSet listener. Admin-mode promotions copy users from a
 * parent manager, which must be set through setParent or those promotions are dropped.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.config.ShowConfig;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.vvim.roomcon.STRU_CL_CRS_1v1_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ENTER_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_EXIT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_FORBIDDEN_MSG_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_CONVERT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_HIDE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_INFO;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_STATE_ID;

import java.util.ArrayList;
import java.util.HashMap;

public class RoomUserManager extends UserListObservable {
    /**
     * These are the values compared against mode; MODE_VIEW is the default of the mode field.
     */
    public static int MODE_ADMIN = 1;
    public static int MODE_VIEW = 2;
    /**
     * This field is static, so each constructor call overwrites the value for every instance.
     */
    private static String roomId = null;
    /**
     * This is the sentinel the index lookups return when no user matches.
     */
    private static int invalidIndex = -1;

    private int mode = MODE_VIEW;
    /**
     * Events whose chatroom id differs from this value are dropped by onEnterRoom and
     * onUserInfoList; it stays 0 until setChatroomId is called.
     */
    private long chatroomId;
    private MicQueue callback;
    private ArrayList<UserFlags> users;
    private ArrayList<UserFlags> pendingUsers;
    /**
     * Every insert records the user's nickname here by user id, and removals never touch it, so
     * getNickname still answers for users who have left until clear runs.
     */
    private HashMap<Long, String> nicknames;
    /**
     * This is the source list for admin-mode promotions in onManagerConvert and onRoomManager.
     */
    private RoomUserManager parent;
    private WheatOnlineDataSet listener;

    public RoomUserManager(String id) {
        roomId = id;
        chatroomId = 0;
        callback = null;
        users = new ArrayList<UserFlags>();
        pendingUsers = new ArrayList<UserFlags>();
        nicknames = new HashMap<Long, String>();
    }

    /**
     * Orders users by descending height, then ascending depth, then ascending sequence; a negative
     * result puts user1 first. For example, heights 5 and 3 give -1, so the height-5 user leads;
     * equal heights with depths 10 and 20 also give -1.
     */
    private int compareUsers(UserFlags user1, UserFlags user2) {
        int diff = -1;
        int height1 = user1.getHeight();
        int height2 = user2.getHeight();

        if (height1 < height2) {
            diff = 1;
        } else if (height1 == height2) {
            if (user1.getDepth() > user2.getDepth()) {
                return 1;
            } else if (user1.getDepth() < user2.getDepth()) {
                return -1;
            }

            if (user1.getSequence() > user2.getSequence()) {
                return 1;
            } else if (user1.getSequence() < user2.getSequence()) {
                return -1;
            }

            diff = 0;
        }

        return diff;
    }

    private void putNickname(long userId, String nickname) {
        nicknames.put(new Long(userId), nickname);
    }

    /**
     * Drops the old entry at index so the new object takes its sorted place; an out-of-range index
     * skips the removal and only inserts.
     */
    private void reinsertUser(UserFlags user, int index) {
        if (index >= 0 && index < users.size()) {
            users.remove(index);
        }

        insertSorted(user);
    }

    /**
     * Scans for the first entry the new user sorts strictly before, so equal-ranked users go after
     * existing ones; if there is no such entry, the user is appended. The scan is linear in the
     * list size.
     */
    private void insertSorted(UserFlags user) {
        int size = users.size();
        for (int i = 0; i < users.size(); i++) {
            if (compareUsers(user, users.get(i)) < 0) {
                size = i;
                break;
            }
        }

        putNickname(user.getSequence(), user.getText());
        users.add(size, user);
        notifyUserAdded(user);
    }

    /**
     * Matches on sequence, so an incoming record replaces the stored one for the same user instead
     * of adding a duplicate.
     */
    private void upsertUser(UserFlags user) {
        int index = indexOfUser(user);
        if (index != invalidIndex) {
            reinsertUser(user, index);
        } else {
            insertSorted(user);
        }
    }

    private int indexOfUser(UserFlags user) {
        int index = invalidIndex;

        long userId = user.getSequence();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getSequence() == userId) {
                return i;
            }
        }

        return index;
    }

    /**
     * Removes by id without notifying and without touching nicknames; callers notify only when
     * this returns true.
     */
    private boolean removeUserById(long userId) {
        boolean removed = false;

        int index = indexOfUserId(userId);
        if (index != invalidIndex) {
            users.remove(index);
            removed = true;
        }

        return removed;
    }

    /**
     * Unlike indexOfUser, this lookup skips null entries.
     */
    private int indexOfUserId(long userId) {
        int index = invalidIndex;

        for (int i = 0; i < users.size(); i++) {
            UserFlags user = users.get(i);
            if (user != null && user.getSequence() == userId) {
                return i;
            }
        }

        return index;
    }

    /**
     * Runs only in view mode, so admin-mode inserts never reach the callback or the listener.
     */
    private void notifyUserAdded(UserFlags user) {
        if (MODE_VIEW == mode) {
            if (callback != null) {
                callback.updateInfo(user);
            }
            if (listener != null) {
                listener.updateSpeakerUser(user);
            }
        }
    }

    /**
     * Empties users and nicknames and notifies observers; mode, chatroom id, parent, callback and
     * listener are kept.
     */
    public void clear() {
        nicknames.clear();
        users.clear();
        notifyDataChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setChatroomId(long chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setParent(RoomUserManager parent) {
        this.parent = parent;
    }

    /**
     * Users not already in the list are ignored, so this method never adds anyone.
     */
    public void updateUser(UserFlags user) {
        if (getUserById(user.getSequence()) != null) {
            upsertUser(user);
            notifyDataChanged();
        }
    }

    public void setCallback(MicQueue callback) {
        this.callback = callback;
    }

    public void setListener(WheatOnlineDataSet listener) {
        this.listener = listener;
    }

    /**
     * On result 1, marks the requesting user as speaking, and the target user too if present;
     * nothing changes if the requester is unknown.
     */
    public void onOneToOneResult(STRU_CL_CRS_1v1_RS info) {
        if (1 == info.getMiResult()) {
            UserFlags user = getUserById(info.getMi64UserId());
            if (user != null) {
                user.setSpeaking(true);
                UserFlags dstUser = getUserById(info.getMi64DstUserId());
                if (dstUser != null) {
                    dstUser.setSpeaking(true);
                }
                notifyDataChanged();
            }
        }
    }

    public void onEnterRoom(STRU_CL_CRS_ENTER_ROOM_ID info) {
        if (chatroomId != info.getMlChatroomID()) {
            return;
        }

        // In admin mode only users with manager rights are stored; view mode stores everyone.
        boolean isManager = ShowConfig.getInstance().getmUserPopdomAbilityConfig().IsManager(info.getMiUserPopdom());
        if (MODE_VIEW != mode) {
            if (!isManager) {
                return;
            }
        }

        // Height holds the order value and depth holds the enter time; these two fields drive
        // compareUsers.
        UserFlags user = new UserFlags();
        user.setSequence(info.getMi64UserID());
        user.setText(info.getMacNickName());
        user.setKind(info.getMwPhotoNum());
        user.setTypeCode(info.getMiUserPopdom());
        user.setBuffer(info.getMuszRole());
        user.setWidth(info.getMiRoleLeve());
        user.setHeight(info.getMiOrder());
        user.setDepth(info.getMiEnterTime());
        user.setFlags(info.getMlUserState());
        user.setBeta(info.getMbyUserLanguage());
        user.setOffsetX(info.getMiPropID());
        user.setOffsetY(info.getMiSceneID());

        upsertUser(user);
        notifyDataChanged();
    }

    public void onExitRoom(STRU_CL_CRS_EXIT_ROOM_ID info) {
        if (removeUserById(info.getMi64UserID())) {
            notifyDataChanged();
        }
    }

    /**
     * On result 1, toggles a mute bit on the target: FLAG_1 for public chat and FLAG_20 for
     * private. Operate 0 sets the bit and 1 clears it; other values leave the flags unchanged but
     * still refresh and notify.
     */
    public void onForbiddenMsg(STRU_CL_CRS_FORBIDDEN_MSG_ID info) {

        if (1 == info.getMiResult()) {
            UserFlags user = getUserById(info.getMi64DestUserId());
            if (user != null) {
                if (false == info.getMbPrivate()) {
                    if (info.getMiOperate() == 0) {
                        user.setFlags(user.getFlags() | UserFlags.FLAG_1);
                    } else if (info.getMiOperate() == 1) {
                        user.setFlags(user.getFlags() & ~UserFlags.FLAG_1);
                    }
                } else if (true == info.getMbPrivate()) {
                    if (info.getMiOperate() == 0) {
                        user.setFlags(user.getFlags() | UserFlags.FLAG_20);
                    } else if (info.getMiOperate() == 1) {
                        user.setFlags(user.getFlags() & ~UserFlags.FLAG_20);
                    }
                }
                // refreshUser reinserts the same object, which in view mode fires the per-user
                // callbacks for the changed user.
                refreshUser(user);
                notifyDataChanged();
            }
        }
    }

    /**
     * In admin mode, oper 1 copies the user object from parent into this list, so both lists share
     * it, and oper 2 removes the user. In view mode only the stored user's type code is updated to
     * the new popdom.
     */
    public void onManagerConvert(STRU_CL_CRS_MANAGER_CONVERT_RS info) {
        if (info.getMiResult() == 1) {
            if (mode == MODE_ADMIN) {
                if (info.getMbyOper() == 1) {
                    if (parent != null) {
                        UserFlags user = parent.getUserById(info.getMi64UserId());
                        if (user != null) {
                            upsertUser(user);
                            notifyDataChanged();
                        }
                    }
                } else if (info.getMbyOper() == 2) {
                    if (removeUserById(info.getMi64UserId())) {
                        notifyDataChanged();
                    }
                }
            } else if (mode == MODE_VIEW) {
                UserFlags user = getUserById(info.getMi64UserId());
                if (user != null) {
                    user.setTypeCode(info.getMiPopdom());
                    notifyDataChanged();
                }
            }
        }
    }

    /**
     * On result 1, oper 0 sets FLAG_2 and oper 1 clears it.
     */
    public void onManagerHide(STRU_CL_CRS_MANAGER_HIDE_RS info) {
        if (1 == info.getMiResult()) {
            UserFlags user = getUserById(info.getMi64UserId());
            if (user != null) {
                if (info.getMbyOper() == 0) {
                    user.setFlags(user.getFlags() | UserFlags.FLAG_2);
                } else if (info.getMbyOper() == 1) {
                    user.setFlags(user.getFlags() & ~UserFlags.FLAG_2);
                }
                refreshUser(user);
                notifyDataChanged();
            }
        }
    }

    /**
     * Admin mode follows the same flow as onManagerConvert. In view mode, operator 1 stores the
     * new level as the type code and operator 2 resets it to 10.
     */
    public void onRoomManager(STRU_CL_CRS_ROOM_MANAGER_RS info) {
        if (info.getMiResult() == 1) {
            if (mode == MODE_ADMIN) {
                if (info.getMiOperator() == 1) {
                    if (parent != null) {
                        UserFlags user = parent.getUserById(info.getMi64UserId());
                        if (user != null) {
                            upsertUser(user);
                            notifyDataChanged();
                        }
                    }
                } else if (info.getMiOperator() == 2) {
                    if (removeUserById(info.getMi64UserId())) {
                        notifyDataChanged();
                    }
                }
            } else if (mode == MODE_VIEW) {
                UserFlags user = getUserById(info.getMi64UserId());
                if (user != null) {
                    if (info.getMiOperator() == 1) {
                        user.setTypeCode(info.getMiLevel());
                    } else if (info.getMiOperator() == 2) {
                        user.setTypeCode(10);
                    }

                    notifyDataChanged();
                }
            }
        }
    }

    /**
     * Ignores the packet contents and only asks observers to reload.
     */
    public void onSpeakerInfoList(STRU_CL_CRS_SPEAKER_INFO_LIST_ID info) {
        notifyDataChanged();
    }

    /**
     * Notifies observers even when the user is unknown.
     */
    public void onSpeakStop(STRU_CL_CRS_SPEAK_STOP_ID info) {
        UserFlags user = getUserById(info.getMi64UserID());
        if (user != null) {
            user.setSpeaking(false);
        }

        notifyDataChanged();
    }

    /**
     * Reads count entries from the packet list, with the same chatroom and manager filters as
     * onEnterRoom; unlike onEnterRoom, it also copies the voice state into alpha. Observers get
     * one notification after the whole batch, and none for an empty list.
     */
    public void onUserInfoList(STRU_CL_CRS_USER_INFO_LIST_ID info) {
        if (chatroomId != info.getMlChatroomID()) {
            return;
        }

        UserPopdomAbilityConfig config = ShowConfig.getInstance().getmUserPopdomAbilityConfig();
        int count = info.getMwUserCount();
        for (int i = 0; i < count; i++) {
            STRU_CL_CRS_USER_INFO data = info.getMpUserIDList_getter().get(i);

            boolean isManager = config.IsManager(data.getMiPopdom());
            if (MODE_VIEW != mode && !isManager) {
                continue;
            }

            UserFlags user = new UserFlags();
            user.setSequence(data.getMi64UserId());
            user.setText(data.getMacNickName());
            user.setKind(data.getMwPhotoNum());
            user.setTypeCode(data.getMiPopdom());
            user.setBuffer(data.getMuszRole());
            user.setWidth(data.getMiLevel());
            user.setHeight(data.getMiOrder());
            user.setDepth(data.getMiEnterTime());
            user.setFlags(data.getMlUserState());
            user.setAlpha(data.getMbyVoiceState());
            user.setBeta(data.getMbyUserLanguage());
            user.setOffsetX(data.getMiPropID());
            user.setOffsetY(data.getMiSceneID());

            upsertUser(user);
        }

        if (info.getMwUserCount() > 0) {
            notifyDataChanged();
        }
    }

    /**
     * Applies only the bits that differ between state1 and state2, leaving all other stored bits
     * as they were. Example: state1 0110 and state2 0011 give diff 0101, removed 0100 and added
     * 0001, so stored flags 1100 become 1101 and then 1001. Returns false without notifying when
     * the user is unknown.
     */
    public boolean onUserState(STRU_CL_CRS_USER_STATE_ID info) {
        boolean result = false;
        UserFlags user = getUserById(info.getMi64UserId());

        if (user != null) {
            long diff = info.getMdwState1() ^ info.getMdwState2();
            long removed = info.getMdwState1() & diff;
            long added = info.getMdwState2() & diff;

            // removed bits in state1, added bits in state2
            long flags = user.getFlags();
            flags |= added;
            flags &= ~removed;

            user.setFlags(flags);
            notifyDataChanged();

            result = true;
        }

        return result;
    }

    public UserFlags getUserById(long userId) {
        UserFlags user = null;
        int index = indexOfUserId(userId);
        if (index != invalidIndex) {
            user = users.get(index);
        }

        return user;
    }

    /**
     * Behaves like upsertUser: replaces the entry with a matching sequence or inserts a new one,
     * without notifying observers.
     */
    public void refreshUser(UserFlags user) {
        int index = indexOfUser(user);
        if (index != invalidIndex) {
            reinsertUser(user, index);
        } else {
            insertSorted(user);
        }
    }

    /**
     * Returns null for ids that were never inserted.
     */
    public String getNickname(long userId) {
        return nicknames.get(new Long(userId));
    }

    /**
     * Returns the live list, so changes made by the caller bypass sorting and notification.
     */
    public ArrayList<UserFlags> getUsers() {
        return users;
    }

    public void refresh() {
        notifyDataChanged();
    }

    public boolean containsUser(long userId) {
        return invalidIndex != indexOfUserId(userId);
    }

}
