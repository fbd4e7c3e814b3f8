/*
 * Long-pressing a visited room opens the fragment's delete and collect dialog for that RoomInfo
 * with position minus one, e.g. row 3 becomes index 2. It returns true to consume the long press.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.RoomInfo;

class VisitedRoomItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VisitedRoomListFragment fragment;
    
    VisitedRoomItemLongClickListener(VisitedRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showDeleteRecordDialog((RoomInfo) parent.getAdapter().getItem(position), position - 1);
        return true;
    }
}
