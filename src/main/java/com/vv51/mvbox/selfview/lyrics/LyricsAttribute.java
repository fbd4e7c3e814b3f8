/*
 * Holds how many lyric lines a window shows and which of them is the current line, clamped so the
 * current line never lies past the window.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vv51.mvbox.ResourceStyles;

public class LyricsAttribute {
    private int lineCount;
    private int currentLine;
    private Context context;

    public LyricsAttribute(Context context) {
        this.context = context;
        setLines(2, 0);
    }
    
    /**
     * Index 0 of the styled array is read as the line count, default 2, and index 1 as the current
     * line, default 0.
     */
    public LyricsAttribute(Context context, AttributeSet attrs) {
        this.context = context;
        
        TypedArray arr = context.obtainStyledAttributes(attrs, ResourceStyles.LyricsView);
        setLines(arr.getInteger(0, 2), arr.getInteger(1, 0));
        arr.recycle();
    }
    
    public LyricsAttribute(LyricsAttribute attr) {
        this.context = attr.getContext();
        copyFrom(attr);
    }
    
    public int getLineCount() {
        return lineCount;
    }

    public void copyFrom(LyricsAttribute attr) {
        this.context = attr.getContext();
        
        setLines(attr.getLineCount(), attr.getCurrentLine());
    }

    /**
     * A count below 1 becomes 1, and a current line at or past the count becomes count minus 1;
     * for example setLines(3, 5) stores 3 and 2. A negative line is kept as given.
     */
    public void setLines(int lines, int line) {
        if (lines < 1) {
            lines = 1;
        }
        if (line >= lines) {
            line = lines - 1;
        }
        lineCount = lines;
        currentLine = line;
    }

    public int getCurrentLine() {
        return currentLine;
    }

    public Context getContext() {
        return context;
    }

    public LyricsAttribute copy() {
        return new LyricsAttribute(this);
    }
}
