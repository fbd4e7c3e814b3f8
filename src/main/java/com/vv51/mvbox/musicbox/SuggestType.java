/*
 * Eleven kinds of suggestion, ranging from web and song to resinger and song download.
 */
package com.vv51.mvbox.musicbox;

enum SuggestType {
    SUG_WEB, SUG_SONG, SUG_MV, SUG_SONG_LIST, SUG_SINGER, SUG_HOT_LIST, SUG_CHORUS, SUG_DOWNLOAD, SUG_NATIVE, SUG_RESINGER,
    SUG_DOWNLOAD_SONG
}
