/*
 * Turns clicks in the chat input bar into message codes on the owner's handler. The expression
 * button sends 205 and sets its icon from emotionSource.next(). Tapping the text field sends 208
 * and sets the icon from emotionSource.getSelectedItem(). The send button posts 1003 with the
 * typed text, or shows a toast when the text is blank.
 */
package com.vv51.mvbox.my;

import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class ChatInputClickListener implements View.OnClickListener {
    final ChatInputView owner;

    ChatInputClickListener(ChatInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_chat_expression:
                this.owner.handler.sendEmptyMessage(205);
                ViewDrawableHelper.setImageDrawable(this.owner.activity, this.owner.expressionButton, this.owner.emotionSource.next());
                break;
            case R.id.et_my_chat_input:
                this.owner.handler.sendEmptyMessage(208);
                ViewDrawableHelper.setImageDrawable(this.owner.activity, this.owner.expressionButton, this.owner.emotionSource.getSelectedItem());
                break;
            case R.id.btn_my_chat_send:
                Editable text = this.owner.inputEditText.getText();
                String inputContent = text.toString();
                inputContent.replace("\n", "");
                inputContent.replace("\r", "");
                // Whitespace-only input counts as blank, and so does a lone newline because trim
                // removes it; the toast is shown and no 1003 message goes out.
                if ((text == null) || (inputContent.trim().equals(""))) {
                    ToastUtils.showToast(this.owner.activity, this.owner.activity.getString(R.string.social_chat_null),
                            Toast.LENGTH_SHORT);
                    break;
                }
                Message msg = this.owner.handler.obtainMessage(1003);
                // The message carries the field's Editable object itself rather than a String.
                msg.obj = text;
                this.owner.handler.sendMessage(msg);
        }
    }
}
