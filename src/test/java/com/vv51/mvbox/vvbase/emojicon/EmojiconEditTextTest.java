/*
 * Checks how EmojiconEditText puts in and takes out ImageSpans while text is edited. A test types
 * characters one by one through the type helper, then reads the spans off the Editable.
 */
package com.vv51.mvbox.vvbase.emojicon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Emoticon codes typed into the chat box show as their images; the text keeps the code. */
@RunWith(RobolectricTestRunner.class)
public class EmojiconEditTextTest {

    /**
     * Builds the field in a Robolectric activity and appends each char on its own, so every
     * keystroke is a separate edit, as with real typing.
     */
    private static EmojiconEditText type(String text) {
        EmojiconEditText edit = new EmojiconEditText(Robolectric.buildActivity(Activity.class).setup().get());
        for (char c : text.toCharArray()) {
            edit.getText().append(c);
        }
        return edit;
    }

    @Test
    public void typedCodeShowsAsItsImage() {
        EmojiconEditText edit = type("hi [钱]/:)");
        Editable text = edit.getText();
        assertEquals("hi [钱]/:)", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        // "hi " is 3 chars, so "[钱]" takes 3 to 6 and "/:)" takes 6 to 9; the spans cover both
        // codes.
        assertEquals(3, Math.min(text.getSpanStart(spans[0]), text.getSpanStart(spans[1])));
        assertEquals(9, Math.max(text.getSpanEnd(spans[0]), text.getSpanEnd(spans[1])));
    }

    @Test
    public void partlyDeletedCodeLosesItsImage() {
        EmojiconEditText edit = type("[钱]a");
        Editable text = edit.getText();
        // Removes the "]" at index 2, which breaks the code.
        text.delete(2, 3);
        assertEquals(0, text.getSpans(0, text.length(), ImageSpan.class).length);
        assertEquals("[钱a", text.toString());
    }
}
