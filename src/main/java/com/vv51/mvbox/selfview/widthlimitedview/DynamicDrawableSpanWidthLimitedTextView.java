/*
 * Shortens text so its drawn width stays under a pixel limit, ending it with "..." when it does
 * not fit. Every setText passes through limitText. Plain text is measured and cut character by
 * character by truncateText and ellipsizeRange. Spanned text is walked in span order, and each
 * DynamicDrawableSpan's reported size counts as one unit that is either kept whole or replaced by
 * dots. An EllipsizeState carries the running width, the result and the ellipsized flag between
 * these steps. The limit comes from setMaxWidth or setMaxWidthLimited, and a limit of zero or less
 * leaves text untouched.
 */
package com.vv51.mvbox.selfview.widthlimitedview;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.TextView;

public class DynamicDrawableSpanWidthLimitedTextView extends TextView {
    private final String ellipsis = "...";
    /**
     * Pixel limit applied by limitText; zero or a negative value switches limiting off.
     */
    private int limitWidth = -1;
    /**
     * Width of the ellipsis in the current paint. It is recomputed only in initEllipsizeState, and
     * the other methods read the last computed value.
     */
    private float ellipsisWidth;
    /**
     * Shared by all instances: the last width passed to setMaxWidth on any of them, which
     * instances constructed later take as their starting limit.
     */
    private static int sMaxWidth = 0;

    public DynamicDrawableSpanWidthLimitedTextView(Context context) {
        super(context);
        applyDefaultWidth();
    }

    public DynamicDrawableSpanWidthLimitedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public DynamicDrawableSpanWidthLimitedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    private void applyDefaultWidth() {
        limitWidth = sMaxWidth;
    }

    /**
     * Reads no attributes, so the starting limit is only the shared sMaxWidth.
     */
    private void initFromAttributes(AttributeSet attrs) {
        applyDefaultWidth();
    }

    /**
     * Measures the whole text and decides whether cutting is needed. Text narrower than limitWidth
     * is kept as is. Text whose rounded-up width equals or exceeds the limit is flagged
     * ellipsized, and a text of at most three characters gets that many dots as its result. A
     * longer flagged text keeps an empty result here, because truncateText always follows a
     * flagged state with ellipsizeRange, which replaces the result.
     */
    private EllipsizeState initEllipsizeState(final CharSequence text) {
        Paint paint = getPaint();
        ellipsisWidth = paint.measureText(ellipsis);
        EllipsizeState state = new EllipsizeState(text);
        state.setWidth(paint.measureText(state.getChars(), 0, state.getChars().length));
        if (state.getWidthInt() < limitWidth) {
            state.setResultText(text);
        } else {
            state.setEllipsized(true);
            if (text.length() <= ellipsis.length()) {
                switch (text.length()) {
                case 0:
                    state.setResultText("");
                    break;
                case 1:
                    state.setResultText(ellipsis.substring(0, 1));
                    break;
                case 2:
                    state.setResultText(ellipsis.substring(0, 2));
                    break;
                case 3:
                    state.setResultText(ellipsis.substring(0, 3));
                    break;
                }
            }
        }
        return state;
    }

    /**
     * Finds the longest prefix of source[start, end) that still fits in limit together with an
     * ellipsis, shrinking endIndex one character at a time. The ellipsis width is included even
     * when the whole range is tested, so a range that fits alone but not with the dots is still
     * cut. The width left in state covers only this range. Example: with limit 100, 20 px per
     * character, a 12 px ellipsis and six characters, widths 132, 112 and then 92 are tested, so
     * the result is the first four characters plus "...".
     */
    private EllipsizeState ellipsizeRange(final EllipsizeState state, final int start, final int end, final int limit) {
        Paint paint = getPaint();
        // Default result if no prefix fits, or if start equals end and the loop never runs.
        state.setResultText(ellipsis);
        int endIndex = end;
        while (endIndex > start) {
            state.setWidth(paint.measureText(state.getChars(), start, endIndex - start) + ellipsisWidth);
            if (state.getWidthInt() > limit) {
                endIndex--;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(state.getSource(), start, endIndex);
                // Dots are added only when characters were dropped; a whole range that fits is
                // copied unchanged and not flagged.
                if (endIndex != end) {
                    state.setEllipsized(true);
                    sb.append(ellipsis);
                    state.setWidth(state.getWidth() + ellipsisWidth);
                }
                state.setResultText(sb);
                break;
            }
        }
        // A result that is still the plain ellipsis String means nothing fit, so the width becomes
        // the dots alone and the state is marked ellipsized. A kept prefix is always a
        // StringBuilder, which this test tells apart.
        if (!(state.getResultText() instanceof StringBuilder) && (ellipsis.equals(state.getResultText()))) {
            state.setWidth(ellipsisWidth);
            state.setEllipsized(true);
        }
        return state;
    }

    /**
     * Dispatches on the text type: Spanned text goes through ellipsizeSpanned so drawable spans
     * are measured by their size, and anything else goes through truncateText. A setText reached
     * from the TextView constructor runs before this class's field initializers, so limitWidth is
     * still 0 and the text passes through unchanged.
     */
    public CharSequence limitText(final CharSequence originalText) {
        final CharSequence text;
        if (limitWidth > 0) {
            if (originalText instanceof Spanned) {
                text = ellipsizeSpanned((Spanned)originalText);
            } else {
                text = truncateText(originalText);
            }
        } else {
            text = originalText;
        }
        return text;
    }

    /**
     * Cuts plain text to limitWidth; ellipsizeRange runs only when the full measurement did not
     * fit.
     */
    public CharSequence truncateText(final CharSequence text) {
        EllipsizeState state = initEllipsizeState(text);
        if (state.isEllipsized()) {
            state = ellipsizeRange(state, 0, text.length(), limitWidth);
        }
        return state.getResultText();
    }

    /**
     * Rebuilds the text left to right in span start order. Plain segments between spans are cut
     * against the width still free, and each span adds its getSize width. At the first segment or
     * span that overflows, dots are appended and the walk stops, so everything after it is
     * dropped.
     */
    private CharSequence ellipsizeSpanned(final Spanned text) {
        final CharSequence limitedText;
        int textLength = text.length();

        // get the no. of spans in the text, if zero then delegate the job to
        // truncateText method, otherwise continue ....
        final DynamicDrawableSpan[] spans = text.getSpans(0, textLength, DynamicDrawableSpan.class);
        final int noOfSpans = spans.length;

        if (noOfSpans == 0) {
            limitedText = truncateText(text);
        } else {

            // store the span positions
            int[] spanStartPosition = new int[noOfSpans];
            int[] spanEndPosition = new int[noOfSpans];

            for (int in = 0; in < noOfSpans; in++) {
                spanStartPosition[in] = text.getSpanStart(spans[in]);
                spanEndPosition[in] = text.getSpanEnd(spans[in]);
            }

            sortSpans(spanStartPosition, spanEndPosition, spans);

            final SpannableStringBuilder sb = new SpannableStringBuilder();
            int lastTextEnd = 0;
            // One state serves the whole walk; its width is the running total of everything
            // appended so far.
            EllipsizeState state = new EllipsizeState(text);
            boolean lengthExcess;
            spans_loop: for (int i = 0; i < noOfSpans; i++) {
                final int spanStart = spanStartPosition[i];
                final int spanEnd;

                if (lastTextEnd < spanStart) {
                    // delegate first segment to limit maximum display width
                    final float beforeEnd = state.getWidth();
                    state = ellipsizeRange(state, lastTextEnd, spanStart, limitWidth - state.getWidthInt());
                    state.setWidth(beforeEnd + state.getWidth());
                    sb.append(state.getResultText());
                    if (state.isEllipsized()) {
                        break spans_loop;
                    }
                }

                spanEnd = spanEndPosition[i];
                lastTextEnd = spanEnd;
                final float beforeEnd = state.getWidth();
                // consider the span
                final DynamicDrawableSpan span = spans[i];
                state.setWidth(beforeEnd + span.getSize(getPaint(), text, spanStart, spanEnd, getPaint().getFontMetricsInt()));
                lengthExcess = state.getWidthInt() > limitWidth;
                if (lengthExcess) {
                    state.setEllipsized(true);
                    // it's here ellipsing happens
                    if ((state.getWidth() - beforeEnd) < ellipsisWidth) {
                        sb.append(ellipsis.substring(0, 1));
                    } else {
                        sb.append(ellipsis);
                    }
                    break spans_loop;
                }
                sb.append(text, spanStart, spanEnd);
                sb.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Text after the last span is cut like the gaps, unless an earlier step already ended
            // the walk.
            if (!state.isEllipsized() && (lastTextEnd < textLength)) {
                // consider the final segment
                state = ellipsizeRange(state, lastTextEnd, textLength, limitWidth - state.getWidthInt());
                sb.append(state.getResultText());
            }
            // Equal length means nothing was cut, so the original Spanned is returned with all its
            // spans; otherwise the rebuilt builder is used.
            if (sb.length() != text.length()) {
                limitedText = sb;
            } else {
                limitedText = text;
            }
        }
        return limitedText;
    }

    /**
     * sort the positions in ascending order with respect to start positions
     * within the text.
     *
     * @param startsPosition
     *            an array of integers representing the positions within the text
     *            where the spans starts at.
     * @param endsPosition
     *            an array of integers representing the positions within the text
     *            where the spans end at.
     * @param spans
     *            an array of DynamicDrawableSpan Objects
     */
    private void sortSpans(final int[] startsPosition, final int[] endsPosition, final DynamicDrawableSpan[] spans) {
        // no. of spans is same as length of incoming array arguments

        final int noOfSpans = spans.length;

        // put the start position and respective indices into an associative
        // array for future reference
        SparseIntArray swop = new SparseIntArray(noOfSpans);
        // Maps start offset to original index. SparseIntArray keeps its keys in ascending order,
        // so keyAt below walks the starts from smallest to largest.
        for (int i = 0; i < noOfSpans; i++) {
            swop.put(startsPosition[i], i);
        }
        // p is the permutation: p[i] is the original index of the span placed i-th. All three
        // arrays are rewritten through it so starts, ends and span objects stay aligned.
        int[] p = new int[noOfSpans];
        int[] sorted = new int[noOfSpans];
        for (int i = 0; i < noOfSpans; i++) {
            p[i] = swop.get(swop.keyAt(i)); // index of the span with the i-th smallest start position
        }

        // store the sorted start positions back into the array
        for (int i = 0; i < noOfSpans; i++) {
            // Example: starts {10, 2, 5} give p = {1, 2, 0} and sorted starts {2, 5, 10}.
            sorted[i] = startsPosition[p[i]];
        }
        System.arraycopy(sorted, 0, startsPosition, 0, noOfSpans);

        // store the sorted end positions back into the array
        for (int i = 0; i < noOfSpans; i++) {
            sorted[i] = endsPosition[p[i]];
        }
        System.arraycopy(sorted, 0, endsPosition, 0, noOfSpans);

        // re-order array of span objects with respect changed start positions
        DynamicDrawableSpan[] tempSpan = new DynamicDrawableSpan[noOfSpans];
        for (int i = 0; i < noOfSpans; i++) {
            tempSpan[i] = spans[p[i]];
        }
        System.arraycopy(tempSpan, 0, spans, 0, noOfSpans);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        super.setMaxWidth(maxPixels);
        // Stored statically so instances created afterwards start with this limit. The new limit
        // applies only from the next setText, which WidthLimitedLinearLayout triggers by setting
        // the text again.
        sMaxWidth = maxPixels;
        setMaxWidthLimited(maxPixels);
    }

    public void setMaxWidthLimited(int limitWidth) {
        this.limitWidth = limitWidth;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The common setText overloads funnel here, so text is limited with whatever limitWidth
        // holds at the time of the call.
        super.setText(limitText(text), type);
    }

}
