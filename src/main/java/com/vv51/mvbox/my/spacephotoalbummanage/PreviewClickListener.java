/*
 * Handles clicks on the preview screen. Back returns to page 0, and the complete button ends the
 * activity with the selection. The select button toggles the photo currently shown in the pager
 * within the activity's shared selection state.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import net.m618070.k70e43.R;

class PreviewClickListener implements View.OnClickListener {
    final PreviewPage page;

    PreviewClickListener(PreviewPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                page.activity.switchPage(0);
                break;
            case R.id.tv_prev_complete:
                page.activity.finishWithSelection();
                break;
            case R.id.iv_prev_photo_select:
                // The tag_first tag holds the displayed state. showPhotoState and this method
                // write it, so the icon, the tag and the shared selection stay in step.
                if ((boolean) v.getTag(R.id.tag_first)) {
                    page.selectButton.setImageBitmap(page.unselectedIcon);
                    page.selectButton.setTag(R.id.tag_first, false);
                    // The photo is the pager's current item, so the toggle always applies to the
                    // photo on screen.
                    page.activity.getSelectedState().removePhoto(page.photos.get(page.pager.getCurrentItem()));
                    page.selectLabel.setTextColor(page.activity.getResources().getColor(R.color.gray_999999));
                } else {
                    page.selectButton.setImageBitmap(page.selectedIcon);
                    page.selectButton.setTag(R.id.tag_first, true);
                    page.activity.getSelectedState().addPhoto(page.photos.get(page.pager.getCurrentItem()));
                    page.selectLabel.setTextColor(page.activity.getResources().getColor(R.color.orange_e65048));
                }
                break;
            default:
                break;
        }
    }
}
