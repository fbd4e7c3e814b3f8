/*
 * Edit text that, after every change, drops image spans whose underlying text is no longer a known
 * emoticon code. It then lays an image span over each pattern match that has none. Only spans
 * change, so getText() keeps the raw codes for sending or saving.
 */
package com.vv51.mvbox.vvbase.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.EmojiconResShow;

import java.util.regex.Matcher;

/**
 * Edit text that shows each emoticon code it holds (see EmojiconResShow) as the emoticon's image;
 * the text itself keeps the code.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getText();
        if (editable != null) {
            showEmojicons(editable);
        }
    }

    /**
     * A code may be completed by its last typed character, so the whole text is scanned; an image
     * whose code was partly deleted is dropped.
     */
    private void showEmojicons(Editable editable) {
        for (ImageSpan span : editable.getSpans(0, editable.length(), ImageSpan.class)) {
            String code = editable.subSequence(editable.getSpanStart(span), editable.getSpanEnd(span)).toString();
            if (EmojiconResShow.getEmojiconByKey(code) == null) {
                editable.removeSpan(span);
            }
        }
        // Icons are square and 1.2 times the text size, rounded up; a 25px text size gives 30px
        // icons.
        int size = (int) Math.ceil(getTextSize() * 1.2);
        Matcher matcher = EmojiconResShow.getmEmotionPattern().matcher(editable);
        while (matcher.find()) {
            // A match already covered by an image is skipped, so spans don't pile up on every
            // keystroke.
            if (editable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Emojicon emojicon = EmojiconResShow.getEmojiconByKey(matcher.group());
            // An unknown code or a missing drawable leaves the code shown as plain text.
            Drawable drawable = emojicon == null ? null : ViewDrawableHelper.getDrawable(getContext(), emojicon.getIcon());
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                // Exclusive bounds keep text typed right next to the code out of the image span.
                editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
