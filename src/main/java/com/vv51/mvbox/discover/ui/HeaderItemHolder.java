/*
 * Holds the title and picture views of one header tile.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class HeaderItemHolder {
    public TextView title;
    public ImageView image;

    protected HeaderItemHolder() {

    }

    /**
     * Looks up both views inside the tile and shows a default picture until the bound item's image
     * is loaded.
     */
    public void bind(View view) {
        title = (TextView) view.findViewById(R.id.tv_discover_header);
        image = (ImageView) view.findViewById(R.id.iv_discover_header);
        ViewDrawableHelper.setImageDrawable(view.getContext(), image, R.drawable.discover_header_default);
    }
}
