/*
 * Holds the single avatar ImageView of a SelectedContractAdapter row for view reuse.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;

class SelectedContractHolder
{
    final SelectedContractAdapter adapter;
    ImageView icon;
    SelectedContractHolder(SelectedContractAdapter a) {
        this.adapter = a;
    }
}
