/*
 * Plain holder pairing one ViewGroup container with one View, with no behaviour of its own.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.view.ViewGroup;

public class ItemViewHolder {
    public ViewGroup container;
    public View view;
}
