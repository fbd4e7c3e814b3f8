/*
 * Holds one parsed entry of a message list. The constructor reads the JSON differently per page
 * tag and fills only the parts that tag uses, leaving the rest null. Tag 104 builds a share detail
 * and derives its song, user and publish data from it, 105 keeps an invitation, 106 keeps a chorus
 * work, and every other tag keeps a comment with its user and song. The getters expose these parts
 * to the adapters and listeners of the message page.
 */
package com.vv51.mvbox.society.message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.ChorusInvitation;
import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.module.CommentInfo;
import com.vv51.mvbox.module.SharedAvItem;
import com.vv51.mvbox.module.ShareDetail;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;

public class MessageItem
{
    /**
     * Copy of the page tag the item was built for.
     */
    private final int messageType;

    private final AuthInfo baseInfo;
    private final AuthInfo extraInfo;

    private final CommentInfo commentInfo;
    private final AvItem userInfo;
    private final SongInfo dynamicInfo;
    private final int dynamicType;
    private final SongBase dynamicData;

    private final ShareDetail chorusInfo;

    private final ChorusInvitation invitationInfo;

    private final ChorusWork participationInfo;

    /**
     * Every field is final, so each branch must assign all of them, which is why the unused ones
     * are set to null explicitly; every branch parses baseInfo with parseAuth.
     */
    public MessageItem(JSONObject json, int messageTag)
    {
        messageType = messageTag;
        switch (messageTag)
        {
            case 104:
                //at me;
                baseInfo = new AuthInfo();
                baseInfo.parseAuth(json);
                extraInfo = new AuthInfo();
                extraInfo.parseZpAuth(json);
                // Fixed dynamic type for these entries; tags 105 and 106 use -1 instead.
                dynamicType = 3;
                chorusInfo = new ShareDetail();
                chorusInfo.fillFromJson(json);
                dynamicData = chorusInfo.toPublishTask();
                userInfo = chorusInfo.toAvItem();
                commentInfo = null;
                dynamicInfo = chorusInfo.toShareRecord();
                invitationInfo = null;
                participationInfo = null;
                break;
            case 105:
                //chorus invite;
                dynamicType = -1;
                invitationInfo = new ChorusInvitation();
                invitationInfo.parseFrom(json);
                baseInfo = new AuthInfo();
                baseInfo.parseAuth(json);
                extraInfo = null;
                chorusInfo = null;
                dynamicData = null;
                dynamicInfo = null;
                userInfo = null;
                commentInfo = null;
                participationInfo = null;
                break;
            case 106:
                //chorus work;
                dynamicType = -1;
                invitationInfo = null;
                participationInfo = new ChorusWork();
                participationInfo.parseFrom(json);
                baseInfo = new AuthInfo();
                baseInfo.parseAuth(json);
                extraInfo = null;
                chorusInfo = null;
                dynamicData = null;
                dynamicInfo = null;
                userInfo = null;
                commentInfo = null;
                break;
            default:
                //comment;
                baseInfo = new AuthInfo();
                baseInfo.parseAuth(json);
                extraInfo = new AuthInfo();
                extraInfo.parseZpAuth(json);
                commentInfo = new CommentInfo(json);
                userInfo = new SharedAvItem(json);
                dynamicInfo = new SongInfo();
                dynamicInfo.parseZpSong(json);
                // fastjson's getIntValue yields 0 when the key is missing, so such entries fall
                // into the null dynamicData case.
                dynamicType = json.getIntValue("dynamicType");
                // Only dynamic type 1 gets request data built from the song info; for example type
                // 0 or 2 leaves dynamicData null.
                if (dynamicType == 1)
                {
                    dynamicData = dynamicInfo.buildRequest();
                }
                else
                {
                    dynamicData = null;
                }
                chorusInfo = null;
                invitationInfo = null;
                participationInfo = null;
                break;
        }
    }

    /**
     * Non-null only for items built with tag 105.
     */
    public ChorusInvitation getInvitationInfo()
    {
        return invitationInfo;
    }

    public AuthInfo getBaseInfo()
    {
        return baseInfo;
    }

    public final CommentInfo getCommentInfo()
    {
        return commentInfo;
    }

    public final AvItem getUserInfo()
    {
        return userInfo;
    }

    public final SongInfo getDynamicInfo()
    {
        return dynamicInfo;
    }

    public final int getDynamicType()
    {
        return dynamicType;
    }

    public final SongBase getDynamicData()
    {
        return dynamicData;
    }

    public ShareDetail getChorusInfo()
    {
        return chorusInfo;
    }

    public int getMessageType()
    {
        return messageType;
    }

    /**
     * Non-null only for items built with tag 106; MessageListPage.getParticipations collects these
     * per item.
     */
    public ChorusWork getParticipationInfo()
    {
        return participationInfo;
    }
}
