/*
 * Holds the lyric window's measured state and scroll offset as mutable public fields. copyFrom
 * snapshots one status into another, and isSameAs compares the fields that affect the drawn
 * lyrics.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.graphics.Point;

class LyricsWindowStatus
{
    // 是否处于滚动状态
    public boolean isScrolling;

    // 歌词绘制区域宽度
    public int width;
    // 歌词绘制区域高度
    public int height;
    // 歌词行数
    public int lineCount;
    // 显示歌词行数
    public int lineCountOffset;

    // 状态是否无效
    public boolean isInvalid;
    //歌词中每行的高度
    public int lineHeight;
    // 歌词时间
    public int time;
    // 歌词位置
    public int position;
    // 绘制歌词偏移量
    public final Point offset;

    /**
     * offset is final and only ever mutated, so code holding a reference to it sees every change.
     */
    public LyricsWindowStatus() {
        this.offset = new Point();
    }

    /**
     * The Point values are copied into this object's own offset rather than sharing the other
     * instance's Point.
     */
    public void copyFrom(final LyricsWindowStatus instance)
    {
        this.isScrolling = instance.isScrolling;

        this.width = instance.width;
        this.height = instance.height;

        this.lineCount = instance.lineCount;
        this.lineCountOffset = instance.lineCountOffset;

        this.isInvalid = instance.isInvalid;
        this.lineHeight = instance.lineHeight;

        this.time = instance.time;
        this.position = instance.position;

        this.offset.set(instance.offset.x, instance.offset.y);
    }

    /**
     * isScrolling, width and height are left out, so two statuses differing only in those compare
     * as the same. Point.equals compares x and y.
     */
    public boolean isSameAs(final LyricsWindowStatus status)
    {
        return this.lineCount == status.lineCount
                && this.lineCountOffset == status.lineCountOffset
                && this.isInvalid == status.isInvalid
                && this.lineHeight == status.lineHeight
                && this.time == status.time
                && this.position == status.position
                && this.offset.equals(status.offset);
    }

    @Override
    public String toString() {
        return "LyricsWindowStatus{" +
                "isScrolling=" + isScrolling +
                ", width=" + width +
                ", height=" + height +
                ", lineCount=" + lineCount +
                ", lineCountOffset=" + lineCountOffset +
                ", isInvalid=" + isInvalid +
                ", lineHeight=" + lineHeight +
                ", time=" + time +
                ", position=" + position +
                ", offset=" + offset +
                '}';
    }
}
