/*
 * Holds the container and view that message 203 hands to the expression panel for its
 * SoftInputHelper.
 */
package com.vv51.mvbox.society.chat;

import android.view.View;
import android.view.ViewGroup;

public class PageViews {

    public ViewGroup container;
    public View view;
}
