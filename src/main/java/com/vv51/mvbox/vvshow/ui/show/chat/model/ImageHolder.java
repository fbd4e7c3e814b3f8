/*
 * Holds one public ImageView reference, which stays null until a caller assigns it.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

import android.widget.ImageView;

public class ImageHolder {
    public ImageView imageView;
}
