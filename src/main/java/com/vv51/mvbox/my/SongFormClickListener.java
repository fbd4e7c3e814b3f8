/*
 * Handles the song form create and edit buttons. Create logs a timed analytics event under MineTag
 * and calls createSongForm, unless ViewUtils.isFastClick returns true. Edit opens SongEditActivity
 * with the owner's forms, request code 1004 and a SongFormDeleteCallback, or shows a toast when
 * there are no forms.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;

import net.m618070.k70e43.R;

class SongFormClickListener implements View.OnClickListener {
    final SongFormActivity owner;

    SongFormClickListener(SongFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_setup_song_form:
                if (!ViewUtils.isFastClick()) {
                    this.owner.m_oUmEngin.logTimed(MineTag.getValue(), 19, 1L);
                    this.owner.createSongForm();
                }
                break;
            case R.id.bt_edit_song_form:
                // A null list and an empty list both get the toast.
                if ((this.owner.m_songForms != null) && (this.owner.m_songForms.size() > 0)) {
                    SongEditActivity.launch(this.owner, this.owner.m_songForms, 1004,
                            new SongFormDeleteCallback(this));
                } else {
                    ToastUtils.showToast(this.owner, this.owner.getString(R.string.edit_not_content), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
