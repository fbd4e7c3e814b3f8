/*
 * Builds a flower-gift record from a fastjson object through the static fromJson factory, which
 * fills every field through its setter. Only the amount, giver user id and ranking can be read
 * back.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class FlowerRecord
{
    private int amount;
    private int avid;
    private String createTime;
    private int flowersId;
    private String gender;
    private String giverUserId;
    private String nickname;
    private String photo1;
    private int ranking;
    private String recipientUserId;

    /**
     * Returns null for a null object. Amount, avid, ranking and flowersId come from getInteger,
     * which gives null for an absent key, so a missing one throws NullPointerException on
     * unboxing. Missing string fields just stay null.
     */
    public static FlowerRecord fromJson(JSONObject json)
    {
        // Left null so the early return hands back null without building a record.
        FlowerRecord record = null;
        if (json == null) {
            return record;
        }
        record = new FlowerRecord();
        record.setAmount(json.getInteger("amount"));
        record.setAvid(json.getInteger("avid").intValue());
        record.setCreateTime(json.getString("createTime"));
        record.setGender(json.getString("gender"));
        record.setPhoto1(json.getString("photo1"));
        record.setRanking(json.getInteger("ranking").intValue());
        record.setRecipientUserId(json.getString("recipientUserId"));
        record.setGiverUserId(json.getString("giverUserId"));
        record.setFlowersId(json.getInteger("flowersId").intValue());
        record.setNickname(json.getString("nickname"));
        return record;
    }

    public int getAmount()
    {
        return this.amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getGiverUserId() {
        return this.giverUserId;
    }

    public void setAvid(int avid) {
        this.avid = avid;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public int getRanking()
    {
        return this.ranking;
    }

    public void setFlowersId(int flowersId)
    {
        this.flowersId = flowersId;
    }

    public void setGiverUserId(String giverUserId)
    {
        this.giverUserId = giverUserId;
    }

    public void setRanking(int ranking)
    {
        this.ranking = ranking;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setPhoto1(String photo1)
    {
        this.photo1 = photo1;
    }

    public void setRecipientUserId(String recipientUserId)
    {
        this.recipientUserId = recipientUserId;
    }
}
