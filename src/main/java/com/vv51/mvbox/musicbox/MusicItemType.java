/*
 * Two kinds of music item: a plain song or an MV.
 */
package com.vv51.mvbox.musicbox;

enum MusicItemType {
    eSong, eMv
}
