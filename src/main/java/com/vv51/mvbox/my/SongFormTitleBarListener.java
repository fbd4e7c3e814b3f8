/*
 * Handles the song form name screen's title bar. bt1 closes it. bt2 checks the text in et_title in
 * order: empty, longer than 10 characters, then already known to songManager. Each failed check
 * shows its own toast and leaves the screen open. A name that passes all three goes to
 * songFormManager.removeUserSong.
 */
package com.vv51.mvbox.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SongFormTitleBarListener implements ViewActivityListener {
    final SongFormActivity owner;

    SongFormTitleBarListener(SongFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.bt2:
                EditText mEditText = (EditText) activity.findViewById(R.id.et_title);
                String s = String.valueOf(mEditText.getText());
                if (TextUtils.isEmpty(String.valueOf(mEditText.getText()))) {
                    ToastUtils.showToast(this.owner,
                            this.owner.getString(R.string.song_formName_isNone), Toast.LENGTH_SHORT);
                } else if (s.length() > 10) {
                    ToastUtils.showToast(this.owner,
                            this.owner.getString(R.string.songlist_length_more_than_10),
                            Toast.LENGTH_SHORT);
                } else if (this.owner.songManager.hasSong(s)) {
                    ToastUtils.showToast(this.owner, this.owner.getString(R.string.form_isExist),
                            Toast.LENGTH_SHORT);
                } else if (this.owner.songFormManager.removeUserSong(s)) {
                    this.owner.logger.debug("addSongForm");
                    this.owner.refreshSongForms();
                    ToastUtils.showToast(this.owner,
                            this.owner.getString(R.string.add_songform_success),
                            Toast.LENGTH_SHORT);
                    // Closes the activity passed to onViewClick, which is a separate reference
                    // from the owner whose forms were just refreshed.
                    activity.finish();
                } else {
                    ToastUtils.showToast(this.owner,
                            this.owner.getString(R.string.add_songform_fail), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.bt1:
                activity.finish();
        }
    }
}
