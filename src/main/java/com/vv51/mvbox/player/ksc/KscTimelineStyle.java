/*
 * Mutable holder of the timeline color and pixel sizes, filled by KscLyricsRenderer.initStyle.
 */
package com.vv51.mvbox.player.ksc;

class KscTimelineStyle {

    public int color;
    public int arrowWidth;
    public int arrowHeight;
    public int textSize;
    public int spacing;
    public int lineWidth;
}
