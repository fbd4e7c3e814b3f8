/*
 * Builds a flower-gift record from a fastjson object: fromJson copies the giver, recipient, amount
 * and profile fields into a new instance through its setters, then passes the same object to the
 * AuthInfo in extra for the giver's auth data. The AuthInfo is created with the object and has no
 * setter, so getExtra never returns null.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class FlowerGift {
    private int flowersId;
    private String giverUserId;
    private String recipientUserId;
    private String amount;
    private String gender;
    private String nickname;
    private String photo;

    private AuthInfo extra = new AuthInfo();

    public void parseExtra(JSONObject data) {
        extra.parseGiverAuth(data);
    }

    public static FlowerGift fromJson(JSONObject obj) {
        FlowerGift flowerGift = new FlowerGift();

        // getInteger yields an Integer that is unboxed into the int setter, so the key must be
        // present.
        flowerGift.setFlowersId(obj.getInteger("flowersId"));
        flowerGift.setGiverUserId(obj.getString("giverUserId"));
        // getLongValue gives 0 for a missing key, so the recipient id then becomes "0" rather than
        // null.
        flowerGift.setRecipientUserId(String.valueOf(obj.getLongValue("recipientUserId")));
        flowerGift.setAmount(obj.getString("amount"));

        flowerGift.setNickname(obj.getString("nickname"));
        flowerGift.setGender(obj.getString("gender"));
        // The photo is read from the key photo1, not photo.
        flowerGift.setPhoto(obj.getString("photo1"));
        flowerGift.parseExtra(obj);

        return flowerGift;
    }

    public String getGiverUserId() {
        return giverUserId;
    }

    public void setFlowersId(int flowersId) {
        this.flowersId = flowersId;
    }

    public void setGiverUserId(String giverUserId) {
        this.giverUserId = giverUserId;
    }

    public String getAmount() {
        return amount;
    }

    public void setRecipientUserId(String recipientUserId) {
        this.recipientUserId = recipientUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGender() {
        return gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public AuthInfo getExtra() {
        return extra;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
