/*
 * Manages the chat input bar: the constructor looks up the layout, expression toggle, text field
 * and send button. onShow attaches the shared click and focus listeners and posts message 203 with
 * the layout and text field. Message 200 brings a Spannable plus a target in arg2 that picks which
 * expression set renders it before it is inserted into the field. Commands redraw the toggle icon
 * from ExpressionPages (211), delete one character backward (201) and clear focus (1005).
 */
package com.vv51.mvbox.society.chat;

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

public class ChatInputPanel extends BaseViewAction {

    /**
     * Fields without private are read by InputClickListener and InputFocusListener.
     */
    final RelativeLayout inputLayout;

    final ImageView expressionButton;

    final ExpressionEditText inputEdit;

    private final ImageButton sendButton;

    /**
     * Cycles between two toggle icons; its current slot is shared by the click listener and
     * command 211.
     */
    final ExpressionPages expressionPages = new ExpressionPages();

    private final View.OnClickListener clickListener = new InputClickListener(this);

    private final View.OnFocusChangeListener focusListener = new InputFocusListener(this);

    public ChatInputPanel(BaseFragmentActivity activity) {
        // Views are looked up at construction, so the activity's content must already include
        // them.
        super(activity);
        inputLayout = (RelativeLayout) activity.findViewById(R.id.rl_my_chat_input);
        expressionButton = (ImageView) activity.findViewById(R.id.iv_my_chat_expression);
        inputEdit = (ExpressionEditText) activity.findViewById(R.id.et_my_chat_input);
        sendButton = (ImageButton) activity.findViewById(R.id.btn_my_chat_send);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int cmd) {
        switch (cmd) {
            case 211: {
                ViewDrawableHelper.setImageDrawable(activity, expressionButton, expressionPages.getSelectedIndex());
                break;
            }
            case 201: {
                inputEdit.deleteBackward();
                break;
            }
            case 1005: {
                inputEdit.clearFocus();
                break;
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch(msg.what) {
            case 200: {
                Spannable spannable = (Spannable) msg.obj;
           
                int target = msg.arg2;
                // Expression images are 1.3 times the text size, rounded up: a 36 px font gives
                // ceil(46.8) = 47 px.
                int targetSize = (int) Math.ceil(inputEdit.getTextSize() * 1.3);
                
                // arg2 0 applies SelfExpressionRegistry and 1 applies EmoticonManager; any other
                // value inserts the spannable unchanged.
                switch (target) {
                    case 0: {
                        SelfExpressionRegistry.getInstance().apply(activity, spannable, targetSize);
                        break;
                    }
                    
                    case 1: {
                        EmoticonManager.getInstance().apply(activity, spannable, targetSize);
                        break;
                    }
                }
                inputEdit.insertText(spannable);
                break;
            }
        }
    }

    @Override
    public void onShow() {
        inputLayout.setOnClickListener(clickListener);
        inputEdit.setOnFocusChangeListener(focusListener);
        inputEdit.setOnClickListener(clickListener);
        expressionButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        // The layout and the text field travel together so the receiver of 203 can work with both.
        PageViews pages = new PageViews();
        pages.container = inputLayout;
        pages.view = inputEdit;
        postMessage(203, pages);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_chat_input;
    }
}
