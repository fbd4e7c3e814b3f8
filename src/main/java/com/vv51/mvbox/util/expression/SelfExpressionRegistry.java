/*
 * Maps bracketed codes to drawable resources and puts an image span over each matching code in
 * text. load fills a list of items and a map from code to list index, using "drawableName,code"
 * lines. apply removes the existing spans of this kind in a range, scans that range and adds a
 * span for each code that is in the map. Codes match only after load has run.
 */
package com.vv51.mvbox.util.expression;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.vv51.mvbox.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelfExpressionRegistry {

	private final Logger log = new Logger(getClass().getName());
	/**
	 * The values are positions in items, so the two collections are cleared and filled together.
	 */
	private final HashMap<String, Integer> indexByCode = new HashMap<String, Integer>();
	private final List<ExpressionItem> items = new ArrayList<ExpressionItem>();
	private int spanSize = 0;
	

	public SelfExpressionRegistry() {
	}

	public static SelfExpressionRegistry getInstance() {
		return SelfExpressionRegistryHolder.INSTANCE;
	}

	public void apply(final Context context, final Spannable sp, final int size) {
		apply(context, sp, 0, sp.length(), size);
	}

	public void apply(final Context context, final Spannable sp,
			final int start, final int end, final int size) {
		final SelfExpressionSpan[] spans = sp.getSpans(start, end,
				SelfExpressionSpan.class);
		for (int i = 0; i < spans.length; i++) {
			sp.removeSpan(spans[i]);
		}

		int count = spans.length;
		// The latest size is kept and used for every span created in this pass.
		spanSize = size;
		
		// Codes look like "[name]"; a candidate is dropped once it grows past 9 characters without ']'
		int head = -1;
		int codeLength = -1;
		// Example: in "[ab]", '[' sets head and length 1, "ab" raises the length to 3, and ']'
		// makes it 4, so "[ab]" is looked up.
		for (int i = start; i < end; i++, count++) {
			char ch = sp.charAt(i);
			
			switch (ch) {
			case '[':
				// A new '[' restarts the candidate, so in "[[ab]" only "[ab]" is tried.
				head = i;
				codeLength = 1;
				break;
			case ']':
				// A ']' with no open candidate is ignored.
				if (codeLength != -1) {
					++codeLength;
					final CharSequence code = sp.subSequence(head, head + codeLength);
					Integer idx = indexByCode.get(code.toString());
					if (idx != null) {
						ExpressionItem expressionItem = items.get(idx);

						SelfExpressionSpan expressionSpan = new SelfExpressionSpan(context, expressionItem.getResId(), spanSize);
						sp.setSpan(expressionSpan, head, head + codeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					codeLength = -1;
					head = -1;
				}
				break;
			default:
				if (head != -1) {
					++codeLength;
					if (codeLength > 9) {
						codeLength = -1;
						head = -1;
					}
				}
			}
		}
		
		log.info("add self expression count: " + count);
	}

	public void load(final List<String> lines, final Context context) {
		items.clear();
		indexByCode.clear();

		// Each line is "drawableName,code"
		for (String line : lines) {
			String[] posParts = line.split(",");
			
			// Lines whose first part names no drawable get id 0 and are skipped.
			int id = context.getResources().getIdentifier(posParts[0],
					"drawable", context.getPackageName());
			if (id > 0) {
				final ExpressionItem expressionItem = new ExpressionItem();
				expressionItem.setResId(id);
				expressionItem.setName(posParts[1]);
				expressionItem.setCode(posParts[1]);
				
				// If a code appears twice, the map keeps the index of the later item.
				indexByCode.put(posParts[1], items.size());
				items.add(expressionItem);
			}
		}

	}

	public List<ExpressionItem> getItems() {
		return items;
	}
}
