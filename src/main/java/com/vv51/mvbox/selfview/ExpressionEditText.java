/*
 * An EditText that converts newly entered text into expression images with
 * ExpressionManager.applyTo, drawn at 1.2 times the text size. When a maximum length is set, it
 * trims the overflow from just-entered text and shows a toast. insertText replaces the selection
 * and skips the conversion for that one change. The processing flag turns back on after every
 * onTextChanged.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.expression.ExpressionManager;

public class ExpressionEditText extends EditText {

	private ExpressionManager expressionHelper;
	private boolean processing=true;
	private double expressionSize;
	private static final Logger logger = new Logger(ExpressionEditText.class.getName());
	private int maxLength = -1;
	
	public ExpressionEditText(Context context) {
		super(context);
		initHelper();
	}

	public ExpressionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}
	
	public ExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}
	
	public void initHelper(){
		expressionHelper = ExpressionManager.getInstance(getContext());
		// Rounds up. For example, a 30 px text size gives 36 px expressions.
		expressionSize = Math.ceil(getTextSize()*1.2);
	}
	
	public void insertText(CharSequence charSequence){
		disableProcessing();
		
		// Using min and max handles a selection made backwards. With an empty selection, the text
		// is inserted at the cursor.
		int startIndex = Math.min(getSelectionStart(), getSelectionEnd());
		int endIndex = Math.max(getSelectionStart(), getSelectionEnd());
		Editable editable = getText();
		editable.replace(startIndex, endIndex, charSequence);
	}
	
	public void disableProcessing(){
		processing = false;
	}
	
	public void deleteBackward(){
		// Builds a DEL key event and dispatches it, so the view's normal key handling deletes as a
		// backspace would.
		KeyEvent event = new KeyEvent(0L,  0L, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		dispatchKeyEvent(event);
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		logger.debug("onTextChanged start: " + start + " lengthBefore: " + lengthBefore + " lengthAfter: " + lengthAfter);
		Editable editable = getText();
		
		if(lengthAfter > 0){
			int lengthLimit = editable.length();
			if(maxLength > 0 && lengthLimit > maxLength)
			{
				// Only newly entered characters are removed, from the end of the inserted range.
				// For example, max 10, inserting 5 at 8 gives length 13, so 3 are deleted from 10
				// to 13.
				int deleteLength = Math.min(lengthLimit - maxLength, lengthAfter);
				editable.delete(start + lengthAfter - deleteLength, start + lengthAfter);
				ToastUtils.showToast(getContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT);
			}
			else if(processing)
			{
				expressionHelper.applyTo(editable, start, start + lengthAfter, (int)expressionSize);
			}
		}

		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		
		// Re-enabled after each change, so disableProcessing skips only the next one.
		processing = true;
	}
	
	public void setCheckInputLength(int length)
	{
		// A value of 0 or less turns off the length check.
		maxLength = length;
	}

	public void setExpSize(double expressionSize) {
		this.expressionSize = expressionSize;
	}

	@Override
	public void setTextSize(int unit, float size)
	{
		super.setTextSize(unit, size);
		// Recomputes the expression size from the new text size. This replaces any value given
		// earlier through setExpSize.
		initHelper();
	}
}
