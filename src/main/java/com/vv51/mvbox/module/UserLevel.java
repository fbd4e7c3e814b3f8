/*
 * Holds a user's level, its image and score, filled from a flat JSON object by parseFrom.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class UserLevel implements Serializable {
    private int level;
    private String levelImg;
    private int score;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * getIntValue yields 0 for a missing level or score, while a missing levelImg leaves null;
     * AccessRecord passes in the same object it parses itself.
     */
    public void parseFrom(JSONObject jsonObject) {
        setLevel(jsonObject.getIntValue("level"));
        setLevelImg(jsonObject.getString("levelImg"));
        setScore(jsonObject.getIntValue("score"));
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
