/*
 * Routes the song editor's delete action back to SongFormController. The mode fixed at
 * construction picks the created-forms delete (0) or the favourites delete (any other value). The
 * controller's boolean result is logged and returned to the editor.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.my.nativemusic.DeleteSongsCallback;

import java.util.List;

class SongEditDeleteCallback implements DeleteSongsCallback
{
    final SongFormController controller;
    final int deleteMode;

    SongEditDeleteCallback(SongFormController ctrl, int mode)
    {
        controller = ctrl;
        deleteMode = mode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean removeSongs(List<?> songs, boolean deleteAll)
    {
        boolean ret = false;
        if (deleteMode == 0)
        {
            // The unchecked cast relies on the editor passing back the FormInfo items that
            // editSongs gave it.
            ret = controller.deleteCreateSongs((List<FormInfo>) songs, deleteAll);
        }
        else
        {
            ret = controller.deleteLoveSongs((List<FormInfo>) songs, deleteAll);
        }
        controller.logger.debug("delete complete ret" + ret);
        return ret;
    }
}
