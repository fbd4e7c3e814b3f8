/*
 * Long-pressing a collected room opens the fragment's action dialog for that RoomInfo with
 * position minus one, e.g. row 3 becomes 2. It returns true to consume the long press.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.RoomInfo;

class RoomListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectedRoomListFragment fragment;
    
    RoomListItemLongClickListener(CollectedRoomListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showRoomActionDialog((RoomInfo) parent.getAdapter().getItem(position), position - 1);
        return true;
    }
}
