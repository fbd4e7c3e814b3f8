/*
 * Handles the two buttons of the delete-confirmation dialog for one song form. Confirm logs a
 * statistic, wraps the form in a one-element list and passes it to the controller's delete method
 * for the page it came from. It then closes the dialog and asks the fragment to reload. Cancel
 * only closes the dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class DeleteSongConfirmListener implements DialogActionCallback
{

    final SongFormController controller;
    final FormInfo song;
    final int pageType;
    final DialogBuilder dialog;

    DeleteSongConfirmListener(SongFormController ctrl, FormInfo songToDelete, int page, DialogBuilder builder)
    {
        controller = ctrl;
        song = songToDelete;
        pageType = page;
        dialog = builder;
    }

    @Override
    public void onConfirm(DialogActivity activity)
    {
        controller.statService.logTimed(MineTag.getValue(), 18, 1L);
        List<FormInfo> formInfos = new ArrayList<FormInfo>();
        formInfos.add(song);
        // Page 0 is the created-forms tab; any other value goes to the favourites delete.
        if (pageType == 0)
        {
            controller.deleteCreateSongs(formInfos, false);
        }
        else
        {
            controller.deleteLoveSongs(formInfos, false);
        }
        dialog.dismiss();
        // Message 6 makes MySongFormFragment.onMessage call initData, which fetches both lists
        // again so the deleted form disappears.
        controller.dispatchMessage(R.layout.activity_favour_list, controller.handler.obtainMessage(6));
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
        dialog.dismiss();
    }
}
