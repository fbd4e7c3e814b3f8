/*
 * Supplies drawables for the image tags in the emoticon HTML that ChatMsgFormatter passes to
 * Html.fromHtml, mapping each tag's source name to a resource id through ShowEmoticonTable. It
 * reads the formatter's context field on each call rather than keeping its own, so it uses
 * whatever context initResources last set.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.image.ShowEmoticonTable;

/**
 * 表情资源获取器
 */
class EmotionImageGetter implements Html.ImageGetter {
    final ChatMsgFormatter chatFormatter;

    EmotionImageGetter(ChatMsgFormatter chatFormatter) {
        this.chatFormatter = chatFormatter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // The lookup returns a boxed Integer, and a null here is returned as a null drawable
        // without loading anything.
        Integer resourceId = ShowEmoticonTable.getResIdByName(source);

        if (resourceId != null) {
            drawable = ViewDrawableHelper.getDrawable(chatFormatter.context, resourceId.intValue());
            if (drawable != null) {
                // The intrinsic size is halved and then treated as dp, so a 60px-wide drawable
                // gets bounds of dpToPx(30).
                drawable.setBounds(0, 0, ViewUtils.dpToPx(chatFormatter.context,
                        drawable.getIntrinsicWidth() / 2), ViewUtils
                        .dpToPx(chatFormatter.context, drawable.getIntrinsicHeight() / 2));
            }
        }
        return drawable;
    }
}
