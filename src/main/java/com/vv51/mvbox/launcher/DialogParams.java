/*
 * Immutable holder for a page-opening request; its fields are package-visible, so classes in the
 * launcher package read them directly.
 */
package com.vv51.mvbox.launcher;

import android.content.Context;

/**
 * What Navigator.openWebPage shows: a page title (tag), its address (msg), and a type, where -1
 * hides the share button.
 */
public class DialogParams {

    final Context context;
    final String tag;
    final String msg;
    final int type;

    public DialogParams(Context context, String tag, String msg, int type) {
        this.context = context;
        this.tag = tag;
        this.msg = msg;
        this.type = type;
    }
}
