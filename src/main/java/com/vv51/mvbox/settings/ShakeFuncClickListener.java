/*
 * Clears all three shake-option marks, then selects the clicked row by view id, which also stores
 * the new choice.
 */
package com.vv51.mvbox.settings;

import android.view.View;

class  ShakeFuncClickListener implements View.OnClickListener {
    final ShakeFuncFragment fragment;

    ShakeFuncClickListener(ShakeFuncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetBackgrounds();
        fragment.selectItem(v.getId());
    }
}
