/*
 * Chat message of type 6 describing a player's result: name, id, tag, score, rank, kills, deaths,
 * lives, streak, win count and timing values. Most fields have setters, but only playTime and
 * duration can be read back here; the others are reachable only through the package-visible
 * fields.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class PlayerMessage extends BaseChatMessage {
    /**
     * Sizes the data array to 40 bytes when each instance is built; no method here resizes or
     * replaces it.
     */
    private static int BUFFER_SIZE = 40;
    String playerName;
    long duration = 0;
    long endTime = 0;
    long score = 0;
    int lives = 0;
    int winCount = 0;
    String tag;
    byte[] data = new byte[BUFFER_SIZE];
    int kills = 0;
    /**
     * playerName, tag and playerId have no initialiser, so they start as null, null and 0.
     */
    long playerId;
    short streak = 0;
    long rank = 0;
    int deaths = 0;
    int extraCode = 0;
    long playTime = 0;

    public PlayerMessage() {
        super(6);
    }

    public long getPlayTime() {
        return this.playTime;
    }

    public void setPlayerName(String name) {
        this.playerName = name;
    }

    public void setPlayerId(long id) {
        this.playerId = id;
    }

    public void setStreak(short value) {
        this.streak = value;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setWinCount(int count) {
        this.winCount = count;
    }

    public void setRank(long value) {
        this.rank = value;
    }

    public void setLives(int count) {
        this.lives = count;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public void setDuration(long ms) {
        this.duration = ms;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public void setExtraCode(int code) {
        this.extraCode = code;
    }
}
