/*
 * Tests a width-limited text view that renders expression spans. onCreate looks up the expression
 * manager, finds the span view and three buttons, and gives all three the single
 * InputPadClickListener, which receives this activity. The package-visible emojiTexts, counter and
 * builder are therefore shared state that one listener can use across clicks.
 */
package com.vv51.mvbox.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;
import com.vv51.mvbox.util.emoji.EmojiData;
import com.vv51.mvbox.util.expression.ExpressionManager;

import net.m618070.k70e43.R;

public class TestDynamicDrawableSpanWidthLimitedTextViewActivity extends BaseFragmentActivity {

    DynamicDrawableSpanWidthLimitedTextView spanTextView;

    private Button inputButton1;

    private Button inputButton2;

    private Button backButton;

    ExpressionManager emojiManager;

    int counter = 0;

    /**
     * Five entries, the second taken from EmojiData.ENTRIES[0] when the activity object is
     * constructed, so that array must hold at least one entry or the field initializer throws
     * ArrayIndexOutOfBoundsException.
     */
    final String[] emojiTexts = new String[]{ "[爱心传递]"
	                                        , EmojiData.ENTRIES[0].getText()
	                                        , "[照相机]"
	                                        , "[吃惊]"
	                                        , "[衰]"
	                                        };

    StringBuilder builder = new StringBuilder();

    private final View.OnClickListener clickListener = new InputPadClickListener(this);

    /**
     * Silences lint's check for calls above the minimum SDK level inside onCreate.
     */
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_spantextview);

        emojiManager = ExpressionManager.getInstance(this);

        spanTextView = (DynamicDrawableSpanWidthLimitedTextView) findViewById(R.id.tv_span_test);
        
        inputButton1 = (Button) findViewById(R.id.btn_test_input1);
        inputButton2 = (Button) findViewById(R.id.btn_test_input2);
        backButton = (Button) findViewById(R.id.btn_test_back);

        inputButton1.setOnClickListener(clickListener);
        inputButton2.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // The view's own current maximum width becomes its width limit, so the limit follows
        // whatever maxWidth the layout gave it.
        spanTextView.setMaxWidthLimited(spanTextView.getMaxWidth());
    }

}
