/*
 * Handles a long press on a song-form row: it reports the press, looks up the FormInfo at that
 * position and asks the activity to show its delete dialog.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.module.FormInfo;

class SongFormListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SongFormActivity owner;

    SongFormListItemLongClickListener(SongFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.logger.debug("onItemLongClick");
        // Reports event 19 with value 3 for a long press.
        this.owner.m_oUmEngin.logTimed(MineTag.getValue(), 19, 3L);
        // The position indexes songForms directly, so the list must match the adapter's order.
        FormInfo form = (FormInfo) this.owner.m_songForms.get(position);
        // The dialog receives the FormInfo object, not the position, so the later delete does not
        // depend on the index staying valid.
        this.owner.showDeleteDialog(form);
        // Returns true so the long press is consumed and no plain click follows.
        return true;
    }
}
