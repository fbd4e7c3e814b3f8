/*
 * Shares either a song item or a room described by a bundle with chosen contacts through in-app
 * chat. share stores the song or the bundle, clears the other, and opens contact selection with a
 * ContractSelectListener, which calls shareToContacts with the picked users. initAccount maps the
 * stored input to a share type. One of two senders then builds JSON share params, stores a
 * ChatMessage and ChatSession per contact through socialService, and sends one GET request. Song
 * shares reply to ChatShareSendCallback and room shares to ChatShareBatchCallback, and both update
 * the stored messages.
 */
package com.vv51.mvbox.login.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.RoomDetail;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.m618070.k70e43.R;

public class ChatShareController extends ShareBase {

    /**
     * Set by share(SongBase, String) and cleared by share(Bundle). Whether it is null selects the
     * room path in initAccount and shareToContacts.
     */
    private SongBase shareItem;
    private Bundle shareArgs;
    /**
     * The response callbacks reach this through their owner reference to update the stored
     * messages.
     */
    final ChatSessionService socialService;

    public ChatShareController(BaseFragmentActivity baseFragmentActivity) {
        super(baseFragmentActivity);
        socialService = baseFragmentActivity.getService(ChatSessionService.class);
    }

    /**
     * Copies only the keys the share type needs from the item JSON into ResultHelper's collected
     * object and returns that object. Type 7 copies songID and fileType, types 8 to 11 copy AVID,
     * and type 13 copies roomID; any other type adds nothing.
     */
    private JSONObject buildShareParams(JSONObject json, int shareType) {
        ResultHelper resultHelper = ResultHelper.getInstance((Context) null);
        switch (shareType) {
            case 7:
                resultHelper.putThreadJsonValue("songID", json.get("songID"));
                resultHelper.putThreadJsonValue("fileType", json.get("fileType"));
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                resultHelper.putThreadJsonValue("AVID", json.get("AVID"));
                break;
            case 13:
                resultHelper.putThreadJsonValue("roomID", json.get("roomID"));
                break;

        }
        return resultHelper.getThreadJsonObject(true);
    }

    /**
     * Builds the local chat message for one recipient. receiverId is the current user's userId and
     * senderId is the contact's id. The unread count starts at 1 until a share callback rewrites
     * it to 0 or 2.
     */
    private ChatMessage createShareRecord(SpaceUser profile, int shareType, String text, String extra, long shareTime) {
        ChatMessage cr = new ChatMessage();
        cr.setReceiverId(userId);
        cr.setSenderId(profile.getUserId());
        cr.setCurrentIndex(0);
        cr.setUnreadCount(1);
        cr.setLoadState(0);
        cr.setMsgType(shareType);
        cr.setCreatedTime(shareTime);
        cr.setCurrentContent(text);
        cr.setRichText(extra);
        return cr;
    }

    /**
     * Type 7 gets the song text, 13 gets the room text, 1 returns without sending anything, and
     * the remaining types from initAccount (8 to 11) get the works text.
     */
    void shareToContacts(List<SpaceUser> list) {
        int shareType = initAccount();
        String text;
        if (shareType == 7) {
            text = activity.getString(R.string.social_chat_share_song);
        } else if (shareType == 13) {
            text = activity.getString(R.string.social_chat_share_room);
        } else {
            if (shareType == 1) // 不分享
                return;

            text = activity.getString(R.string.social_chat_share_works);
        }
        // A null shareItem means the input came from share(Bundle), so the room data is read from
        // shareArgs.
        if (shareItem == null) {
            sendShareWithoutItem(shareType, text, list);
        } else {
            sendShare(shareType, text, list);
        }
    }

    /**
     * Example: a song with an av id, exFileType 0 and fileType 2 yields 9. exFileType 1 yields 10,
     * any other nonzero exFileType yields 11, and a song without an av id yields 7. With no song,
     * only bundle type 1 becomes 13; anything else stays 1.
     */
    private int initAccount() {
        // 1->不分享 7->歌曲 8~11->作品 13->房间
        int shareType = 1;
        if (shareItem == null) {
            switch (shareArgs.getInt("type")) {
                case 1:
                    shareType = 13;
                    break;
            }
        } else {
            if (shareItem.getOnlineSong().hasAvId()) {
                if (shareItem.getOnlineSong().getExFileType() != 0) {
                    if (shareItem.getOnlineSong().getExFileType() == 1) {
                        shareType = 10;
                    } else {
                        shareType = 11;
                    }
                } else {
                    if (shareItem.getOnlineSong().getFileType() == 2) {
                        shareType = 9;
                    } else {
                        shareType = 8;
                    }
                }
            } else {
                shareType = 7;
            }
        }

        return shareType;
    }

    private void sendShare(int shareType, String text, List<SpaceUser> list) {
        // The full song JSON becomes each message's rich text and extra data, and it is also the
        // source for the smaller request params.
        JSONObject json = SongJsonUtil.songToJson(shareItem);
        JSONObject shareParams = buildShareParams(json, shareType);

        List<ChatSession> sessions = new ArrayList<ChatSession>(list.size());
        List<ChatMessage> records = new ArrayList<ChatMessage>(list.size());
        Iterator<SpaceUser> it = list.iterator();
        StringBuilder sb = new StringBuilder();
        ChatSession session;
        ChatMessage cr;
        // One timestamp covers the whole batch, so every message and session of this share carries
        // the same time.
        long shareTime = System.currentTimeMillis();
        while (it.hasNext()) {
            SpaceUser profile = it.next();
            // Recipient ids are joined with commas. For users 12 and 34 the builder holds
            // "12,34,", and the trailing comma is cut below.
            sb.append(profile.getUserId()).append(",");
            String extra = json.toJSONString();
            cr = createShareRecord(profile, shareType, text, extra, shareTime);
            cr.setExtraData(json);
            records.add(cr);

            session = new ChatSession();
            session.fillFromMessage(profile);
            session.setReceiverId(userId);
            session.setLastTime(shareTime);
            session.setUnread(cr.getCounter());
            session.setLastContent(cr.getCurrentContent());
            // Each message and session is stored before the request goes out, so both exist
            // locally whatever the reply. The callback later updates these same objects.
            socialService.insertMessageForUser(session, cr);
            sessions.add(session);
        }

        // getChatShareUrl receives the values in this order: sender id, recipient list, text,
        // share params, share type, the constant 2, and the formatted send time.
        List<Object> params = new ArrayList<Object>();
        params.add(userId);
        // At least one recipient is required, because an empty builder would give substring(0, -1)
        // and throw. ContractSelectListener only calls with a non-empty list.
        String sendTo = sb.substring(0, sb.length() - 1);
        params.add(sendTo);
        params.add(text);
        params.add(shareParams);
        params.add(shareType);
        params.add(2);
        params.add(DateTimeUtil.formatDateTimeMillis(System.currentTimeMillis()));

        String url = shareConfig.getChatShareUrl(params);
        NetRequest netRequest = new NetRequest(true, true, activity);
        // records and sessions line up by index, and the callback relies on that pairing.
        netRequest.get(url, new ChatShareSendCallback(this, records, sessions));
    }

    private void sendShareWithoutItem(int shareType, String text, List<SpaceUser> list) {
        RoomDetail roomDetail = new RoomDetail();
        try {
            // If userId does not parse as a long, the method returns before storing anything or
            // sending a request.
            roomDetail.setUserId(Long.valueOf(userId));
        } catch (Exception e) {
            return;
        }

        // The bundle's content value must be an integer string, since Integer.valueOf throws
        // otherwise and nothing here catches the exception.
        roomDetail.setRoomId(Integer.valueOf(shareArgs.getString("content")));
        roomDetail.setRoomName(shareArgs.getString("title"));
        roomDetail.setRoomIcon(shareArgs.getString("image"));

        // The room JSON plays the same part that the song JSON plays in sendShare.
        JSONObject json = roomDetail.toJson(null);
        JSONObject shareParams = buildShareParams(json, shareType);

        List<ChatSession> sessions = new ArrayList<ChatSession>(list.size());
        List<ChatMessage> records = new ArrayList<ChatMessage>(list.size());
        Iterator<SpaceUser> it = list.iterator();
        StringBuilder sb = new StringBuilder();
        ChatSession session;
        ChatMessage cr;
        long shareTime = System.currentTimeMillis();
        while (it.hasNext()) {
            SpaceUser profile = it.next();
            sb.append(profile.getUserId()).append(",");
            String extra = json.toJSONString();
            cr = createShareRecord(profile, shareType, text, extra, shareTime);
            cr.setExtraData(json);
            records.add(cr);

            session = new ChatSession();
            session.fillFromMessage(profile);
            session.setReceiverId(userId);
            session.setLastTime(shareTime);
            session.setUnread(cr.getCounter());
            session.setLastContent(cr.getCurrentContent());
            socialService.insertMessageForUser(session, cr);
            sessions.add(session);
        }

        List<Object> params = new ArrayList<Object>();
        params.add(userId);
        String sendTo = sb.substring(0, sb.length() - 1);
        params.add(sendTo);
        params.add(text);
        params.add(shareParams);
        params.add(shareType);
        params.add(2);
        params.add(DateTimeUtil.formatDateTimeMillis(System.currentTimeMillis()));

        String url = shareConfig.getChatShareUrl(params);
        NetRequest netRequest = new NetRequest(true, true, activity);
        // Room shares reply to the batch callback, whose fallthrough path does not rewrite the
        // stored messages.
        netRequest.get(url, new ChatShareBatchCallback(this, records, sessions));
    }

    @Override
    public void share(Bundle bundle) {
        // Only bundle type 1 opens contact selection, and reportShare(3) is called when the picker
        // starts. Other types only show the cannot-share toast. shareItem is cleared so that
        // initAccount reads the bundle.
        shareArgs = bundle;
        shareItem = null;
        switch (shareArgs.getInt("type")) {
            case 1:
                SelectContractsActivity.start(activity, new ContractSelectListener(this));
                reportShare(3);
                break;
            default:
                ToastUtils.showToast(activity, activity.getString(R.string.webview_cannot_share), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void share(SongBase item, String msg) {
        // shareArgs is cleared to take the song path. initAccount never reads shareArgs while
        // shareItem is set.
        shareItem = item;
        shareArgs = null;
        SelectContractsActivity.start(activity, new ContractSelectListener(this));
    }
}
