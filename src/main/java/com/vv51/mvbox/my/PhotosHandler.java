/*
 * Drives the photos screen from its handler. Loaded photos wait in pendingPhotos, and the grid's
 * photos list shows them in pages of 15: message 0 fills the first page and message 16 appends the
 * next. The other codes open the picker dialog (1), reload (2), remove a deleted photo (3), show
 * or hide the network-failure view (4) and end a refused or failed delete (5).
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class PhotosHandler extends Handler {

    final MyPhotosActivity activity;

    PhotosHandler(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: // 照片信息已获取，可以显示
                CheckViewHelper.hideCheckView(activity.photoContentLayout);

                activity.photos.clear();
                // Shows at most the first 15 pending photos, e.g. 40 loaded photos give a first
                // page of 15.
                for (int i = 0; i < 15 && i < activity.pendingPhotos.size(); i++) {
                    activity.photos.add(activity.pendingPhotos.get(i));
                }
                // With 15 or fewer photos in total there is no next page, so footer loading is
                // turned off.
                if (activity.pendingPhotos.size() <= 15) {
                    activity.refreshView.setCanNotFootRefresh(true);
                }
                activity.photoAdapter.notifyDataSetChanged();
                activity.afterGetDataList();
                break;
            case 1: // 弹出拍照/照片框
                // The camera button stays unclickable until a picker dialog button turns it back
                // on, which prevents a second dialog.
                activity.cameraButton.setClickable(false);
                DialogActivity.showWithLayoutId(R.layout.activity_register_headicon, new int[]{R.id.register_take_picture,
                        R.id.register_from_gallery, R.id.register_cancel}, new PhotosPickerClickListener(PhotosHandler.this));
                activity.startActivity(new Intent(activity, DialogActivity.class));
                break;
            case 2:
                activity.loadingBar.setVisibility(android.view.View.GONE);
                activity.titleText.setText("");
                activity.initData();
                break;
            case 3: // 删除图片
                // obj holds the boxed grid position set by the delete response.
                int position = (int) message.obj;
                activity.deleteGridPhoto(position);
                break;
            case 4: // 网络请求失败
                // The failure view with its retry action appears only when the grid is empty.
                if (activity.photoAdapter.getCount() == 0) {
                    CheckViewHelper.showNetworkFailure(activity,activity.photoContentLayout, new PhotosRefreshCallback(PhotosHandler.this));
                } else {
                    CheckViewHelper.hideCheckView(activity.photoContentLayout);
                }
                break;
            case 5: // delete refused or failed: hide the bar, allow a new delete
                activity.loadingBar.setVisibility(android.view.View.GONE);
                activity.deleting = false;
                break;
            case 16: // 上拉加载
                int index = activity.photos.size();
                // Continues from the shown count, e.g. with 15 of 40 shown it appends indexes 15
                // to 29, then 30 to 39, after which the counts match and footer loading stops.
                for (int i = 0; i < 15 && index + i < activity.pendingPhotos.size(); i++) {
                    activity.photos.add(activity.pendingPhotos.get(index + i));
                }
                activity.photoAdapter.notifyDataSetChanged();
                activity.refreshView.resetFooter();
                if (activity.pendingPhotos.size() == activity.photos.size()) {
                    activity.refreshView.setCanNotFootRefresh(true);
                    ToastUtils.showToast(activity, activity.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
