/*
 * Sends the manage screen's clicks to the page. The delete button opens the confirmation dialog,
 * the back button switches the activity to page 0, and other views are ignored.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import net.m618070.k70e43.R;

class ManageClickListener implements View.OnClickListener {
    final AlbumManagePage page;

    ManageClickListener(AlbumManagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure_select_contracts:
                page.showDeleteDialog();
                break;
            case R.id.iv_back:
                page.activity.switchPage(0);
                break;
            default:
                break;
        }
    }

}
