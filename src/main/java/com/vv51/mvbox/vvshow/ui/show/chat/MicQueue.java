/*
 * Keeps a client-side copy of a room's microphone waiting queue, updated from server messages, and
 * tells observers through notifyDataChanged after changes. A full snapshot in onMicQueue rebuilds
 * the list, while apply, insert, kick, put, exit and speaker messages add, move or remove single
 * users by id. Entries are ordered by a sort key taken from the server's mic index, then by user
 * id, and after most changes updateIndices rewrites each entry's level as its 1-based position.
 * User details come from an optional RoomUserManager set with setInfoProvider, with a blank
 * UserFlags as fallback.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_CL_CRS_APPLY_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_EXIT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INSERT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC_QUEUE_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;
import com.vv51.mvbox.vvshow.ui.show.chat.session.SessionState;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

import java.util.ArrayList;

public class MicQueue extends UserListObservable {
    /**
     * Returned by the index lookups when no entry has the user id, since -1 can never be a list
     * position.
     */
    private static int NOT_FOUND = -1;

    /**
     * Each user id appears at most once, because upsertEntry replaces a matching entry and
     * moveUser only creates one when the source is absent.
     */
    private ArrayList<SessionState> entries = new ArrayList<>();
    private RoomUserManager infoProvider;
    private long roomId = 0;

    // Orders entries by sort key first, then by user id.
    private int compare(SessionState left, SessionState right) {
        if (left.getStartTime() < right.getStartTime()) {
            return -1;
        }
        if (left.getStartTime() > right.getStartTime()) {
            return 1;
        }
        // Reached only with equal keys, so this test always holds; keys 3 and 3 with ids 7 and 9
        // give -1, and 0 comes back only for the same key and id.
        if (left.getStartTime() == right.getStartTime()) {
            if (left.getSessionId() < right.getSessionId()) {
                return -1;
            }
            if (left.getSessionId() > right.getSessionId()) {
                return 1;
            }
        }
        return 0;
    }

    private void insertSorted(SessionState entry) {
        // Starts at the end so an entry larger than all others is appended; with keys [1, 3, 5], a
        // new key 4 first compares lower at index 2 and goes there.
        int insertIndex = entries.size();
        for (int i = 0; i < entries.size(); i++) {
            int cmp = compare(entry, entries.get(i));
            if (cmp < 0) {
                insertIndex = i;
                break;
            }
        }
        // bindInfo notifies observers here, before the add below, so that notification sees the
        // list without the new entry; every caller notifies again afterwards.
        attachInfo(entry);
        entries.add(insertIndex, entry);
    }

    private void reinsertAt(SessionState entry, int index) {
        // The bounds check lets a NOT_FOUND index fall through to a plain sorted insert, and the
        // new entry replaces the old one rather than copying fields onto it.
        if (index >= 0 && index < entries.size()) {
            entries.remove(index);
        }
        insertSorted(entry);
    }

    private void bindInfo(SessionState entry, UserFlags flags) {
        entry.setFlags(flags);
        notifyDataChanged();
    }

    private void addMic(STRU_CL_CRS_MIC micInfo) {
        SessionState entry = new SessionState();
        entry.setSessionId(micInfo.getMi64UserID());
        entry.setMode(micInfo.getMiMicType());
        entry.setLevel(micInfo.getMiMicIndex());
        // The mic index doubles as the sort key, so a snapshot is ordered by the server's indices
        // even if the mics arrive out of order.
        entry.setStartTime((long) micInfo.getMiMicIndex());
        upsertEntry(entry);
        notifyDataChanged();
    }

    // Moves the source user in front of the target user, or to the end when there is no target.
    private boolean moveUser(long sourceUserId, long targetUserId) {
        // Returns true on every path, so onInsertMic reindexes and notifies even when nothing
        // moved, such as an absent target with the source already queued.
        int sourceIndex = -1;
        SessionState sourceEntry = null;

        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getSessionId() == sourceUserId) {
                sourceIndex = i;
                sourceEntry = entries.get(i);
                break;
            }
        }

        if (0 != targetUserId) {
            int targetIndex = -1;
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getSessionId() == targetUserId) {
                    targetIndex = i;
                    break;
                }
            }

            // The source is removed before inserting, so when it sat ahead of the target the
            // target's index drops by one. For example, moving A in front of C in [A, B, C]
            // removes A to give [B, C], then inserts at 1, giving [B, A, C].
            if (targetIndex >= 0 && targetIndex < entries.size()) {
                if (sourceEntry != null) {
                    entries.remove(sourceIndex);
                    entries.add(sourceIndex < targetIndex ? targetIndex - 1 : targetIndex, sourceEntry);
                    return true;
                }

                // An unknown source goes straight into the target's slot; its level of 1 is
                // overwritten by updateIndices in onInsertMic.
                SessionState newEntry = new SessionState();
                newEntry.setSessionId(sourceUserId);
                newEntry.setLevel(1);
                attachInfo(newEntry);
                entries.add(targetIndex, newEntry);
                return true;
            }

            // A target id that is not queued leaves an existing source where it is and appends an
            // unknown one.
            if (sourceEntry == null) {
                SessionState newEntry = new SessionState();
                newEntry.setSessionId(sourceUserId);
                newEntry.setLevel(1);
                attachInfo(newEntry);
                entries.add(newEntry);
            }
            return true;
        }

        // A target id of 0 means move to the back: the source is taken out and appended, or a new
        // entry is appended.
        if (sourceEntry != null) {
            entries.remove(sourceIndex);
            entries.add(sourceEntry);
        } else {
            SessionState newEntry = new SessionState();
            newEntry.setSessionId(sourceUserId);
            newEntry.setLevel(1);
            attachInfo(newEntry);
            entries.add(newEntry);
        }
        return true;
    }

    private void upsertEntry(SessionState entry) {
        // Matching is by user id only, so a repeat apply for a queued user replaces the entry and
        // re-sorts it by its new key.
        int idx = findIndex(entry);
        if (idx != NOT_FOUND) {
            reinsertAt(entry, idx);
        } else {
            insertSorted(entry);
        }
    }

    private int findIndex(SessionState entry) {
        long key = entry.getSessionId();
        for (int i = 0; i < entries.size(); i++) {
            if (key == entries.get(i).getSessionId()) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    private void updateIndices() {
        for (int i = 0; i < entries.size(); i++) {
            // Replaces the server-given level with the 1-based position, so [x, y, z] get levels
            // 1, 2, 3.
            entries.get(i).setLevel(i + 1);
        }
    }

    private void attachInfo(SessionState entry) {
        UserFlags info = null;
        if (infoProvider != null) {
            info = infoProvider.getUserById(entry.getSessionId());
        }
        // With no provider or no match, a blank UserFlags gets the user id as its sequence, which
        // is the value updateInfo later matches on.
        if (info == null) {
            info = new UserFlags();
            info.setSequence(entry.getSessionId());
        }
        bindInfo(entry, info);
    }

    private boolean removeUser(long userId) {
        int idx = -1;
        // Removes only the first match and returns false when the id is not queued, so callers
        // skip reindexing and notifying.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getSessionId() == userId) {
                idx = i;
                break;
            }
        }
        boolean removed = false;
        if (idx >= 0 && idx < entries.size()) {
            entries.remove(idx);
            removed = true;
        }
        return removed;
    }

    public ArrayList<SessionState> getEntries() {
        // Returns the live list, not a copy, so callers see later changes, and edits they make
        // bypass sorting and notification.
        return entries;
    }

    public void setRoomId(long id) {
        this.roomId = id;
    }

    public void setInfoProvider(RoomUserManager provider) {
        this.infoProvider = provider;
    }

    public void updateInfo(UserFlags info) {
        if (info == null) {
            return;
        }
        // An info whose sequence matches no queued user id is dropped.
        int idx = indexOfUser(info.getSequence());
        if (idx != NOT_FOUND) {
            bindInfo(entries.get(idx), info);
        }
    }

    public void onApplyMic(STRU_CL_CRS_APPLY_MIC_RS applyMic) {
        SessionState entry = new SessionState();
        entry.setSessionId(applyMic.getMi64UserID());
        entry.setMode(applyMic.getMiMicType());
        entry.setLevel(applyMic.getMiMicIndex());
        // The server's mic index is the sort key, as for a queue snapshot, so with keys 1, 2, 3 an
        // applicant given index 4 lands behind those already waiting.
        entry.setStartTime((long) applyMic.getMiMicIndex());
        upsertEntry(entry);
        updateIndices();
        notifyDataChanged();
    }

    public void onExitRoom(STRU_CL_CRS_EXIT_ROOM_ID exitRoom) {
        boolean changed = removeUser(exitRoom.getMi64UserID());
        if (changed) {
            updateIndices();
            notifyDataChanged();
        }
    }

    public void onInsertMic(STRU_CL_CRS_INSERT_MIC_RS insertMic) {
        boolean changed = moveUser(insertMic.getMi64ScrUserID(), insertMic.getMi64TarUserID());
        if (changed) {
            updateIndices();
            notifyDataChanged();
        }
    }

    public void onKickMic(STRU_CL_CRS_KICK_MIC_RS kickMic) {
        boolean changed = removeUser(kickMic.getMi64UserID());
        if (changed) {
            updateIndices();
            notifyDataChanged();
        }
    }

    public void onMicQueue(STRU_CL_CRS_MIC_QUEUE_ID micQueue) {
        // Observers get one notification from clearEntries, two per mic from bindInfo and addMic,
        // and a last one below, so three mics give eight.
        clearEntries();
        long count = micQueue.getMiCount();
        for (long i = 0; i < count; i++) {
            addMic(micQueue.getMpMics_getter().get((int) i));
        }
        updateIndices();
        notifyDataChanged();
    }

    public void onPutMic(STRU_CL_CRS_PUT_MIC_RS putMic) {
        boolean changed = removeUser(putMic.getMi64UserID());
        if (changed) {
            updateIndices();
            notifyDataChanged();
        }
    }

    public void onSpeakerInfoList(STRU_CL_CRS_SPEAKER_INFO_LIST_ID speakerList) {
        // Only notifies; entries change in removeSpeakers, which takes the same message.
        notifyDataChanged();
    }

    public void onSpeakStop(STRU_CL_CRS_SPEAK_STOP_ID speakStop) {
        // Only notifies; removeSpeaker does the removal for this message.
        notifyDataChanged();
    }

    public void onRefresh(long ts) {
        notifyDataChanged();
    }

    public void removeSpeakers(STRU_CL_CRS_SPEAKER_INFO_LIST_ID speakerList) {
        boolean changed = false;
        for (int i = 0; i < speakerList.getMbySpeakerNum(); i++) {
            // The non-short-circuit |= runs removeUser for each speaker even after one succeeds;
            // with || later speakers would stay queued.
            changed |= removeUser(speakerList.getMpSpeakerUserInfo_getter().get(i).getMi64SpeakerUserID());
        }
        if (changed) {
            updateIndices();
            notifyDataChanged();
        }
    }

    public void removeSpeaker(STRU_CL_CRS_SPEAK_STOP_ID speakStop) {
        boolean changed = removeUser(speakStop.getMi64UserID());
        if (changed) {
            updateIndices();
            notifyDataChanged();
        }
    }

    public int indexOfUser(long userId) {
        for (int i = 0; i < entries.size(); i++) {
            if (userId == entries.get(i).getSessionId()) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    public void clearEntries() {
        // Notifies at once, so during a snapshot observers briefly see an empty queue.
        entries.clear();
        notifyDataChanged();
    }
}
