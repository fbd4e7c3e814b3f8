/*
 * Turns text into a Spannable with images by running the emoticon pass and then the
 * self-expression pass over it. getInstance returns one shared instance. Each call with a non-null
 * context stores that context through VVApplication.from. The first such call also loads the
 * "SelfExpression" asset lines into the registry. Both passes get the stored context, so the code
 * should call getInstance with a context before it shows any text.
 */
package com.vv51.mvbox.util.expression;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.emoticon.EmoticonManager;

import java.util.List;

public class ExpressionManager {
	private boolean initialized = false;
	private Context context = null;
	private final Logger log = new Logger(getClass().getName());
	private final SelfExpressionRegistry selfExpressions;
	private final EmoticonManager emoticons;

	public ExpressionManager() {
		selfExpressions = SelfExpressionRegistry.getInstance();
		emoticons = EmoticonManager.getInstance();
	}

	public static ExpressionManager getInstance(final Context context) {
		return ExpressionManagerHolder.INSTANCE.init(context);
	}

	private ExpressionManager init(final Context context) {
		if (context != null) {
			this.context = VVApplication.from(context);
			
			// The asset is loaded only once; later calls only replace the stored context.
			if (!initialized) {
				initialized = true;
				
				List<String> lines = AssetReader.readLines(this.context, "SelfExpression");
				selfExpressions.load(lines, this.context);
			}
		}

		return this;
	}

	public Spannable applyTo(final Spannable spannable, final int start, final int end, final int size) {
		// Emoticons are applied before self-expressions over the same range.
		emoticons.apply(context, spannable, start, end, size);
		selfExpressions.apply(context, spannable, start, end, size);

		return spannable;
	}

	public Spannable show(final TextView tv, final String text) {
		// The image size is 1.2 times the text size, rounded up; a 20px font gives 24px images.
		int size = (int)Math.ceil(tv.getTextSize() * 1.2);
		
		return show(tv, text, size);
	}
	
	public Spannable show(final TextView tv, final String text, final int size) {
		final Spannable sp = buildSpannable(text, size);
		tv.setText(sp);
		
		return sp;
	}
	
	public Spannable buildSpannable(final String text, final int size) {
		String value = text;
		// Null text is treated as empty, so null is never passed to the builder.
		if (null == value) {
			value = "";
		}
		
		SpannableStringBuilder sp = new SpannableStringBuilder(value);
		emoticons.apply(context, sp, size);
		selfExpressions.apply(context, sp, size);
		
		return sp;
	}
}
