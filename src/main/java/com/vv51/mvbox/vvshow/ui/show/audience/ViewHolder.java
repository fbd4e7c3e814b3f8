/*
 * Holds the card's widget references, filled by UserPopupFragment.bindViews. The arrays are sized
 * for the layout's ten honor-image slots and seven buttons, and bindUser's slot counting relies on
 * these sizes.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final UserPopupFragment fragment;
    public ImageView[] honorImages;
    public ImageView indicator;
    public ImageView headHideImage;
    public ImageView headImage;
    public TextView nameView;
    public TextView numberView;
    public View buttonPanel;
    public Button[] buttons;
    public ImageView levelImage;

    ViewHolder(UserPopupFragment fragment) {
        this.fragment = fragment;
        this.honorImages = new ImageView[10];
        this.buttons = new Button[7];
    }
}
