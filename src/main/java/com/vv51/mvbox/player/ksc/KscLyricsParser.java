/*
 * Turns KSC lyrics text into a list of KscItem lines and answers which line a playback time
 * belongs to. The constructor only keeps the text, and init runs parse. parse keeps everything
 * from the first "karaoke.add" onward, cuts it into statements at ';' and builds an item from the
 * text inside each call's parentheses. It then hands colours down from line prefixes, sorts with
 * KscUtil.sortItems, numbers the lines and records the last line's end as the duration. getLine,
 * findLineIndex and binarySearchLine then read that list, and createCursor wraps the parser in a
 * KscLyricsRenderer.
 */
package com.vv51.mvbox.player.ksc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.lyrics.LyricsProvider;

public class KscLyricsParser implements KscLyricsSource {
    Logger logger;
    private String source;
    List<KscItem> lines;
    /**
     * Set in parse from the first repeating line, and -1 until one is met.
     */
    private int karaokeIndex;
    private int endTime;

    public KscLyricsParser(String lyrics) {
        this.logger = new Logger(getClass().getName());
        this.source = null;
        this.lines = new ArrayList<>();
        this.karaokeIndex = -1;
        this.endTime = 0;
        this.source = lyrics;
    }

    /**
     * Start of a line's window: 0 for the first line, otherwise the earlier of the previous line's
     * end and its own start, so the gap before a line belongs to it.
     */
    private int getLineStart(int offset) {
        int startTime = 0;
        int lowerBound = getLine(offset).getStartTime();
        if (offset > 0) {
            int previousEnd = getLine(offset - 1).getEndTime();
            if (previousEnd >= lowerBound) {
                startTime = lowerBound;
            } else {
                startTime = previousEnd;
            }
        }
        return startTime;
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public int getDuration() {
        return this.endTime;
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public KscItem getLine(int lineIndex) {
        // Out-of-range indexes give null instead of throwing.
        if (this.lines.size() <= lineIndex || lineIndex < 0) {
            return null;
        }
        return this.lines.get(lineIndex);
    }

    public String parse(String inContent) {
        // Null, or text under 50 characters, produces no lines; the method always returns an empty
        // string and leaves its result in lines.
        if (inContent == null || inContent.length() < 50) {
            return "";
        }
        this.logger.info("startPars");
        StringBuilder String_out = new StringBuilder();
        // Text before the first "karaoke.add" is dropped; without the marker the builder stays
        // empty and no lines are made.
        if (inContent.indexOf("karaoke.add") >= 0) {
            try {
                String_out.append(inContent, inContent.indexOf("karaoke.add"), inContent.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String[] roughLines = String_out.toString().split(";");
        KscItem previousItem = null;
        this.karaokeIndex = -1;
        int lastColor = -65536;
        for (int j = 0; j < roughLines.length; j++) {
            if (!StringUtils.isEmpty(roughLines[j].trim()) && roughLines[j].contains("karaoke.add")) {
                this.logger.info("roughItem[x]:" + roughLines[j]);
                int left = roughLines[j].indexOf("(");
                int right = roughLines[j].lastIndexOf(")");
                if (left + 1 >= 0 && left <= right && right <= roughLines[j].length()) {
                    // The text between the first '(' and the last ')' becomes the item's
                    // arguments.
                    String lyricsLine = roughLines[j].substring(roughLines[j].indexOf("(") + 1, roughLines[j].lastIndexOf(")"));
                    try {
                        KscItem item = new KscItem(lyricsLine);
                        // karaokeIndex is fixed at the first repeating item: the end of the last
                        // non-repeating item before it, or the item's own start if none came
                        // first; with lines ending at 3000 and 6000 followed by a repeating one,
                        // it becomes 6000.
                        if (this.karaokeIndex < 0) {
                            if (item.isRepeating()) {
                                if (previousItem == null) {
                                    this.karaokeIndex = item.getStartTime();
                                } else {
                                    this.karaokeIndex = previousItem.getEndTime();
                                }
                            } else {
                                previousItem = item;
                            }
                        }
                        this.lines.add(item);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        if (this.lines.size() != 0) {
            // Colours are handed out only when the first line has a prefix.
            if (!StringUtils.EMPTY.equals(this.lines.get(0).getPrefix())) {
                int highlightColor = -65536;
                int normalColor = -65536;
                for (KscItem item2 : this.lines) {
                    String prefix = item2.getPrefix();
                    // A line with a prefix sets the normal and highlight colours, and lines
                    // without one inherit the last colours set.
                    if (!StringUtils.EMPTY.equals(prefix)) {
                        normalColor = KscUtil.detectColor(prefix);
                        highlightColor = KscUtil.mapColor(normalColor);
                        lastColor = normalColor;
                    }
                    item2.setNormalColor(lastColor);
                    item2.setHighlightColor(highlightColor);
                }
            }
            // Sorting comes after colouring, so inheritance follows file order, and indexes are
            // assigned after sorting.
            KscUtil.sortItems(this.lines);
            int i = 0;
            while (i < this.lines.size()) {
                this.lines.get(i).setIndex(i);
                i++;
            }
            // The duration is the end time of the last line after sorting.
            this.endTime = this.lines.get(this.lines.size() - 1).getEndTime();
            this.logger.info("startParse m_Contents size:" + this.lines.size());
        }
        return "";
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public int getLineCount() {
        return this.lines.size();
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public synchronized int binarySearchLine(int mseconde) {
        int result;
        int lastMid = 0;
        this.logger.info("binSearch");
        int high = getLineCount() - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                result = lastMid;
                break;
            }
            int mid = (low + high) / 2;
            int midValStart = getLine(mid).getStartTime();
            // This is checked on every pass, so any time past the end gives -1.
            if (mseconde >= getLine(getLineCount() - 1).getEndTime()) {
                result = -1;
                this.logger.info("binSearch mseconde >= lastItem.endTime item.size=:" + this.lines.size());
                break;
            } else if (mid >= getLineCount() - 1 || (mseconde >= midValStart && mseconde < getLine(mid + 1).getStartTime())) {
                result = mid;
                break;
            } else if (mseconde >= getLine(mid + 1).getStartTime()) {
                low = mid + 1;
                lastMid = mid;
            } else if (mseconde < midValStart) {
                high = mid - 1;
                lastMid = mid;
            } else {
                lastMid = mid;
            }
        }
        return result;
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public int findLineIndex(int mseconds) {
        int index = 0;
        KscItem lastItem = getLine(getLineCount() - 1);
        if (lastItem != null && mseconds >= 0) {
            if (lastItem.getEndTime() > mseconds) {
                int high = getLineCount() - 1;
                int low = 0;
                index = 0;
                while (low <= high) {
                    index = (low + high) / 2;
                    int lowerBound = getLineStart(index);
                    KscItem item = getLine(index);
                    if (item == null) {
                        return -1;
                    }
                    if (mseconds < lowerBound || item.getEndTime() <= mseconds) {
                        if (mseconds >= item.getEndTime()) {
                            low = index + 1;
                        } else if (mseconds < lowerBound) {
                            high = index - 1;
                        }
                    } else {
                        return index;
                    }
                }
                // If no window matches, the last probed index is returned.
                return index;
            }
            index = -1;
        }
        return index;
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public void init() {
        this.logger.info("init");
        parse(this.source);
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public int getSize() {
        return this.lines.size();
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public int getKaraokeIndex() {
        return this.karaokeIndex;
    }

    @Override // com.vv51.mvbox.player.ksc.KscLyricsSource
    public LyricsProvider createCursor() {
        return new KscLyricsRenderer(this);
    }
}
