/*
 * Holds the avatar, name and check-box views of one SelectableContractAdapter row, stored as the
 * row view's tag for reuse.
 */
package com.vv51.mvbox.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SelectableContractHolder
{
    final SelectableContractAdapter adapter;
    ImageView icon;
    TextView nameView;
    CheckBox checkBox;
    SelectableContractHolder(SelectableContractAdapter a) {
        this.adapter = a;
    }
}
