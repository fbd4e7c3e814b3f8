/*
 * Keeps a set of activity counts, most paired with a validity flag that the setter recomputes on
 * every write; the plain getter returns the count only while the flag holds and 0 otherwise.
 * loadCounts and loadPopularity feed values from fastjson objects, and loadPopularity routes one
 * value to a setter chosen by its type string. The Raw getters and the two sum methods skip the
 * flags. resetByMask zeroes chosen counts, and the disable methods clear flags until the next
 * write. Dynamic, friend dynamic, popularity total and interval have no flag and are stored as
 * given.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.event.EventData;

public class DynamicStats extends EventData
{
    /**
     * Every flag starts true, so a fresh object reports its zero defaults through the plain
     * getters.
     */
    private int commentCount = 0;
    private boolean repostValid = true;
    private int repostCount = 0;
    private boolean commentValid = true;
    private int participationCount = 0;
    private boolean fansValid = true;
    private int fansCount = 0;
    private boolean invitationValid = true;
    private int popularityTotal = 0;
    private boolean flowerValid = true;
    private boolean praiseValid = true;
    private int praiseCount = 0;
    private int dynamicCount = 0;
    private int friendDynamicCount = 0;
    private boolean participationValid = true;
    private boolean replyValid = true;
    private int replyCount = 0;
    private int flowerCount = 0;
    private int shareCount = 0;
    private boolean shareValid = true;
    private String label;
    private int invitationCount = 0;
    /**
     * Defaults to 5, but loadCounts writes 0 here when the key is absent, because getIntValue
     * yields 0 for missing keys.
     */
    private int nextInterval = 5;

    /**
     * Gives 0 instead of the stored value when the last setInvitationCount was negative or
     * repeated the previous value.
     */
    public int getInvitationCount()
    {
        if(invitationValid)
            return invitationCount;
        else
            return 0;
    }

    // A count is reported only when it is zero or a new positive value
    public void setInvitationCount(int invitationCount)
    {
        // Example: with 3 stored, setting 3 again marks it invalid, setting 4 marks it valid, and
        // setting 0 is valid whatever was stored.
        boolean valid = true;
        if ((invitationCount != 0) && ((invitationCount <= 0) || (invitationCount == this.invitationCount)))
            valid = false;
        this.invitationValid = valid;
        this.invitationCount = invitationCount;
    }

    /**
     * An absent key becomes 0 through getIntValue, so a missing nextInterval replaces the default
     * 5 with 0.
     */
    public void loadCounts(JSONObject json)
    {
        setDynamicCount(json.getIntValue("dynamicCount"));
        setFriendDynamicCount(json.getIntValue("friendDynamicCount"));
        setNextInterval(json.getIntValue("nextInterval"));
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public int getRawInvitationCount()
    {
        return invitationCount;
    }

    public void loadPopularity(JSONObject json)
    {
        // getString returns null for a missing popularityType, and the equals calls below then
        // throw NullPointerException. An unrecognised type changes no field.
        String popularityType = json.getString("popularityType");
        int value = json.getIntValue("popularity");
        // "share" is handled by the outer branch. The other types are tried in turn inside the
        // else, and each match returns at once, so at most one setter runs per call.
        if (popularityType.equals("share"))
        {
            setShareCount(value);
        } else
        {
            if (popularityType.equals("comment"))
            {
                setCommentCount(value);
                return;
            }
            if (popularityType.equals("praise"))
            {
                setPraiseCount(value);
                return;
            }
            if (popularityType.equals("fansCount"))
            {
                setFansCount(value);
                return;
            }
            if (popularityType.equals("popularityTotal"))
            {
                setPopularityTotal(value);
                return;
            }
            if (popularityType.equals("flower"))
            {
                setFlowerCount(value);
                return;
            }
            if (popularityType.equals("invitation"))
            {
                setInvitationCount(value);
                return;
            }
            if (popularityType.equals("participation"))
            {
                setParticipationCount(value);
                return;
            }
        }
    }

    public int getRawParticipationCount()
    {
        return participationCount;
    }

    /**
     * Starts valid and clears the flag for a negative value or one equal to the stored count.
     * Example: with 7 stored, setting 7 again makes getParticipationCount return 0, while
     * getRawParticipationCount still gives 7.
     */
    public void setParticipationCount(int participationCount)
    {
        this.participationValid = true;
        if ((participationCount != 0) && ((participationCount <= 0) || (participationCount == this.participationCount)))
            this.participationValid = false;
        this.participationCount = participationCount;
    }

    public int getParticipationCount()
    {
        if(participationValid)
            return participationCount;
        else
            return 0;
    }

    /**
     * Starts invalid and turns valid only for 0, or for a positive value that differs from the
     * stored one. The value is stored either way, so the next call compares against it.
     */
    public void setFlowerCount(int flowerCount)
    {
        this.flowerValid = false;
        if ((flowerCount == 0) || ((flowerCount > 0) && (flowerCount != this.flowerCount)))
            this.flowerValid = true;
        this.flowerCount = flowerCount;
    }

    public int getFlowerCount()
    {
        if (this.flowerValid)
            return this.flowerCount;
        return 0;
    }

    public int getRawFlowerCount()
    {
        return this.flowerCount;
    }

    public void setRepostCount(int repostCount)
    {
        this.repostValid = false;
        if ((repostCount == 0) || ((repostCount > 0) && (repostCount != this.repostCount)))
            this.repostValid = true;
        this.repostCount = repostCount;
    }

    public int getRepostCount()
    {
        if (this.repostValid)
            return this.repostCount;
        return 0;
    }

    public int getRawRepostCount()
    {
        return this.repostCount;
    }

    public void setReplyCount(int replyCount)
    {
        this.replyValid = false;
        if ((replyCount == 0) || ((replyCount > 0) && (replyCount != this.replyCount)))
            this.replyValid = true;
        this.replyCount = replyCount;
    }

    public int getRawReplyCount()
    {
        return this.replyCount;
    }

    public void setDynamicCount(int dynamicCount)
    {
        this.dynamicCount = dynamicCount;
    }

    public void setFriendDynamicCount(int friendDynamicCount)
    {
        this.friendDynamicCount = friendDynamicCount;
    }

    public void setShareCount(int shareCount)
    {
        this.shareValid = false;
        if ((shareCount == 0) || ((shareCount > 0) && (shareCount != this.shareCount)))
            this.shareValid = true;
        this.shareCount = shareCount;
    }

    /**
     * Adds stored fields directly, so counts hidden by a cleared flag still count here. Example:
     * share stored at 5 but invalid gives getShareCount 0 yet adds 5. Repost, flower, invitation
     * and participation are not included.
     */
    public int getTotalCount()
    {
        return this.dynamicCount + this.friendDynamicCount + this.shareCount + this.commentCount + this.praiseCount + this.fansCount + this.replyCount;
    }

    public void setCommentCount(int commentCount)
    {
        this.commentValid = false;
        if ((commentCount == 0) || ((commentCount > 0) && (commentCount != this.commentCount)))
            this.commentValid = true;
        this.commentCount = commentCount;
    }

    public void setPraiseCount(int praiseCount)
    {
        this.praiseValid = false;
        if ((praiseCount == 0) || ((praiseCount > 0) && (praiseCount != this.praiseCount)))
            this.praiseValid = true;
        this.praiseCount = praiseCount;
    }

    public int getReplyCount()
    {
        if (this.replyValid)
            return this.replyCount;
        return 0;
    }

    public void setFansCount(int fansCount)
    {
        this.fansValid = false;
        if ((fansCount == 0) || ((fansCount > 0) && (fansCount != this.fansCount)))
            this.fansValid = true;
        this.fansCount = fansCount;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setPopularityTotal(int popularityTotal)
    {
        this.popularityTotal = popularityTotal;
    }

    public int getDynamicCount()
    {
        return this.dynamicCount;
    }

    public void setNextInterval(int nextInterval)
    {
        this.nextInterval = nextInterval;
    }

    public int getFriendDynamicCount()
    {
        return this.friendDynamicCount;
    }

    // Each set bit resets the matching count to zero
    public void resetByMask(int mask)
    {
        // Bits map as 0x1 dynamic, 0x2 friend dynamic, 0x4 share, 0x8 comment, 0x10 praise, 0x20
        // fans, 0x40 repost, 0x80 flower, 0x100 invitation and 0x200 participation, so mask 0x28
        // clears comment and fans. Going through the setters also marks each flagged count valid,
        // because zero always passes.
        if ((mask & 0x1) != 0)
            setDynamicCount(0);
        if ((mask & 0x2) != 0)
            setFriendDynamicCount(0);
        if ((mask & 0x8) != 0)
            setCommentCount(0);
        if ((mask & 0x20) != 0)
            setFansCount(0);
        if ((mask & 0x10) != 0)
            setPraiseCount(0);
        if ((mask & 0x4) != 0)
            setShareCount(0);
        if ((mask & 0x40) != 0)
            setRepostCount(0);
        if ((mask & 0x80) != 0)
            setFlowerCount(0);
        if ((mask & 0x100) != 0)
            setInvitationCount(0);
        if ((mask & 0x200) != 0)
            setParticipationCount(0);
    }

    public int getShareCount()
    {
        if (this.shareValid)
            return this.shareCount;
        return 0;
    }

    public int getRawShareCount()
    {
        return this.shareCount;
    }

    public int getCommentCount()
    {
        if (this.commentValid)
            return this.commentCount;
        return 0;
    }

    public int getRawCommentCount()
    {
        return this.commentCount;
    }

    public int getPraiseCount()
    {
        if (this.praiseValid)
            return this.praiseCount;
        return 0;
    }

    public int getRawPraiseCount()
    {
        return this.praiseCount;
    }

    public int getFansCount()
    {
        if (this.fansValid)
            return this.fansCount;
        return 0;
    }

    public int getRawFansCount()
    {
        return this.fansCount;
    }

    public int getPopularityTotal()
    {
        return this.popularityTotal;
    }

    /**
     * Reads only raw values and so ignores the flags; it adds comment, praise, share, repost,
     * reply and invitation.
     */
    public int getCombinedCount()
    {
        return getRawCommentCount() + getRawPraiseCount() + getRawShareCount() + getRawRepostCount() + getRawReplyCount() + getRawInvitationCount();
    }

    /**
     * getRepostCount and getReplyCount return 0 from here until a setter recomputes the flag. The
     * Raw getters still see the stored counts.
     */
    public void disableRepostAndReply()
    {
        this.repostValid = false;
        this.replyValid = false;
    }

    /**
     * Hides share, praise, fans and comment in their plain getters the same way. The flower,
     * invitation and participation flags are untouched.
     */
    public void disableCountFlags()
    {
        this.shareValid = false;
        this.praiseValid = false;
        this.fansValid = false;
        this.commentValid = false;
    }

    @Override
    public String toString()
    {
        // Uses the flag-gated getters, so a hidden count prints as 0 while its Raw getter still
        // holds the value.
        return "CommentCount=" + getCommentCount() + " \n DynamicCount=" + getDynamicCount() + "  \nFansCount= " + getFansCount() + " \nFriendDynamicCount=" + getFriendDynamicCount() + "  \nPopularityTotal= " + getPopularityTotal() + " \nPraiseCount=" + getPraiseCount() + " \nShareCount= " + getShareCount() + "\n\n\n\n\n\n";
    }
}
