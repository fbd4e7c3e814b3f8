/*
 * Caches the icon and title views of one inflated sub-message row. bind must be called before the
 * fields are read.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

class EditorRecommendationSubItemHolder {
    ImageView iconView;
    TextView titleView;

    public void bind(View subItem) {
        this.iconView = ((ImageView) subItem.findViewById(R.id.iv_social_editor_headicon));
        this.titleView = ((TextView) subItem.findViewById(R.id.tv_social_editor_title));
    }
}
