/*
 * Holds the header bar views of the MV player: root layout, back and menu buttons, and title.
 * MvPlayerHeadView fills them from the layout.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MvPlayerHeadBase extends MvPlayerBase {

    protected RelativeLayout rootLayout = null;
    protected ImageView backButton;
    protected TextView titleView;

    public TextView getTitleView() {
        return titleView;
    }

    protected ImageView menuButton;
}
