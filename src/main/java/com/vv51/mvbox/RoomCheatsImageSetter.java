package com.vv51.mvbox;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * Sets the background drawables of the room cheats dialog once its activity is available. The
 * background, cancel and confirm image views each get their drawable through ViewDrawableHelper.
 * RoomCheatsDialog registers this object with DialogActivity.setCancelCallback. The no-argument
 * execute does nothing.
 */
class RoomCheatsImageSetter extends ActivityAction {
    final RoomCheatsDialog owner;

    RoomCheatsImageSetter(RoomCheatsDialog theDialog) {
        this.owner = theDialog;
    }

    @Override
    public void execute() {
    }

    @Override
    public void execute(BaseFragmentActivity activity) {
        ViewDrawableHelper.setBackground((Context) activity,
                (View) (ImageView) activity.findViewById(R.id.iv_room_cheats_bg), R.drawable.room_cheats_bg);
        ViewDrawableHelper.setBackground((Context) activity,
                (View) (ImageView) activity.findViewById(R.id.iv_room_cheats_cancel),
                R.drawable.room_cheats_cancel);
        ViewDrawableHelper.setBackground((Context) activity,
                (View) (ImageView) activity.findViewById(R.id.iv_room_cheats_confirm),
                R.drawable.room_cheats_confirm);
    }
}
