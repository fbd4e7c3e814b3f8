/*
 * Holds the child views of one ranking row for FlowerStandingAdapter, stored as the row's tag.
 * overlayAmountText is assigned only in find mode and stays null otherwise.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FlowerStandingHolder {

    ImageView headIcon;
    ImageView tagIcon;
    ImageView genderIcon;
    ImageView rankIcon;
    ImageView authIcon;

    TextView nameText;
    TextView rankText;
    TextView amountText;
    TextView overlayAmountText;

    final FlowerStandingAdapter owner;

    FlowerStandingHolder(FlowerStandingAdapter owner) {
        this.owner = owner;
    }

}
