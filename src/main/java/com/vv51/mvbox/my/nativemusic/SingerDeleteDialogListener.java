/*
 * Handles the two buttons of the singer screen's single-song delete dialog, deleting the chosen
 * song through the activity only on confirm.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

class SingerDeleteDialogListener implements DialogActionCallback
{
    final SongBase song;
    final SongsOfSingerActivity activity;

    SingerDeleteDialogListener(SongsOfSingerActivity activity, SongBase songBase) {
	this.activity = activity;
	song = songBase;
    }

    @Override
    public void onConfirm(DialogActivity dialog)
    {
	// The song is wrapped in a one-element list because deleteSongs takes a list; deleteAll is
	// false, and events are registered again only after the dialog is dismissed.
	List<SongBase> items = new ArrayList<SongBase>();
	items.add(song);
	activity.deleteSongs(items, false);
	activity.dialogBuilder.dismiss();
	activity.registerEvents();
    }

    @Override
    public void onCancel(DialogActivity dialog)
    {
	activity.dialogBuilder.dismiss();
    }
}
