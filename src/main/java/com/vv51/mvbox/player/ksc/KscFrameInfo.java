/*
 * Plain mutable record of six int values describing one frame: indices, label, position and
 * remaining time.
 */
package com.vv51.mvbox.player.ksc;

class KscFrameInfo {
    public int mode;
    public int label;
    public int currentIndex;
    public int targetIndex;
    public int position;
    public int remaining;
}
