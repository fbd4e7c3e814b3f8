/*
 * Caches the views of one blacklist row so RoomBlackListAdapter can refill a recycled row without
 * looking them up again.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.selfview.RoundCornerImageView;

class KickMemberHolder {
    RoundCornerImageView headIcon;
    TextView nameText;
    TextView vvNumText;
    TextView timeText;
    TextView lengthText;
    ImageView operationIcon;
}
