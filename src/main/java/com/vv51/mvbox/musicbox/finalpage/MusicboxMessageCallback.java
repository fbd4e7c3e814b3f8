/*
 * Applies the activity's view updates for the numbered messages posted to uiHandler. Each code
 * reads or changes the activity's fields directly.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class MusicboxMessageCallback implements Handler.Callback {
    final MusicboxFinalPageActivity activity;

    MusicboxMessageCallback(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 0 and 6 call showLoading(false, …) with types 1 and 2 respectively.
            case 0:
                activity.showLoading(false, 1);
                break;
            // Sent by sendRefreshMessages: the play-all buttons follow whether any songs are
            // loaded.
            case 1:
                //如果有音乐就设置显示歌曲播放键的图标
                if (!activity.songs.isEmpty()) {
                    activity.showPlayAllButtons(activity.pageType);
                } else {
                    activity.hidePlayAllButtons(activity.pageType);
                }
                activity.refreshEnlargeView();
                break;
            case 2:
                activity.refreshSongsListView();
                break;
            case 3:
                // obj must hold the cover Bitmap.
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.backgroundFactory.getIconImage().setImageBitmap(bitmap);
                break;
            // A like or unlike went through: the button turns to the other state.
            case 4:
                ViewDrawableHelper.setImageDrawable(activity.getBaseContext(), activity.likeAllImage, activity.songImageProvider.next());
                break;
            case 5:
                // The text shows the server's total, not the list size. obj must be an ArrayList
                // of SongBase, as resolveSongsListJson sends, and is appended so pages accumulate.
                activity.playAllText.setText(String.format(activity.getString(R.string.a_total_of_song), activity.totalSongCount));
                ArrayList<SongBase> songs = (ArrayList<SongBase>) msg.obj;
                activity.songs.addAll(songs);
                activity.songsAdapter.notifyDataSetChanged();
                break;
            case 6:
                activity.showLoading(false, 2);
                break;
            default:
                break;
        }
        // Returning false lets Handler.handleMessage run as well, which the plain Handler in the
        // activity leaves empty.
        return false;
    }
}
