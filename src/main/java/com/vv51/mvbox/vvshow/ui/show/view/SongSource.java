/*
 * Song origins; the console maps the first three to pages 0, 1 and 2.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

public enum SongSource {
    Downloaded, Local, Record, Musicbox
}
