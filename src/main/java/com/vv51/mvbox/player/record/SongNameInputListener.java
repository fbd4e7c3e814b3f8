/*
 * Handles the buttons of the song-name input activity and passes the outcome to the callback held
 * by RecordNameDialogHelper.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SongNameInputListener implements ViewActivityListener {
    final RecordNameDialogHelper dialog;

    SongNameInputListener(RecordNameDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity baseFragmentActivity) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel is passed straight on; this class never finishes the activity itself.
                dialog.callback.onNameCancelled(baseFragmentActivity);
                break;
            case R.id.confirm:
                // Confirm reads the title field. An empty entry shows a toast and makes no
                // callback, so the activity stays open; otherwise the text goes to
                // onNameConfirmed.
                EditText editText = (EditText) baseFragmentActivity.findViewById(R.id.et_title);
                if (StringUtils2.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast(baseFragmentActivity, baseFragmentActivity.getString(R.string.plz_input_song_name), Toast.LENGTH_SHORT);
                } else {
                    dialog.callback.onNameConfirmed(baseFragmentActivity, editText.getText().toString());
                }
                break;
        }
    }
}
