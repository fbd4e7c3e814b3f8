/*
 * Handles the like button in LrcLinearLayout. Net songs flip and persist the liked state, then
 * toast the result; local songs only get a toast saying they cannot be added.
 */
package com.vv51.mvbox.selfview;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class LikeClickListener implements View.OnClickListener {
    final LrcLinearLayout layout;

    LikeClickListener(LrcLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.musicLike:
                // Without a song or a context the click does nothing, not even the stat log.
                if (layout.song != null && layout.context != null) {
                    String feedText;
                    if (layout.song.isLocal()) {
                        feedText = layout.context.getString(R.string.localsong_can_not_add_to_like);
                    } else {
                        // setLiked其实同时改变了layout.liked
                        layout.writeToDb(layout.setLiked(!layout.liked));
                        // Read after the toggle, so it reflects the new state: a song that was not
                        // liked before shows the add message.
                        if (layout.liked) {
                            feedText = layout.context.getString(R.string.add_like_ok);
                        } else {
                            feedText = layout.context.getString(R.string.delete_like_ok);
                        }
                    }
                    ToastUtils.showToast(layout.context, feedText, Toast.LENGTH_SHORT);
                    // Logged for local and net songs alike.
                    layout.playerController.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.LIKE_CLICK);
                }
                break;
        }
    }
}
