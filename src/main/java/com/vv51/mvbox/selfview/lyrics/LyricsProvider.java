package com.vv51.mvbox.selfview.lyrics;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Draws lyrics lines for LyricsSurfaceView and maps between times and lines.
 */
public interface LyricsProvider {
    /**
     * Maps a window position to a line index.
     */
    public int getLineIndexAt(int position);
    
    /**
     * get the start time by line number
     * @param line the line number
     * @return the start time
     */
    public int getLineStartTime(int line);
    
    /**
     * get the end time by line number
     * @param line the line number
     * @return the end time
     */
    public int getLineEndTime(int line);
    
    /**
     * @return the line count
     */
    public int getLineCount();
    
    /**
     * draw one sentence
     * @param canvas the canvas give the provider free to render
     * @param pos1 the draw position, advanced by one line height per call
     * @param width the width of canvas
     * @param line line offset
     * @param index index of the line inside the window
     * @param time the current time
     * @param isLocked true when not scrolled by touch
     * @param pendingIndex the pending refresh line, or -1
     */
    public void drawLine(Canvas canvas, Point pos1, int width, int line, int index, int time, boolean isLocked, int pendingIndex);
    
    /**
     * draw the extra content shown while scrolling by touch
     * @param canvas the canvas give the provider free to render
     * @param pos1 the draw position
     * @param width the width of canvas
     * @param line line offset
     */
    public void drawTail(Canvas canvas, Point pos1, int width, int line);
    
    /**
     * find the line index by time
     * @param time the time in ms
     * @return the line index, or -1 if none matches
     */
    public int findLineIndex(int time);
    
    /**
     * set the attribute of current lyrics
     * @param attr the attribute
     */
    public void setAttribute(LyricsAttribute attr);
}
