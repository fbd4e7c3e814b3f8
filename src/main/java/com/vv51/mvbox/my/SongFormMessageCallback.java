/*
 * Dispatches the commands MySongFormFragment sends to SongFormController. 0 opens the create
 * dialog, 1 the editor and 12 the delete dialog; 2 and 3 load the created and favourite lists. For
 * 1 and 12, arg2 carries the page index and obj the payload. Every message, known or not, is
 * reported as handled.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.FormInfo;

import java.util.ArrayList;
import java.util.List;

class SongFormMessageCallback implements Handler.Callback
{

    final SongFormController controller;

    SongFormMessageCallback(SongFormController ctrl)
    {
        controller = ctrl;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                controller.createSongForm();
                break;
            case 1:
                controller.editSongs((List<FormInfo>) msg.obj, msg.arg2);
                break;
            case 12:
                controller.showDeleteDialogAt(msg.arg2, (ArrayList<Object>) msg.obj);
                break;
            case 2:
                controller.initCreateData();
                break;
            case 3:
                controller.initLoveData();
                break;
        }
        return true;
    }
}
