/*
 * Converts room-server results into chat-log entries for one viewer. Each on* handler usually
 * gates on a result code of 1. It then compares the ids in the result with the formatter's
 * getSelfUserId to decide whether to show the event and whether a party is written as "你". Names
 * and colour-id lists come from the formatter, and text and background colours come from the
 * static palette according to the handler's mode. Every entry ends in addMessage, which owns the
 * shared message list, bounds its length and notifies observers; clear and getMessages act on that
 * same list.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.text.Html;

import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.ui.show.image.ShowEmoticonTable;
import com.vv51.mvbox.vvshow.ui.show.chat.model.LabelMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.BaseChatMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.NameMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.PlayerMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.ProfileMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.RankMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.RoomMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.StatsMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.TitleMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.UserMessage;
import com.vv51.vvim.roomcon.RoomCon;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ENTER_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_EXIT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_FORBIDDEN_MSG_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIVE_FLOWER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INSERT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_ROOM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MESSAGE_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_BLACK_LIST_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_INFO_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS;
import com.vv51.vvim.roomcon.STRU_CL_TRANSFER_GIVE_FLOWER_RS;
import com.vv51.vvim.roomcon.STRU_CL_TRANSFER_MESSAGE_ID;

import java.util.ArrayList;

/**
 * Builds the chat-room event log: each room callback turns one server result into a display
 * message, picks name colours for the viewing user, and appends it to a bounded list that
 * observers are told about. A formatter must be set with setSource before any on* handler runs,
 * because every handler calls it without a null check.
 */
public class RoomEventHandler extends UserListObservable
{
    /**
     * These statics are not final and are shared by every instance, so changing one at runtime
     * changes all handlers at once.
     */
    private static String emptyText = "";
    /**
     * maxMessages and trimCount together set the list bound; see addMessage for how many entries
     * one trim drops.
     */
    private static int maxMessages = 100;
    /**
     * Keeping trimCount one below maxMessages makes each trim drop a single entry. Lowering
     * trimCount to 80, for example, would drop 20 entries in one trim once the size reached 100,
     * leaving 80.
     */
    private static int trimCount = 99;
    /**
     * colorUserName, colorTargetName and colorOtherTarget hold one value, and colorSelfName and
     * colorSelfTarget hold another. So the roleOwner and roleAdmin branches currently produce
     * identical colours, and the two sets only diverge if one of these statics is changed. The
     * self colours go to the viewing user and the other set to everyone else.
     */
    private static int colorUserName = -9793585;
    private static int colorTargetName = -9793585;
    private static int colorSelfName = -3710373;

    /**
     * The roleAdmin branches choose between these two. Many handlers also use them directly for
     * fixed "你" wording whatever the mode, for example the TitleMessage text colour in
     * onEnterRoom.
     */
    private static int colorOtherTarget = -9793585;
	private static int colorSelfTarget = -3710373;

    /**
     * roleOwner and roleAdmin are the only mode values the handlers test. With any other mode,
     * most handlers keep the colour returned by getUserColor. onInsertMic and onRoomManager
     * instead treat every mode other than roleOwner like roleAdmin.
     */
    public static int roleOwner = 1;
    /**
     * Like the colours, these role constants are public and not final, so reassigning one changes
     * what every handler's mode comparison matches, including handlers created earlier.
     */
    public static int roleAdmin = 2;
    
    /**
     * The constructor always replaces this initializer with its argument, which may be any int; a
     * mode equal to neither role falls through every role test.
     */
    private int mode = roleOwner;	
    private long userId;
    /**
     * Formatter that supplies the viewing user's id, display names and colour-id lists; it stays
     * null from construction until setSource is called.
     */
    private ChatMsgFormatter source;

    /**
     * Created once in the constructor and never reassigned, so a reference returned by getMessages
     * stays valid across trims and clear.
     */
    private ArrayList<BaseChatMessage> messages;
    /**
     * Starts false and becomes true on the first addMessage; only setEnabled can turn it back off.
     */
    private boolean enabled = false;

    /**
     * The mode is fixed for the life of the handler; it decides the name colours and whether
     * events the viewing user caused are echoed back.
     */
    public RoomEventHandler(int mode)
    {
        // Only the mode comes from the caller; the user id and the formatter are supplied later
        // through setUserId and setSource.
        this.mode = mode;
        userId = 0;
        source = null;
        messages = new ArrayList<BaseChatMessage>();
    }

    public void setUserId(long uid)
    {
        // Stores the id in the userId field. The handlers below take the viewing user's id from
        // source.getSelfUserId() rather than from this field.
        userId = uid;
    }

    /**
     * Appends the message, trims the oldest entries, notifies observers, then marks the handler
     * enabled. Observers therefore see the trimmed list, and the enabled flag is only set after
     * the first notification.
     */
    public void addMessage(BaseChatMessage msg)
    {
        // The entry is added before the size check, so the check counts it. With the defaults the
        // trim takes one entry from index 0 of a list holding at least 100, so it can never remove
        // the entry just added.
        messages.add(msg);

        // Drop the oldest entries once the list reaches its limit.
        if (messages.size() >= maxMessages)
        {
            // Each trim removes maxMessages - trimCount entries from the front. With 100 and 99
            // that is one entry, so the 100th add brings the size back to 99 and the list stays at
            // 99 from then on. If trimCount were set to maxMessages or higher, num would be zero
            // or negative and nothing would ever be removed.
            int num = maxMessages - trimCount;
            while (num > 0)
            {
                // remove(0) shifts every remaining element, so each trim costs time proportional
                // to the list size.
                messages.remove(0);
                --num;
            }
        }

        // notifyDataChanged comes from UserListObservable. Observers are told once per add, after
        // any trim has run.
        notifyDataChanged();

        // This runs on every add rather than only the first, so a caller that set the flag to
        // false sees it turned back on by the next event.
        setEnabled(true);
    }

    public void setSource(ChatMsgFormatter chatMsgFormatter)
    {
        // Replaces the formatter for later events only; entries already in the list keep the names
        // and colours resolved when they were built.
        source = chatMsgFormatter;
    }

    /**
     * The viewing user's own entry produces a TitleMessage, and anyone else's produces a
     * NameMessage. The user id is stored through setExpireTime or setTimestamp, and the same
     * getters are read back as that id for the self check and for getUserColor.
     */
    public void onEnterRoom(STRU_CL_CRS_ENTER_ROOM_ID enter)
    {
        // The formatter's own id is compared with the entering id. Equal ids take the welcome
        // branch, the only place in this class that builds a TitleMessage.
        if (source.getSelfUserId() == enter.getMi64UserID())
        {
            TitleMessage t=new TitleMessage();
            t.setExpireTime(enter.getMi64UserID());
            // The name is resolved once, when the event arrives, and stored as the title, so the
            // entry does not follow later changes made through the formatter.
            t.setTitle(source.getDisplayName(enter.getMi64UserID()));
            ArrayList<Integer> colors=new ArrayList<Integer>();
            // getUserColor fills the passed list as an output parameter; its return value is
            // ignored here.
            source.getUserColor(t.getExpireTime(),colors);

            int nameColor=colorUserName;
            if (mode==roleOwner)
            {
                if (source.getSelfUserId()==t.getExpireTime())
                    nameColor=colorSelfName;
                else
                    nameColor=colorUserName;
            }
            else
            if (mode==roleAdmin)
            {
                if (source.getSelfUserId()==t.getExpireTime())
                    nameColor=colorSelfTarget;
                else
                    nameColor=colorOtherTarget;
            }

            // The colour ids gathered by getUserColor become the id list, while the text colour is
            // fixed to colorSelfTarget in every mode.
            t.setIdList(colors);
            t.setTextColor(colorSelfTarget);
            // The prefix and subtitle wrap the viewer's own name, so the line reads as a welcome
            // addressed to that name and ends with a full stop.
            t.setPrefix("欢迎");
            t.setSubtitle("。");
            addMessage(t);
        }
        else
        {
            NameMessage nm = new NameMessage();

            // For other users the entering id is kept through setTimestamp and read back through
            // getTimestamp for the colour lookup and the self tests below.
            nm.setTimestamp(enter.getMi64UserID());
            nm.setTitle(source.getDisplayName(enter.getMi64UserID()));

            ArrayList<Integer> colors=new ArrayList<Integer>();
            // The list passed in receives the colour ids. Its contents, not the returned colour,
            // are what end up on the message.
            source.getUserColor(nm.getTimestamp(),colors);

            int nameColor=colorUserName;
            if (mode==roleOwner)
            {
                if (source.getSelfUserId()==nm.getTimestamp())
                    nameColor=colorSelfName;
                else
                    nameColor=colorUserName;
            }
            else
            if (mode==roleAdmin)
            {
                if (source.getSelfUserId()==nm.getTimestamp())
                    nameColor=colorSelfTarget;
                else
                    nameColor=colorOtherTarget;
            }

            nm.setIdList(colors);
            // Another user's entry always uses colorUserName as the text colour, whatever the
            // mode, and the signature text follows the name.
            nm.setTextColor(colorUserName);
            nm.setSignature("进入房间。");
            addMessage(nm);
        }
    }

    /**
     * Every exit produces a message, including the viewing user's own, and there is no result
     * check.
     */
    public void onExitRoom(STRU_CL_CRS_EXIT_ROOM_ID tag)
    {
        // Exits build the same NameMessage layout as another user's entry. They differ only in the
        // signature text and in using colorTargetName as the text colour.
        NameMessage nm = new NameMessage();

        nm.setTimestamp(tag.getMi64UserID());
        nm.setTitle(source.getDisplayName(tag.getMi64UserID()));

        ArrayList<Integer> colors=new ArrayList<Integer>();
        source.getUserColor(nm.getTimestamp(),colors);

        int nameColor=colorUserName;
        if (mode==roleOwner)
        {
            if (source.getSelfUserId()==nm.getTimestamp())
                nameColor=colorSelfName;
            else
                nameColor=colorUserName;
        }
        else
        if (mode==roleAdmin)
        {
            if (source.getSelfUserId()==nm.getTimestamp())
                nameColor=colorSelfTarget;
            else
                nameColor=colorOtherTarget;
        }

        nm.setIdList(colors);
        nm.setTextColor(colorTargetName);
        nm.setSignature("离开房间。");
        addMessage(nm);
    }

    /**
     * Only successful, non-private events are shown. An operate value of 0 adds a speaking ban and
     * 1 lifts it; any other value adds nothing.
     */
    public void onForbiddenMsg(STRU_CL_CRS_FORBIDDEN_MSG_ID tag)
    {
        // A result of 1 counts as success. Any other result, and any private event, adds nothing,
        // even when the viewing user is the target.
        if ((tag.getMiResult() == 1) && (!tag.getMbPrivate()))
        {
            if (tag.getMiOperate() == 0)
            {
                // When the viewing user issued the ban, the echo appears only in roleAdmin mode,
                // so in roleOwner mode the user's own action is silent.
                if (source.getSelfUserId() == tag.getMi64UserId())
                {
                    if (mode==roleAdmin)
                    {
                        // In this echo the viewing user is the issuer. The source colour ids
                        // therefore come from the viewer and the target colour ids from the banned
                        // user, the title is "你" and the content is the target's name.
                        RoomMessage rm=new RoomMessage();
                        rm.setRoomId(tag.getMi64UserId());
                        rm.setViewerCount(tag.getMi64DestUserId());

                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        ArrayList<Integer> targetColors=new ArrayList<Integer>();
                        // Two separate lists keep the issuer's and target's colour ids apart. The
                        // first becomes the id list and the second the extra ids, as in every
                        // two-party message in this class.
                        source.getUserColor(rm.getRoomId(),colors);
                        source.getUserColor(rm.getViewerCount(),targetColors);
                        rm.setIdList(colors);
                        rm.setExtraIds(targetColors);
                        rm.setTitle("你");
                        // The target's name is resolved from getViewerCount, which holds
                        // Mi64DestUserId in this branch.
                        rm.setContent(source.getDisplayName(rm.getViewerCount()));
                        rm.setTextColor(colorSelfTarget);
                        rm.setBgColor(colorOtherTarget);
                        rm.setRoomIcon("暂时禁止了");
                        rm.setRoomNotice("的发言权！");
                        addMessage(rm);
                    }
                }
                else
                if (source.getSelfUserId()==tag.getMi64DestUserId())
                {
                    RoomMessage rm=new RoomMessage();
                    // When the viewing user is the one banned, the ids are swapped so that "你" is
                    // the source and the issuing user is the target. The lift-ban branch below
                    // keeps the original order instead.
                    rm.setRoomId(tag.getMi64DestUserId());
                    rm.setViewerCount(tag.getMi64UserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle("你");
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    // The colours keep the same roles as in the issuer echo: colorSelfTarget for
                    // the "你" part and colorOtherTarget for the other user.
                    rm.setTextColor(colorSelfTarget);
                    rm.setBgColor(colorOtherTarget);
                    rm.setRoomIcon("被管理员");
                    rm.setRoomNotice("禁言了！");
                    addMessage(rm);
                }
                else
                {
                    // Bystander case: both parties are named, and the colours come from
                    // colorUserName and colorTargetName whatever the mode.
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64UserId());
                    rm.setViewerCount(tag.getMi64DestUserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    rm.setTextColor(colorUserName);
                    rm.setBgColor(colorTargetName);
                    // Of the three ban branches, only this bystander one sets the " 管理员" room
                    // name.
                    rm.setRoomName(" 管理员");
                    rm.setRoomIcon("暂时禁止了");
                    rm.setRoomNotice("的发言权！");
                    addMessage(rm);
                }
            }
            else
            if (tag.getMiOperate() == 1)
            {
                // Same three-way split as the ban case: the viewing user as issuer (shown only in
                // roleAdmin mode), as target, or as a bystander.
                if (source.getSelfUserId() == tag.getMi64UserId())
                {
                    if (mode==roleAdmin)
                    {
                        RoomMessage rm=new RoomMessage();
                        rm.setRoomId(tag.getMi64UserId());
                        rm.setViewerCount(tag.getMi64DestUserId());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        ArrayList<Integer> targetColors=new ArrayList<Integer>();
                        source.getUserColor(rm.getRoomId(),colors);
                        source.getUserColor(rm.getViewerCount(),targetColors);
                        rm.setIdList(colors);
                        rm.setExtraIds(targetColors);
                        rm.setTitle("你");
                        rm.setContent(source.getDisplayName(rm.getViewerCount()));
                        rm.setTextColor(colorSelfTarget);
                        rm.setBgColor(colorOtherTarget);
                        rm.setRoomIcon("解除了");
                        rm.setRoomNotice("的禁言！");
                        addMessage(rm);
                    }
                }
                else
                if (source.getSelfUserId()==tag.getMi64DestUserId())
                {
                    // When the viewing user is the one released, the issuer stays the source and
                    // the viewer becomes the target. So the title is the issuer's name, the
                    // content is "你", and the text is colorOtherTarget on a colorSelfTarget
                    // background.
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64UserId());
                    rm.setViewerCount(tag.getMi64DestUserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent("你");
                    rm.setTextColor(colorOtherTarget);
                    rm.setBgColor(colorSelfTarget);

                    rm.setRoomName(" 管理员");

                    rm.setRoomIcon("解除了");
                    rm.setRoomNotice("的禁言。");
                    addMessage(rm);
                }
                else
                {
                    // The bystander lift uses the same layout and colours as the bystander ban;
                    // only the icon and notice text change.
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64UserId());
                    rm.setViewerCount(tag.getMi64DestUserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    rm.setTextColor(colorUserName);
                    rm.setBgColor(colorTargetName);
                    rm.setRoomName(" 管理员");

                    rm.setRoomIcon("解除了");
                    rm.setRoomNotice("的禁言。");
                    addMessage(rm);
                }
            }
        }
    }

    /**
     * Shows a successful flower gift. Each message takes a fresh ShowEmoticonTable.nextIndex(), so
     * every gift consumes one index even if it is later trimmed from the list.
     */
    public void onGiveFlower(STRU_CL_CRS_GIVE_FLOWER_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // RankMessage fields carry the gift data. The sender id goes through setTotalScore,
            // the receiver id through setWeekScore, the flower id through setLevel and the count
            // through setRank; the names and colours below read those ids back through the
            // matching getters.
            RankMessage rm=new RankMessage();
            rm.setTotalScore(tag.getMi64UserId());
            rm.setWeekScore(tag.getMi64DstUserId());
            rm.setLevel(tag.getMiFlowerId());
            rm.setRank(tag.getMiCount());
            // Inside this branch the result is always 1, so setRankChange always stores 1.
            rm.setRankChange(tag.getMiResult());
            // nextIndex is called only after the result check passes, so failed gifts consume no
            // index.
            rm.setStreak(ShowEmoticonTable.nextIndex());

            // Names are resolved before the colour step and do not depend on the mode. Unlike
            // onInsertMic, neither party is ever replaced by "你".
            rm.setTitle(source.getDisplayName(rm.getTotalScore()));
            rm.setContent(source.getDisplayName(rm.getWeekScore()));

            ArrayList<Integer> colors=new ArrayList<Integer>();
            ArrayList<Integer> targetColors=new ArrayList<Integer>();
            // The colour that getUserColor returns is only a fallback. In roleOwner and roleAdmin
            // modes it is overwritten according to whether the viewing user is the sender or the
            // receiver.
            int sourceColor=source.getUserColor(rm.getTotalScore(),colors);
            int targetColor=source.getUserColor(rm.getWeekScore(),targetColors);

            // Example in roleOwner mode with the viewer as receiver: the sender is not the viewer,
            // so sourceColor becomes colorUserName, and the receiver is, so targetColor becomes
            // colorSelfName. A gift to oneself sets both to colorSelfName.
            if (mode==roleOwner)
            {
                if (source.getSelfUserId()==rm.getTotalScore())
                    sourceColor=colorSelfName;
                else
                    sourceColor=colorUserName;
                if (source.getSelfUserId()==rm.getWeekScore())
                    targetColor=colorSelfName;
                else
                    targetColor=colorTargetName;
            }
            else
            if (mode==roleAdmin)
            {
                if (source.getSelfUserId()==rm.getTotalScore())
                    sourceColor=colorSelfTarget;
                else
                    sourceColor=colorOtherTarget;
                if (source.getSelfUserId()==rm.getWeekScore())
                    targetColor=colorSelfTarget;
                else
                    targetColor=colorOtherTarget;
            }

            rm.setIdList(colors);
            rm.setExtraIds(targetColors);

            // The sender's colour becomes the text colour and the receiver's the background
            // colour. This handler sets no fixed text beyond the two names.
            rm.setTextColor(sourceColor);
            rm.setBgColor(targetColor);
            addMessage(rm);
        }
    }

    /**
     * The manager is the source and the moved user is the target. Either one is shown as "你" when
     * it is the viewing user, so both can be "你" if the user moved themselves.
     */
    public void onInsertMic(STRU_CL_CRS_INSERT_MIC_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // The manager id is stored through setRoomId and the moved user's id through
            // setViewerCount. Both are read back for names, colour lookups and the self tests.
            RoomMessage rm=new RoomMessage();
            rm.setRoomId(tag.getMi64ManagerID());
            rm.setViewerCount(tag.getMi64ScrUserID());

            ArrayList<Integer> colors=new ArrayList<Integer>();
            ArrayList<Integer> targetColors=new ArrayList<Integer>();
            int sourceColor=source.getUserColor(rm.getRoomId(),colors);
            int targetColor=source.getUserColor(rm.getViewerCount(),targetColors);

            rm.setIdList(colors);
            rm.setExtraIds(targetColors);

            if (source.getSelfUserId()==rm.getRoomId())
                rm.setTitle("你");
            else
                rm.setTitle(source.getDisplayName(rm.getRoomId()));
            if (source.getSelfUserId()==rm.getViewerCount())
                rm.setContent("你");
            else
                rm.setContent(source.getDisplayName(rm.getViewerCount()));

            // Example with mode roleAdmin and the viewer as the moved user: sourceColor becomes
            // colorOtherTarget and targetColor becomes colorSelfTarget, replacing both values
            // returned by getUserColor.
            if (mode==roleOwner)
            {
                if (source.getSelfUserId()==rm.getRoomId())
                    sourceColor=colorSelfName;
                else
                    sourceColor=colorUserName;
                if (source.getSelfUserId()==rm.getViewerCount())
                    targetColor=colorSelfName;
                else
                    targetColor=colorTargetName;
            }
            else
            {
                if (source.getSelfUserId()==rm.getRoomId())
                    sourceColor=colorSelfTarget;
                else
                    sourceColor=colorOtherTarget;
                if (source.getSelfUserId()==rm.getViewerCount())
                    targetColor=colorSelfTarget;
                else
                    targetColor=colorOtherTarget;
            }
            rm.setTextColor(sourceColor);
            rm.setBgColor(targetColor);

            // This message is added for every party and in every mode. onKickMic and onPutMic, by
            // contrast, hide the viewer's own actions outside roleAdmin.
            rm.setRoomName(" 管理员");
            rm.setRoomIcon("把");
            rm.setRoomNotice("递到麦序第一位。");

            addMessage(rm);
        }
    }

    /**
     * Kick-from-mic results split on whether the viewing user is the manager. The user's own kicks
     * are echoed only in roleAdmin mode. Otherwise the text depends on whether the viewing user is
     * the one removed.
     */
    public void onKickMic(STRU_CL_CRS_KICK_MIC_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            if (source.getSelfUserId()!=tag.getMi64ManagerID())
            {
                // When another manager removed the viewer, the viewer's side is written as "你" on
                // a colorSelfTarget background. Otherwise both names appear with the bystander
                // colours.
                if (source.getSelfUserId()==tag.getMi64UserID())
                {
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerID());
                    rm.setViewerCount(tag.getMi64UserID());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent("你");
                    rm.setTextColor(colorOtherTarget);
                    rm.setBgColor(colorSelfTarget);
                    rm.setRoomName(" 管理员");
                    rm.setRoomIcon("收回了");
                    rm.setRoomNotice("的麦。");
                    addMessage(rm);
                }
                else
                {
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerID());
                    rm.setViewerCount(tag.getMi64UserID());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    rm.setTextColor(colorUserName);
                    rm.setBgColor(colorTargetName);
                    rm.setRoomName(" 管理员");
                    rm.setRoomIcon("收回了");
                    rm.setRoomNotice("的麦。");
                    addMessage(rm);
                }
            }
            else
            {
                // The viewer's own kick uses colorSelfTarget for both text and background. The
                // matching branch of onPutMic puts colorOtherTarget on the background instead.
                if (mode==roleAdmin)
                {
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerID());
                    rm.setViewerCount(tag.getMi64UserID());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle("你");
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    rm.setTextColor(colorSelfTarget);
                    rm.setBgColor(colorSelfTarget);
                    rm.setRoomIcon("收回了");
                    rm.setRoomNotice("的麦。");
                    addMessage(rm);
                }
            }
        }
    }

    /**
     * In this message the source is Mi64DstUserId and the target is Mi64UserId, so the text reads
     * as Mi64DstUserId being removed by Mi64UserId.
     */
    public void onKickRoom(STRU_CL_CRS_KICK_ROOM_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // Bystanders get the full message. If the viewing user is Mi64UserId, a message
            // appears only in roleAdmin mode. If the viewing user is Mi64DstUserId, a shorter
            // ProfileMessage appears, also only in roleAdmin mode.
            if ((source.getSelfUserId() != tag.getMi64UserId()) && (source.getSelfUserId() != tag.getMi64DstUserId()))
            {
                // Bystander case: Mi64DstUserId is the title and Mi64UserId the content, with the
                // bystander colours and no room-name label.
                RoomMessage rm=new RoomMessage();
                rm.setRoomId(tag.getMi64DstUserId());
                rm.setViewerCount(tag.getMi64UserId());
                ArrayList<Integer> colors=new ArrayList<Integer>();
                ArrayList<Integer> targetColors=new ArrayList<Integer>();
                source.getUserColor(rm.getRoomId(),colors);
                source.getUserColor(rm.getViewerCount(),targetColors);
                rm.setIdList(colors);
                rm.setExtraIds(targetColors);
                rm.setTitle(source.getDisplayName(rm.getRoomId()));
                rm.setContent(source.getDisplayName(rm.getViewerCount()));
                rm.setTextColor(colorUserName);
                rm.setBgColor(colorTargetName);

                rm.setRoomIcon("被管理员");
                rm.setRoomNotice("请出房间。");
                addMessage(rm);
            }
            else
            {
                // Only reached when the viewer is one of the two ids. If the viewer is both, this
                // first test wins and the ProfileMessage branch is never reached.
                if (source.getSelfUserId() == tag.getMi64UserId())
                {
                    if (mode==roleAdmin)
                    {
                        RoomMessage rm=new RoomMessage();
                        rm.setRoomId(tag.getMi64DstUserId());
                        rm.setViewerCount(tag.getMi64UserId());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        ArrayList<Integer> targetColors=new ArrayList<Integer>();
                        source.getUserColor(rm.getRoomId(),colors);
                        source.getUserColor(rm.getViewerCount(),targetColors);
                        rm.setIdList(colors);
                        rm.setExtraIds(targetColors);
                        rm.setTitle(source.getDisplayName(rm.getRoomId()));
                        // Here the viewer is Mi64UserId, so the content is "你" and the title names
                        // Mi64DstUserId, with colorOtherTarget text on a colorSelfTarget
                        // background.
                        rm.setContent("你");
                        rm.setTextColor(colorOtherTarget);
                        rm.setBgColor(colorSelfTarget);

                        rm.setRoomIcon("被");
                        rm.setRoomNotice("请出房间。");
                        addMessage(rm);
                    }
                }
                else
                {
                    if (source.getSelfUserId()==tag.getMi64DstUserId())
                    {
                        if (mode==roleAdmin)
                        {
                            // The viewer as Mi64DstUserId gets a single-person ProfileMessage that
                            // names only "你", with one colour-id list and no target.
                            ProfileMessage pm=new ProfileMessage();
                            pm.setProfileId(tag.getMi64DstUserId());
                            ArrayList<Integer> colors=new ArrayList<Integer>();
                            source.getUserColor(pm.getProfileId(),colors);
                            pm.setIdList(colors);
                            pm.setTitle("你");
                            pm.setTextColor(colorSelfTarget);
                            pm.setProfileBio("被请出房间。");
                            addMessage(pm);
                        }
                    }
                }
            }
        }
    }

    /**
     * Chat lines are shown without any result check. Html.fromHtml(...).toString() turns the HTML
     * text into plain text, dropping markup and decoding entities.
     */
    public void onMessage(STRU_CL_CRS_MESSAGE_ID tag)
    {
        // StatsMessage fields carry the chat data. The room id goes through setStartTime, the
        // sender id through setTotalValue and the receiver id through setLastValue; names and
        // colours read the two user ids back through getTotalValue and getLastValue.
        StatsMessage sm=new StatsMessage();
        sm.setStartTime((long) tag.getMlRoomId());
        sm.setTotalValue(tag.getMi64UserId());
        sm.setLastValue(tag.getMi64DestUserId());
        // Private lines are stored with their flag through setEnabled and are still added; nothing
        // here filters them, unlike onForbiddenMsg.
        sm.setEnabled(tag.getMbPrivate());
        // With no result gate, setIndex stores whatever result arrived, and failed results still
        // produce an entry.
        sm.setIndex(tag.getMiResult());
        sm.setCount(tag.getMiCount());
        sm.setLabel(Html.fromHtml(tag.getMacText()).toString());
        // The reserved value is widened to long and kept in the duration field. It plays no part
        // in the names or colours.
        sm.setDuration((long) tag.getMpReserved());
        sm.setTitle(source.getDisplayName(sm.getTotalValue()));
        // Both names come from the formatter even when the viewer is a party, so chat lines never
        // substitute "你".
        sm.setContent(source.getDisplayName(sm.getLastValue()));

        ArrayList<Integer> colors=new ArrayList<Integer>();
        ArrayList<Integer> targetColors=new ArrayList<Integer>();
        int sourceColor=source.getUserColor(sm.getTotalValue(),colors);
        int targetColor=source.getUserColor(sm.getLastValue(),targetColors);

        // Same colour rule as onGiveFlower. With mode roleAdmin and the viewer as sender, the text
        // colour becomes colorSelfTarget, and the background becomes colorOtherTarget unless the
        // viewer is also the receiver.
        if (mode==roleOwner)
        {
            if (source.getSelfUserId()==sm.getTotalValue())
                sourceColor=colorSelfName;
            else
                sourceColor=colorUserName;
            if (source.getSelfUserId()==sm.getLastValue())
                targetColor=colorSelfName;
            else
                targetColor=colorTargetName;
        }
        else
        if (mode==roleAdmin)
        {
            if (source.getSelfUserId()==sm.getTotalValue())
                sourceColor=colorSelfTarget;
            else
                sourceColor=colorOtherTarget;
            if (source.getSelfUserId()==sm.getLastValue())
                targetColor=colorSelfTarget;
            else
                targetColor=colorOtherTarget;
        }

        sm.setIdList(colors);
        sm.setExtraIds(targetColors);

        sm.setTextColor(sourceColor);
        sm.setBgColor(targetColor);
        addMessage(sm);
    }

    /**
     * Put-on-mic results follow the same split as onKickMic. The user's own actions are echoed
     * only in roleAdmin mode.
     */
    public void onPutMic(STRU_CL_CRS_PUT_MIC_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            if (source.getSelfUserId()!=tag.getMi64ManagerID())
            {
                // Another manager putting the viewer on mic names the viewer as "你" in the
                // content, with colorOtherTarget text on a colorSelfTarget background.
                if (source.getSelfUserId()==tag.getMi64UserID())
                {
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerID());
                    rm.setViewerCount(tag.getMi64UserID());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent("你");
                    rm.setTextColor(colorOtherTarget);
                    rm.setBgColor(colorSelfTarget);
                    rm.setRoomName(" 管理员");
                    rm.setRoomIcon("把");
                    rm.setRoomNotice("递上麦。");
                    addMessage(rm);
                }
                else
                {
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerID());
                    rm.setViewerCount(tag.getMi64UserID());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    rm.setTextColor(colorUserName);
                    rm.setBgColor(colorTargetName);
                    rm.setRoomName(" 管理员");
                    rm.setRoomIcon("把");
                    rm.setRoomNotice("递上麦。");
                    addMessage(rm);
                }
            }
            else
            {
                if (mode==roleAdmin)
                {
                    // The viewer's own action names the viewer as "你" in the title and the moved
                    // user in the content; this branch sets no " 管理员" label.
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerID());
                    rm.setViewerCount(tag.getMi64UserID());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle("你");
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    rm.setTextColor(colorSelfTarget);
                    rm.setBgColor(colorOtherTarget);
                    rm.setRoomIcon("把");
                    rm.setRoomNotice("递上麦。");
                    addMessage(rm);
                }
            }
        }
    }

    /**
     * The source is the listed user and the target is the manager, so the text reads as the user
     * acted on by the manager. Operator 0 means added, where getMbyLockIP() == 1 marks an IP block
     * and any other value a plain removal from the room. Operator 1 means released from the list,
     * and other values add nothing.
     */
    public void onRoomBlackList(STRU_CL_CRS_ROOM_BLACK_LIST_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // Bystanders see every add or release. If the viewer is the manager or the listed
            // user, control goes to the else branch, which follows its own rules.
            if ((source.getSelfUserId() != tag.getMi64ManagerId()) && (source.getSelfUserId() != tag.getMi64UserId()))
            {
                if (tag.getMiOperator() == 0)
                {
                    // Both operator-0 messages share one layout; only the notice text differs
                    // between an IP block and a plain removal.
                    if (tag.getMbyLockIP() == 1)
                    {
                        RoomMessage rm=new RoomMessage();
                        rm.setRoomId(tag.getMi64UserId());
                        rm.setViewerCount(tag.getMi64ManagerId());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        ArrayList<Integer> targetColors=new ArrayList<Integer>();
                        source.getUserColor(rm.getRoomId(),colors);
                        source.getUserColor(rm.getViewerCount(),targetColors);
                        rm.setIdList(colors);
                        rm.setExtraIds(targetColors);
                        rm.setTitle(source.getDisplayName(rm.getRoomId()));
                        rm.setContent(source.getDisplayName(rm.getViewerCount()));
                        rm.setTextColor(colorUserName);
                        rm.setBgColor(colorTargetName);
                        rm.setRoomIcon("被管理员");
                        // The IP-block notice carries a fixed reason text, while the plain-removal
                        // notice in the next branch carries none.
                        rm.setRoomNotice("阻止IP。操作原因：扰乱聊天室次序。");
                        addMessage(rm);
                    }
                    else
                    {
                        RoomMessage rm=new RoomMessage();
                        rm.setRoomId(tag.getMi64UserId());
                        rm.setViewerCount(tag.getMi64ManagerId());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        ArrayList<Integer> targetColors=new ArrayList<Integer>();
                        source.getUserColor(rm.getRoomId(),colors);
                        source.getUserColor(rm.getViewerCount(),targetColors);
                        rm.setIdList(colors);
                        rm.setExtraIds(targetColors);
                        rm.setTitle(source.getDisplayName(rm.getRoomId()));
                        rm.setContent(source.getDisplayName(rm.getViewerCount()));
                        rm.setTextColor(colorUserName);
                        rm.setBgColor(colorTargetName);
                        rm.setRoomIcon("被管理员");
                        rm.setRoomNotice("请出房间。");
                        addMessage(rm);
                    }
                }
                else
                {
                    // An operator other than 0 or 1 fails both tests and adds nothing.
                    if (tag.getMiOperator() == 1)
                    {
                        RoomMessage rm=new RoomMessage();
                        rm.setRoomId(tag.getMi64UserId());
                        rm.setViewerCount(tag.getMi64ManagerId());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        ArrayList<Integer> targetColors=new ArrayList<Integer>();
                        source.getUserColor(rm.getRoomId(),colors);
                        source.getUserColor(rm.getViewerCount(),targetColors);
                        rm.setIdList(colors);
                        rm.setExtraIds(targetColors);
                        rm.setTitle(source.getDisplayName(rm.getRoomId()));
                        rm.setContent(source.getDisplayName(rm.getViewerCount()));
                        rm.setTextColor(colorUserName);
                        rm.setBgColor(colorTargetName);
                        rm.setRoomIcon("被管理员");
                        rm.setRoomNotice("解除黑名单。");
                        addMessage(rm);
                    }
                }
            }
            else
            {
                // When the viewing user took part, only the case where the user is the manager
                // produces a message, and only in roleAdmin mode. The viewing user as the listed
                // user gets no message.
                if (source.getSelfUserId() == tag.getMi64ManagerId())
                {
                    // These echoes mirror the bystander messages but put "你" in the manager slot
                    // and use the "被" icon with no " 管理员" label. colorOtherTarget goes on the
                    // listed user and colorSelfTarget on the viewer.
                    if (mode==roleAdmin)
                    {
                        if (tag.getMiOperator() == 0)
                        {
                            if (tag.getMbyLockIP() == 1)
                            {
                                RoomMessage rm=new RoomMessage();
                                rm.setRoomId(tag.getMi64UserId());
                                rm.setViewerCount(tag.getMi64ManagerId());
                                ArrayList<Integer> colors=new ArrayList<Integer>();
                                ArrayList<Integer> targetColors=new ArrayList<Integer>();
                                source.getUserColor(rm.getRoomId(),colors);
                                source.getUserColor(rm.getViewerCount(),targetColors);
                                rm.setIdList(colors);
                                rm.setExtraIds(targetColors);
                                rm.setTitle(source.getDisplayName(rm.getRoomId()));
                                rm.setContent("你");
                                rm.setTextColor(colorOtherTarget);
                                rm.setBgColor(colorSelfTarget);
                                rm.setRoomIcon("被");
                                rm.setRoomNotice("阻止IP。操作原因：扰乱聊天室次序。");
                                addMessage(rm);
                            }
                            else
                            {
                                RoomMessage rm=new RoomMessage();
                                rm.setRoomId(tag.getMi64UserId());
                                rm.setViewerCount(tag.getMi64ManagerId());
                                ArrayList<Integer> colors=new ArrayList<Integer>();
                                ArrayList<Integer> targetColors=new ArrayList<Integer>();
                                source.getUserColor(rm.getRoomId(),colors);
                                source.getUserColor(rm.getViewerCount(),targetColors);
                                rm.setIdList(colors);
                                rm.setExtraIds(targetColors);
                                rm.setTitle(source.getDisplayName(rm.getRoomId()));
                                rm.setContent("你");
                                rm.setTextColor(colorOtherTarget);
                                rm.setBgColor(colorSelfTarget);
                                rm.setRoomIcon("被");
                                rm.setRoomNotice("请出房间。");
                                addMessage(rm);
                            }
                        }
                        else
                        {
                            if (tag.getMiOperator() == 1)
                            {
                                RoomMessage rm=new RoomMessage();
                                rm.setRoomId(tag.getMi64UserId());
                                rm.setViewerCount(tag.getMi64ManagerId());
                                ArrayList<Integer> colors=new ArrayList<Integer>();
                                ArrayList<Integer> targetColors=new ArrayList<Integer>();
                                source.getUserColor(rm.getRoomId(),colors);
                                source.getUserColor(rm.getViewerCount(),targetColors);
                                rm.setIdList(colors);
                                rm.setExtraIds(targetColors);
                                rm.setTitle(source.getDisplayName(rm.getRoomId()));
                                rm.setContent("你");
                                rm.setTextColor(colorOtherTarget);
                                rm.setBgColor(colorSelfTarget);
                                rm.setRoomIcon("被");
                                rm.setRoomNotice("解除黑名单。");
                                addMessage(rm);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Room-setting changes by others are always shown. The user's own changes are echoed only in
     * roleAdmin mode.
     */
    public void onRoomInfo(STRU_CL_CRS_ROOM_INFO_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // Only the acting user is named. The ProfileMessage carries one colour-id list and the
            // " 管理员" label before the notice.
            if (source.getSelfUserId() != tag.getMi64UserId())
            {
                ProfileMessage pm=new ProfileMessage();
                // The changer's id is held through setProfileId and read back for the colour
                // lookup and the name.
                pm.setProfileId(tag.getMi64UserId());
                ArrayList<Integer> colors=new ArrayList<Integer>();
                source.getUserColor(pm.getProfileId(),colors);
                pm.setIdList(colors);
                pm.setTitle(source.getDisplayName(pm.getProfileId()));
                pm.setTextColor(colorUserName);
                pm.setProfileName(" 管理员");
                pm.setProfileBio("修改了房间设置。");
                addMessage(pm);
            }
            else
            {
                if (mode==roleAdmin)
                {
                    // The viewer's own change is labelled "你" and leaves out the " 管理员" label that
                    // others' changes carry.
                    ProfileMessage pm=new ProfileMessage();
                    pm.setProfileId(tag.getMi64UserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    source.getUserColor(pm.getProfileId(),colors);
                    pm.setIdList(colors);
                    pm.setTitle("你");
                    pm.setTextColor(colorSelfTarget);
                    pm.setProfileBio("修改了房间设置。");
                    addMessage(pm);
                }
            }
        }
    }

    /**
     * Operator 1 is an appointment; any other value is treated as a removal. A level equal to
     * kROLE_TMP_OP switches the wording to the temporary-manager form in both cases.
     */
    public void onRoomManager(STRU_CL_CRS_ROOM_MANAGER_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // Appointments are shown to everyone, with either party written as "你" when it is the
            // viewer. The return value of getUserColor is ignored here, and the colours start from
            // the named defaults.
            if (tag.getMiOperator() == 1)
            {
                RoomMessage rm=new RoomMessage();
                rm.setRoomId(tag.getMi64ManagerId());
                rm.setViewerCount(tag.getMi64UserId());
                ArrayList<Integer> colors=new ArrayList<Integer>();
                ArrayList<Integer> targetColors=new ArrayList<Integer>();
                source.getUserColor(rm.getRoomId(),colors);
                source.getUserColor(rm.getViewerCount(),targetColors);
                rm.setIdList(colors);
                rm.setExtraIds(targetColors);

                if (source.getSelfUserId()==rm.getRoomId())
                    rm.setTitle("你");
                else
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));
                if (source.getSelfUserId()==rm.getViewerCount())
                    rm.setContent("你");
                else
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));

                // Example in roleOwner mode where the viewer appoints someone else: sourceColor
                // becomes colorSelfName and targetColor stays colorTargetName.
                if (mode==roleOwner)
                {
                    int sourceColor=colorUserName;
                    int targetColor=colorTargetName;
                    if (source.getSelfUserId()==rm.getRoomId())
                        sourceColor=colorSelfName;
                    else
                        sourceColor=colorUserName;
                    if (source.getSelfUserId()==rm.getViewerCount())
                        targetColor=colorSelfName;
                    else
                        targetColor=colorTargetName;
                    rm.setTextColor(sourceColor);
                    rm.setBgColor(targetColor);
                }
                else
                {
                    int sourceColor=colorUserName;
                    int targetColor=colorTargetName;
                    if (source.getSelfUserId()==rm.getRoomId())
                        sourceColor=colorSelfTarget;
                    else
                        sourceColor=colorOtherTarget;
                    if (source.getSelfUserId()==rm.getViewerCount())
                        targetColor=colorSelfTarget;
                    else
                        targetColor=colorOtherTarget;
                    rm.setTextColor(sourceColor);
                    rm.setBgColor(targetColor);
                }
                // The " 管理员" label is set for every appointment, including those where the viewer
                // is the appointing manager and the title is "你".
                rm.setRoomName(" 管理员");
                rm.setRoomIcon("任命");

                // Any level other than kROLE_TMP_OP, including unknown ones, gets the plain
                // manager wording.
                if(tag.getMiLevel() == UserPopdomAbilityConfig.kROLE_TMP_OP) {
                    rm.setRoomNotice("为临时管理员。");
                }else {
                    rm.setRoomNotice("为管理员。");
                }

                addMessage(rm);
            }
            else
            {
                // A removal issued by the viewing user drops the " 管理员" prefix that the other
                // branches add.
                if (tag.getMi64ManagerId()==source.getSelfUserId())
                {
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerId());
                    rm.setViewerCount(tag.getMi64UserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle("你");
                    rm.setContent(source.getDisplayName(rm.getViewerCount()));
                    // Within this branch the manager is always the viewer, so sourceColor always
                    // takes the self colour for the mode; only the target test can go either way.
                    if (mode==roleOwner)
                    {
                        int sourceColor=colorUserName;
                        int targetColor=colorTargetName;
                        if (source.getSelfUserId()==rm.getRoomId())
                            sourceColor=colorSelfName;
                        else
                            sourceColor=colorUserName;
                        if (source.getSelfUserId()==rm.getViewerCount())
                            targetColor=colorSelfName;
                        else
                            targetColor=colorTargetName;
                        rm.setTextColor(sourceColor);
                        rm.setBgColor(targetColor);
                    }
                    else
                    {
                        int sourceColor=colorUserName;
                        int targetColor=colorTargetName;
                        if (source.getSelfUserId()==rm.getRoomId())
                            sourceColor=colorSelfTarget;
                        else
                            sourceColor=colorOtherTarget;
                        if (source.getSelfUserId()==rm.getViewerCount())
                            targetColor=colorSelfTarget;
                        else
                            targetColor=colorOtherTarget;
                        rm.setTextColor(sourceColor);
                        rm.setBgColor(targetColor);
                    }
                    rm.setRoomIcon("将");

                    if(tag.getMiLevel() == UserPopdomAbilityConfig.kROLE_TMP_OP) {
                        rm.setRoomNotice("取消临管。");
                    }else {
                        rm.setRoomNotice("取消管理员资格。");
                    }

                    addMessage(rm);
                }
                else
                {
                    // Here the manager is never the viewer, so the title is always the manager's
                    // name, and only the removed user can appear as "你".
                    RoomMessage rm=new RoomMessage();
                    rm.setRoomId(tag.getMi64ManagerId());
                    rm.setViewerCount(tag.getMi64UserId());
                    ArrayList<Integer> colors=new ArrayList<Integer>();
                    ArrayList<Integer> targetColors=new ArrayList<Integer>();
                    source.getUserColor(rm.getRoomId(),colors);
                    source.getUserColor(rm.getViewerCount(),targetColors);
                    rm.setIdList(colors);
                    rm.setExtraIds(targetColors);
                    rm.setTitle(source.getDisplayName(rm.getRoomId()));

                    if (source.getSelfUserId()==rm.getViewerCount())
                        rm.setContent("你");
                    else
                        rm.setContent(source.getDisplayName(rm.getViewerCount()));

                    if (mode==roleOwner)
                    {
                        int sourceColor=colorUserName;
                        int targetColor=colorTargetName;
                        if (source.getSelfUserId()==rm.getRoomId())
                            sourceColor=colorSelfName;
                        else
                            sourceColor=colorUserName;
                        if (source.getSelfUserId()==rm.getViewerCount())
                            targetColor=colorSelfName;
                        else
                            targetColor=colorTargetName;
                        rm.setTextColor(sourceColor);
                        rm.setBgColor(targetColor);
                    }
                    else
                    {
                        int sourceColor=colorUserName;
                        int targetColor=colorTargetName;
                        if (source.getSelfUserId()==rm.getRoomId())
                            sourceColor=colorSelfTarget;
                        else
                            sourceColor=colorOtherTarget;
                        if (source.getSelfUserId()==rm.getViewerCount())
                            targetColor=colorSelfTarget;
                        else
                            targetColor=colorOtherTarget;
                        rm.setTextColor(sourceColor);
                        rm.setBgColor(targetColor);
                    }
                    rm.setRoomName(" 管理员");
                    rm.setRoomIcon("将");

                    if(tag.getMiLevel() == UserPopdomAbilityConfig.kROLE_TMP_OP) {
                        rm.setRoomNotice("取消临管。");
                    }else {
                        rm.setRoomNotice("取消管理员资格。");
                    }

                    addMessage(rm);
                }
            }
        }
    }

    /**
     * Successful results with getMiOper() of -1 or -2 are ignored. The text embeds the mic index
     * and the time in seconds, for example index 2 and 300 give "设置2麦麦时为300秒".
     */
    public void onSetTimeMic(STRU_CL_CRS_SETTIME_MIC_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // Operations -1 and -2 are skipped even on success; every other operation value is
            // reported.
            if ((tag.getMiOper() != -1) && (tag.getMiOper() != -2))
            {
                // Changes by another manager are shown only in roleOwner mode, and the user's own
                // changes only in roleAdmin mode, so each mode sees exactly one of the two.
                if (source.getSelfUserId()!=tag.getMi64ManagerID())
                {
                    if (mode==roleOwner)
                    {
                        // Mic-time changes use a single-person ProfileMessage that names only the
                        // manager; the mic index and the time sit inside the bio text.
                        ProfileMessage pm=new ProfileMessage();
                        pm.setProfileId(tag.getMi64ManagerID());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        source.getUserColor(pm.getProfileId(),colors);
                        pm.setIdList(colors);
                        pm.setTitle(source.getDisplayName(pm.getProfileId()));
                        pm.setTextColor(colorUserName);
                        pm.setProfileName(" 管理员");
                        // Integer.toString writes the raw numbers, so a negative index or time
                        // appears with its minus sign.
                        pm.setProfileBio("设置"+Integer.toString(tag.getMiMicIndex())+"麦麦时为"+Integer.toString(tag.getMiMicTime())+"秒");
                        addMessage(pm);
                    }
                }
                else
                {
                    if (mode==roleAdmin)
                    {
                        ProfileMessage pm=new ProfileMessage();
                        pm.setProfileId(tag.getMi64ManagerID());
                        ArrayList<Integer> colors=new ArrayList<Integer>();
                        source.getUserColor(pm.getProfileId(),colors);
                        pm.setIdList(colors);
                        pm.setTitle("你");
                        pm.setTextColor(colorSelfTarget);
                        pm.setProfileBio("设置"+Integer.toString(tag.getMiMicIndex())+"麦麦时为"+Integer.toString(tag.getMiMicTime())+"秒");
                        addMessage(pm);
                    }
                }
            }
        }
    }

    /**
     * Only limit item 3 is reported. A level equal to RoomCon.getROLE_USER() means everyone may go
     * on mic; any other level is shown as managers only.
     */
    public void onSetRoomLimitItem(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS tag)
    {
        // Results for any other limit item, and any failed result, add nothing.
        if ((tag.getMiResult() == 1) && (tag.getMiLimitItem() == 3))
        {
            if (source.getSelfUserId()!=tag.getMi64UserId())
            {
                // Others' changes use a LabelMessage with only a title, a text colour and a label;
                // no colour-id list is attached.
                LabelMessage lm=new LabelMessage();
                lm.setTitle(source.getDisplayName(tag.getMi64UserId()));
                lm.setTextColor(colorUserName);
                if (tag.getMiLimitUserLv() == RoomCon.getROLE_USER())
                    lm.setLabel(" 房间已设置为"+"所有人都能上麦。");
                else
                    lm.setLabel(" 房间已设置为"+"仅管理员可自由上麦。");
                addMessage(lm);
            }
            else
            {
                // The viewer's own change is shown in every mode. onRoomInfo and onSetTimeMic, by
                // contrast, echo the viewer's own changes only in roleAdmin mode.
                ProfileMessage pm=new ProfileMessage();
                pm.setProfileId(tag.getMi64UserId());
                ArrayList<Integer> colors=new ArrayList<Integer>();
                source.getUserColor(pm.getProfileId(),colors);
                pm.setIdList(colors);
                pm.setTitle("你");
                pm.setTextColor(colorSelfTarget);

                if (tag.getMiLimitUserLv() == RoomCon.getROLE_USER())
                    pm.setProfileBio("设置房间为自由上麦。");
                else
                    pm.setProfileBio("设置房间为仅管理员能上麦。");
                addMessage(pm);
            }
        }
    }

    /**
     * Flower gifts relayed from another room. The display names and colours come from getSourceId
     * and getTargetId on the message, which are not set directly here. Each relayed gift takes its
     * own emoticon index.
     */
    public void onTransferGiveFlower(STRU_CL_TRANSFER_GIVE_FLOWER_RS tag)
    {
        if (tag.getMiResult() == 1)
        {
            // PlayerMessage fields carry the relay data. The sender id goes through setPlayTime
            // and the receiver id through setDuration, the source room id through setEndTime and
            // its name through setTag, and the flower id and count through setWinCount and
            // setKills.
            PlayerMessage pm=new PlayerMessage();
            pm.setEndTime((long) tag.getMlSrcRoomId());
            // The nickname carried in the result is stored through setPlayerName, but the title
            // comes from getDisplayName instead.
            pm.setTag(tag.getMacSrcRoomName());
            pm.setScore((long) tag.getMlDstRoomId());
            pm.setPlayerId(tag.getMi64SlaveUserId());
            pm.setPlayTime(tag.getMi64UserId());
            pm.setLives(tag.getMiUserPopdom());
            // The photo count is cast to short to fit setStreak, as the matching setRank call in
            // onTransferMessage does.
            pm.setStreak((short) tag.getMwPhotoNum());
            pm.setPlayerName(tag.getMacNickName());
            pm.setDuration(tag.getMi64DstUserId());
            pm.setRank(tag.getMi64MasterUserId());
            pm.setWinCount(tag.getMiFlowerId());
            pm.setKills(tag.getMiCount());
            // The result is always 1 inside this branch, so setDeaths always stores 1.
            pm.setDeaths(tag.getMiResult());
            pm.setExtraCode(ShowEmoticonTable.nextIndex());

            // The sender and receiver are read back through getPlayTime and getDuration, which
            // hold getMi64UserId and getMi64DstUserId. The names and both colour lookups use these
            // two ids.
            pm.setTitle(source.getDisplayName(pm.getPlayTime()));
            pm.setContent(source.getDisplayName(pm.getDuration()));

            ArrayList<Integer> colors=new ArrayList<Integer>();
            ArrayList<Integer> targetColors=new ArrayList<Integer>();
            int sourceColor=source.getUserColor(pm.getPlayTime(),colors);
            int targetColor=source.getUserColor(pm.getDuration(),targetColors);

            if (mode==roleOwner)
            {
                if (source.getSelfUserId()==pm.getPlayTime())
                    sourceColor=colorSelfName;
                else
                    sourceColor=colorUserName;
                if (source.getSelfUserId()==pm.getDuration())
                    targetColor=colorSelfName;
                else
                    targetColor=colorTargetName;
            }
            else
            if (mode==roleAdmin)
            {
                if (source.getSelfUserId()==pm.getPlayTime())
                    sourceColor=colorSelfTarget;
                else
                    sourceColor=colorOtherTarget;
                if (source.getSelfUserId()==pm.getDuration())
                    targetColor=colorSelfTarget;
                else
                    targetColor=colorOtherTarget;
            }

            pm.setIdList(colors);
            pm.setExtraIds(targetColors);

            pm.setTextColor(sourceColor);
            pm.setBgColor(targetColor);
            addMessage(pm);
        }
    }

    /**
     * Relayed chat text is converted from HTML to plain text, the same way as in onMessage.
     */
    public void onTransferMessage(STRU_CL_TRANSFER_MESSAGE_ID tag)
    {
        if (tag.getMiResult() == 1)
        {
            // UserMessage fields carry the relay data. The source room id goes through setUserId
            // and its name through setDisplayName, the sender id through setTimestamp and the
            // receiver id through setLastSeen; names and colours read those two ids back.
            UserMessage um=new UserMessage();
            um.setUserId((long) tag.getMlSrcRoomId());
            um.setDisplayName(tag.getMacSrcRoomName());
            um.setTimestamp(tag.getMi64UserId());
            um.setLevel(tag.getMiUserPopdom());
            um.setRank((short) tag.getMwPhotoNum());
            // setDstRoomId is called twice, and the later call with getMlDstRoomId() is the value
            // that remains.
            um.setExpireTime(um.getTimestamp());
            um.setJoinTime(tag.getMi64SlaveUserId());
            // This second setExpireTime overwrites the sender id stored just before, so the entry
            // keeps the destination room id there.
            um.setExpireTime((long) tag.getMlDstRoomId());
            um.setLastSeen(tag.getMi64DestUserId());
            um.setHeartbeat(tag.getMi64MasterUserId());
            um.setOnline(tag.getMbPrivate());
            // The result is always 1 here, so setSeatIndex always stores 1.
            um.setSeatIndex(tag.getMiResult());
            um.setRoomIndex(tag.getMiCount());
            um.setBio(Html.fromHtml(tag.getMacText()).toString());
            // The reserved value is passed without a cast, whereas onMessage widens it to long for
            // setDuration.
            um.setCredits(tag.getMpReserved());
            um.setTitle(source.getDisplayName(um.getTimestamp()));
            um.setContent(source.getDisplayName(um.getLastSeen()));

            ArrayList<Integer> colors=new ArrayList<Integer>();
            ArrayList<Integer> targetColors=new ArrayList<Integer>();
            int sourceColor=source.getUserColor(um.getTimestamp(),colors);
            int targetColor=source.getUserColor(um.getLastSeen(),targetColors);

            // Same colour rule as onGiveFlower, applied to the sender and receiver ids read from
            // getTimestamp and getLastSeen.
            if (mode==roleOwner)
            {
                if (source.getSelfUserId()==um.getTimestamp())
                    sourceColor=colorSelfName;
                else
                    sourceColor=colorUserName;
                if (source.getSelfUserId()==um.getLastSeen())
                    targetColor=colorSelfName;
                else
                    targetColor=colorTargetName;
            }
            else
            if (mode==roleAdmin)
            {
                if (source.getSelfUserId()==um.getTimestamp())
                    sourceColor=colorSelfTarget;
                else
                    sourceColor=colorOtherTarget;
                if (source.getSelfUserId()==um.getLastSeen())
                    targetColor=colorSelfTarget;
                else
                    targetColor=colorOtherTarget;
            }

            um.setIdList(colors);
            um.setExtraIds(targetColors);

            // As in the other two-party handlers, the sender's colour becomes the text colour and
            // the receiver's the background colour.
            um.setTextColor(sourceColor);
            um.setBgColor(targetColor);
            addMessage(um);
        }
    }

    /**
     * Plain setter with no notification, so observers are not told when the flag changes.
     */
    public void setEnabled(boolean e)
    {
        enabled = e;
    }

    /**
     * Reports only the flag; it says nothing about whether the list currently holds entries.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Returns null until setSource has been called.
     */
    public ChatMsgFormatter getSource()
    {
        return source;
    }

    /**
     * Empties the list and notifies observers, but leaves the enabled flag as it was.
     */
    public void clear()
    {
        // The list object itself is kept, so references obtained from getMessages see it become
        // empty.
        messages.clear();
        notifyDataChanged();
    }

    /**
     * Returns the live list rather than a copy. Any caller changes bypass the trim and the
     * notification, and observers see them directly.
     */
    public ArrayList<BaseChatMessage> getMessages()
    {
        return messages;
    }
}
