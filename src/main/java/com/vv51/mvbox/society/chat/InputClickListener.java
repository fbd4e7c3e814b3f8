/*
 * Handles clicks on the input bar by view id. Send posts the typed Editable as message 1003 and
 * clears the field, or shows a toast when the text is blank. Tapping the field sends command 208
 * and redraws the toggle with the current icon. Tapping the toggle sends command 205 and advances
 * ExpressionPages to the next icon.
 */
package com.vv51.mvbox.society.chat;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class InputClickListener implements View.OnClickListener {

    final ChatInputPanel panel;

    InputClickListener(ChatInputPanel chatPanel) {
        panel = chatPanel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_chat_send:
                EditText input = panel.inputEdit;
                Editable text = input.getText();
                String content = text.toString();
                content.replace("\n", "");
                content.replace("\r", "");
                //send message, if it's not empty
                if ((text != null) && !content.trim().equals("")) {
                    panel.postMessage(1003, text);
                    
                    //empty current content
                    input.setText("");
                } else {
                    ToastUtils.showToast(panel.activity, panel.activity.getString(R.string.social_chat_null), Toast.LENGTH_SHORT);
                }
                break;
                
        case R.id.et_my_chat_input:
            panel.sendCommand(208);
            ViewDrawableHelper.setImageDrawable(panel.activity, panel.expressionButton, panel.expressionPages.getSelectedIndex());
             break;
            
        case R.id.iv_my_chat_expression:
            panel.sendCommand(205);
            // next() moves the cycle on, so each tap flips between the two icons.
            ViewDrawableHelper.setImageDrawable(panel.activity, panel.expressionButton, panel.expressionPages.next());
            break;
            
            default:
                break;
        }
    }
}
