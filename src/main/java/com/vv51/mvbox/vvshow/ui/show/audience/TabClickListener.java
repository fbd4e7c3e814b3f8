/*
 * Handles clicks in the show room's song-demand panel. The music box entry opens MusicboxActivity
 * when the network is up, and the close icon hides the song list. The three source tabs restyle
 * themselves and switch the song source. List and source changes go to the host activity, which
 * must implement DemondSongCallback.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.vvshow.ui.show.view.DemondSongCallback;
import com.vv51.mvbox.vvshow.ui.show.view.SongSource;

import net.m618070.k70e43.R;

class TabClickListener implements View.OnClickListener {

    final ShowRoomFragment showFragment;
    TabClickListener(ShowRoomFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onClick(View v) {
        DemondSongCallback callback;
        switch (v.getId()) {
            case R.id.tv_demond_musicbox:
                // Offline, a short toast appears in place of the launch; the "room" argument is
                // passed to MusicboxActivity as it stands.
                if (showFragment.networkChecker.isConnected()) {
                    MusicboxActivity.launch(showFragment.getActivity(), "room");
                } else {
                    Toast.makeText(showFragment.getActivity(), showFragment.getActivity().getString(R.string.http_network_failure), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_close_demond_download:
                // The host activity is cast to DemondSongCallback; an activity that does not
                // implement it makes this throw ClassCastException.
                callback = (DemondSongCallback) showFragment.getActivity();
                callback.onListVisibilityChanged(false);
                break;
            case R.id.tv_record_song:
                // resetTabStyle runs first to clear every tab's look; only the clicked tab then
                // gets white text on the orange background.
                showFragment.resetTabStyle();
                showFragment.recordSongTab.setTextColor(showFragment.getResources().getColor(R.color.gray_ffffff));
                showFragment.recordSongTab.setBackgroundColor(showFragment.getResources().getColor(R.color.orange_e65048));
                callback = (DemondSongCallback) showFragment.getActivity();
                // The record tab selects SongSource.Record.
                callback.onSourceChanged(SongSource.Record);
                break;
            case R.id.tv_demonded_song:
                showFragment.resetTabStyle();
                showFragment.demandedSongTab.setTextColor(showFragment.getResources().getColor(R.color.gray_ffffff));
                showFragment.demandedSongTab.setBackgroundColor(showFragment.getResources().getColor(R.color.orange_e65048));
                callback = (DemondSongCallback) showFragment.getActivity();
                // The demanded tab selects SongSource.Downloaded.
                callback.onSourceChanged(SongSource.Downloaded);
                break;
            case R.id.tv_local_song:
                showFragment.resetTabStyle();
                showFragment.localSongTab.setTextColor(showFragment.getResources().getColor(R.color.gray_ffffff));
                showFragment.localSongTab.setBackgroundColor(showFragment.getResources().getColor(R.color.orange_e65048));
                callback = (DemondSongCallback) showFragment.getActivity();
                // The local tab selects SongSource.Local.
                callback.onSourceChanged(SongSource.Local);
                break;
        }
    }
}
