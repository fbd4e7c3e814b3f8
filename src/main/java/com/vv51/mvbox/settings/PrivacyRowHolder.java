/*
 * Keeps a privacy row's view and its icon view together.
 */
package com.vv51.mvbox.settings;

import android.view.View;
import android.widget.ImageView;

class PrivacyRowHolder {
    View rowView;
    ImageView iconView;
}
