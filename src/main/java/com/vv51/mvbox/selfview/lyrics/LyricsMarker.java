/*
 * Empty marker interface, implemented by LyricsSurfaceView to tag it.
 */
package com.vv51.mvbox.selfview.lyrics;

public interface LyricsMarker {

}
