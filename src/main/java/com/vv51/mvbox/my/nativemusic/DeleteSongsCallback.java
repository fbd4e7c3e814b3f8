/*
 * Contract for removing a list of songs, optionally all of them, reporting success as a boolean.
 */
package com.vv51.mvbox.my.nativemusic;

import java.util.List;

public interface DeleteSongsCallback
{
    public boolean removeSongs(List<?> songs, boolean deleteAll);
}
