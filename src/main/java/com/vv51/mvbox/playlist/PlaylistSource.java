package com.vv51.mvbox.playlist;

import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceComponent;

import java.util.List;

/**
 * Hands the player the list a song was started from.
 */
public interface PlaylistSource extends ServiceComponent {
    List<SongBase> getFindList(int findType);

    ListData getSpaceList(SongBase song);

    ListData getMvList(SongBase song);

    ListData getSongList(SongBase song);
}
