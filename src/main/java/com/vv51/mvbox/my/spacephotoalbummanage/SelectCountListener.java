/*
 * Mirrors the manage screen's selection count on the delete button. Above 0, the button becomes
 * clickable and orange and shows the count, for example "delete" plus "(3)" for three photos. At 0
 * it returns to the plain grey label and cannot be clicked.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import net.m618070.k70e43.R;

class SelectCountListener implements OnSelectCountChangeListener {
    final AlbumManagePage page;

    SelectCountListener(AlbumManagePage page) {
        this.page = page;
    }

    @Override
    public void onSelectCountChanged(int selectCount) {
        if (selectCount > 0) {
            page.deleteButton.setClickable(true);
            page.deleteButton.setText(page.activity.getString(R.string.delete) + "(" + selectCount + ")");
            page.deleteButton.setTextColor(page.activity.getResources().getColor(R.color.orange_e65048));
        } else {
            page.deleteButton.setClickable(false);
            page.deleteButton.setText(page.activity.getString(R.string.delete));
            page.deleteButton.setTextColor(page.activity.getResources().getColor(R.color.gray_f3a8a4));
        }
    }
}
