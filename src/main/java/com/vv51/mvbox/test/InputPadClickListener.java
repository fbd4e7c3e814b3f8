/*
 * Acts as an input pad for the span-width test. Each button edits the activity's shared text
 * builder, and then the whole text is rendered again into the span text view through the emoji
 * manager.
 */
package com.vv51.mvbox.test;

import android.view.View;

import net.m618070.k70e43.R;

class InputPadClickListener implements View.OnClickListener {
    final TestDynamicDrawableSpanWidthLimitedTextViewActivity activity;

    InputPadClickListener(TestDynamicDrawableSpanWidthLimitedTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test_input1:
                // The counter picks the next emoji text and the modulo then wraps it; with three
                // entries it runs 0, 1, 2, 0.
                activity.builder.append(activity.emojiTexts[activity.counter++]);
                activity.counter %= activity.emojiTexts.length;
                break;
            case R.id.btn_test_input2:
                activity.builder.append("擦");
                break;
            case R.id.btn_test_back:
                if (activity.builder.length() > 0) {
                    // Backspace rebuilds the builder without its last char. On empty text nothing
                    // changes.
                    activity.builder = new StringBuilder(activity.builder.substring(0, activity.builder.length() - 1));
                }
                break;
            default:
                break;
        }
        // This runs for every click, including unknown ids, so the view always shows the current
        // builder text.
        activity.emojiManager.show(activity.spanTextView, activity.builder.toString());
    }
}
