/*
 * Shows karaoke lyrics two lines at a time, in a top row and a bottom row inside the inflated wrap
 * layout, with lines taking turns between the rows. initView inflates the layout and builds both
 * rows; startShow parses the file and fills the rows through nextLine. seekTo finds the line for a
 * time and restarts both rows in an order set by whether the line index is even or odd.
 * updatePosition passes progress on only while ready and started, and seekTo clears ready until
 * setAutoRefresh sets it again.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class KSCView extends RelativeLayout {
    Logger logger = new Logger(getClass().getName());
    protected Context context = null;
    protected KscTextView firstView = null;
    protected KscTextView secondView = null;
    protected KscLyricsSource lyrics = null;
    /**
     * Next line to hand out; nextLine and seekTo both move it forward one step per line given.
     */
    protected int lineIndex = 0;
    protected View rootView = null;
    protected FrameLayout wrapLayout = null;
    protected int leftPadding = 0;
    protected int rightPadding = 0;
    protected int[] paddings = null;
    protected boolean ready = true;
    protected boolean started = false;
    protected int lineCount = 0;
    protected int fontSize = getResources().getDimensionPixelSize(R.dimen.KscFontSize);// 单行ksc 高度
    /**
     * createTextViews multiplies fontSize by this once and truncates to an int, so 45 becomes 58.
     */
    protected final double scaleFactor = 1.3d;


    public KSCView(Context context) {
        this(context, null, 0);
    }

    public KSCView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void createTextViews() {
        // Every call scales fontSize again, so this must run only once, as initView does.
        fontSize *= scaleFactor;

        firstView = new KscTextView(context, 0, "firstTextView");
        FrameLayout.LayoutParams firstParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fontSize, Gravity.TOP);
        wrapLayout.addView(firstView, firstParams);

        secondView = new KscTextView(context, 1, "secondTextView");
        FrameLayout.LayoutParams secondParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fontSize, Gravity.BOTTOM);
        wrapLayout.addView(secondView, secondParams);

        requestLayout();
        firstView.setKscParent(this);
        secondView.setKscParent(this);

        firstView.setPaddings(paddings);
        secondView.setPaddings(paddings);
    }

    // 外部调整位置
    public void updatePosition(int seconds) {
        // Updates are dropped between seekTo and setAutoRefresh, and before lyrics have loaded.
        if (ready && started) {
            if (firstView.isActive()) {
                firstView.updateProgress(seconds);
            }

            if (secondView.isActive()) {
                secondView.updateProgress(seconds);
            }
        }
    }

    // 外部调整位置
    public void seekTo(int msecond, boolean animate) {
        logger.log("seekTo msecond:" + msecond);

        ready = false;

        if (lyrics != null) {
            // When the search gives -1, the last line goes to the top row and the bottom row is
            // emptied.
            lineIndex = lyrics.binarySearchLine(msecond);

            if (lineIndex == -1) {
                firstView.restart(lyrics.getLine(lyrics.getLineCount() - 1), msecond, animate);
                secondView.restart(null, msecond, animate);
            } else if ((lineIndex % 2) == 0) {
                firstView.restart(lyrics.getLine(lineIndex++), msecond, animate);
                secondView.restart(lyrics.getLine(lineIndex++), msecond, animate);
            } else {
                secondView.restart(lyrics.getLine(lineIndex++), msecond, animate);
                firstView.restart(lyrics.getLine(lineIndex++), msecond, animate);
            }

            logger.log(" seekTo m_iCurrentPosition:" + lineIndex);
        }
    }

    protected void initView(Context context) {
        logger.log("init");
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.item_ksc_linearlayout, this);
        wrapLayout = (FrameLayout) rootView.findViewById(R.id.ll_wrap);

        // Padding and text rows are set up only when the inflated layout has ll_wrap.
        if (wrapLayout != null) {
            leftPadding = wrapLayout.getPaddingLeft();
            rightPadding = wrapLayout.getPaddingRight();
            logger.log("m_iLeft:" + leftPadding);
            logger.log("m_iRight:" + rightPadding);
            paddings = new int[]{leftPadding, rightPadding};
            createTextViews();
        }
    }

    protected void initKsc(Context context, String filePath) {
        this.context = context;
        lineIndex = 0;
        logger.log("kscView initKSc");

        lyrics = new KscLyricsParser(filePath);
        lyrics.init();

        // An empty file hides both rows and leaves started as it was.
        if (lyrics.getLineCount() > 0) {
            setVisibility(View.VISIBLE);
            firstView.showItem(nextLine());
            secondView.showItem(nextLine());
            started = true;
            ready = true;
        } else {
            hideViews();
        }
    }

    public void startShow(String filePath) {
        logger.log("kscview startShow");
        initKsc(context, filePath);
    }

    public KscItem getLine(int pos) {
        // Returns null for positions outside the lyrics instead of reading past them.
        return pos < lyrics.getLineCount() && pos >= 0 ? lyrics.getLine(pos) : null;
    }

    public void hideViews() {
        if (firstView != null) {
            firstView.setCanDraw(false);
            firstView.setVisibility(INVISIBLE);
        }

        if (secondView != null) {
            secondView.setCanDraw(false);
            secondView.setVisibility(INVISIBLE);
        }
    }

    public KscItem nextLine() {
        logger.log("next");
        // Returns null past the last line; otherwise it hands out lineIndex and moves it forward.
        return lineIndex < lyrics.getLineCount() ? lyrics.getLine(lineIndex++) : null;
    }

    public void setAutoRefresh(boolean b) {
        logger.log("setAutoRefresh b:" + b);
        // The argument is only logged; any call turns progress updates back on.
        ready = true;
    }

}
