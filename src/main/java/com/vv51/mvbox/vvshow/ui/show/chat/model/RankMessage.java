/*
 * Chat message of type 2 holding total and weekly scores as longs and rank, rank change, streak
 * and level as ints, all starting at zero. Only the two scores and the level can be read back;
 * rank, rankChange and streak are write-only here. Setters store values unchecked.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class RankMessage extends BaseChatMessage {
    long totalScore = 0;
    long weekScore = 0;
    int rank = 0;
    int rankChange = 0;
    int streak = 0;
    int level = 0;

    public RankMessage() {
        super(2);
    }

    public long getTotalScore() {
        return this.totalScore;
    }

    public void setTotalScore(long score) {
        this.totalScore = score;
    }

    public long getWeekScore() {
        return this.weekScore;
    }

    public void setWeekScore(long score) {
        this.weekScore = score;
    }

    public int getLevel() {
        return this.level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankChange(int change) {
        this.rankChange = change;
    }

    public void setStreak(int value) {
        this.streak = value;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
