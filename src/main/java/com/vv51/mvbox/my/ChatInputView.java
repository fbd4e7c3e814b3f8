/*
 * Controls the chat input bar: it finds the layout, expression button, text field and send button
 * in the activity, and talks to the rest of the screen only through the Handler given at
 * construction. Its click and focus listeners send events out as message codes. Work comes in
 * through onCommand codes and through onMessage 200, which inserts expression or emoticon text. No
 * view reacts until onShow attaches the listeners. onShow also sends message 203 with the layout
 * and text field, which ExpressionPanel.onMessage uses to build its SoftInputHelper.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.emoticon.EmoticonManager;
import com.vv51.mvbox.util.expression.SelfExpressionRegistry;

import net.m618070.k70e43.R;

public class ChatInputView extends BaseViewAction {
    final RelativeLayout inputLayout;
    final ExpressionEditText inputEditText;
    final ImageView expressionButton;
    /**
     * The package's listeners read this field to send their message codes, so replacing it
     * redirects all of them.
     */
    Handler handler;
    private final ImageButton sendButton;
    /**
     * Supplies the expression button icon, read by the click listener and by command 211.
     */
    final EmotionSource emotionSource = new EmotionSource();
    private final View.OnClickListener clickListener = new ChatInputClickListener(this);
    private final View.OnFocusChangeListener focusChangeListener = new ChatInputFocusListener(this);

    public ChatInputView(BaseFragmentActivity activity, Handler owner) {
        super(activity);
        this.handler = owner;
        this.inputLayout = (RelativeLayout) activity.findViewById(R.id.rl_my_chat_input);
        this.expressionButton = (ImageView) activity.findViewById(R.id.iv_my_chat_expression);
        this.inputEditText = (ExpressionEditText) activity.findViewById(R.id.et_my_chat_input);
        this.sendButton = (ImageButton) activity.findViewById(R.id.btn_my_chat_send);
    }

    @Override
    public void onCreate() {
    }

    public boolean isInputFocused() {
        return this.inputEditText.isFocused();
    }

    @Override
    public void onCommand(int action) {
        // 201 calls deleteBackward on the field, 211 resets the button icon from the selected
        // emotion item, 400 empties the field and 1005 removes its focus; any other code is
        // ignored.
        switch (action) {
            case 201:
                this.inputEditText.deleteBackward();
                break;
            case 211:
                ViewDrawableHelper.setImageDrawable(this.activity, this.expressionButton, this.emotionSource.getSelectedItem());
                break;
            case 400:
                this.inputEditText.setText("");
                break;
            case 1005:
                this.inputEditText.clearFocus();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Spannable Text = (Spannable) msg.obj;
                int TYPE = msg.arg2;
                // Images are 1.3 times the text size, rounded up: a text size of 20 gives 26, and
                // 21 gives ceil(27.3) = 28.
                int size = (int) Math.ceil(this.inputEditText.getTextSize() * 1.3D);
                // arg2 picks the source: 0 for self expressions, 1 for emoticons. Any other value
                // inserts the text without applying images.
                switch (TYPE) {
                    case 0:
                        SelfExpressionRegistry.getInstance().apply(this.activity, Text, size);
                        break;
                    case 1:
                        EmoticonManager.getInstance().apply(this.activity, Text, size);
                }
                this.inputEditText.insertText(Text);
        }
    }

    @Override
    public void onShow() {
        this.inputLayout.setOnClickListener(this.clickListener);
        this.inputEditText.setOnFocusChangeListener(this.focusChangeListener);
        this.inputEditText.setOnClickListener(this.clickListener);
        // Passes 140 as the field's input length check.
        this.inputEditText.setCheckInputLength(140);
        this.expressionButton.setOnClickListener(this.clickListener);
        this.sendButton.setOnClickListener(this.clickListener);
        // The holder gives ExpressionPanel the container and field it needs to build its
        // soft-input helper when it handles message 203.
        ItemViewHolder Holder = new ItemViewHolder();
        Holder.container = this.inputLayout;
        Holder.view = this.inputEditText;
        Message message = this.handler.obtainMessage(203);
        message.obj = Holder;
        this.handler.sendMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_chat_input;
    }
}
