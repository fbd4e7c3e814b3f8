/*
 * Runs the registration steps on the handler's thread, chosen by message code from the listeners
 * and from the fragment itself. Completing goes 3 to completeRegister, which posts 102 to upload
 * the head bitmap; uploadImage posts 103 to submit the user info when there is no image. Code 100
 * starts the third-party avatar fetch and 101 displays the result. Codes 16 and 105 both hide the
 * loading popup, but only 105, through setLoadingVisible, also clears the pending-registration
 * flag.
 */
package com.vv51.mvbox.login;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    final RegisterInfoFragment fragment;

    RegisterHandler(RegisterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                fragment.logger.info("handleMessage MessageCode.Complete");
                fragment.completeRegister();
                break;
            case 1:
                fragment.logger.info("handleMessage MessageCode.BACK");
                // This cast requires the host activity to be an AccountManagerActivity. When that
                // activity was opened from a third-party login, the whole activity closes;
                // otherwise initData pops this fragment off the back stack.
                if ("3rd".equals(((AccountManagerActivity) fragment.activity).getFrom())) {
                    fragment.activity.finish();
                } else {
                    fragment.initData();
                }
                fragment.hideKeyboard(fragment.nicknameEdit);
                break;
            case 8:
                fragment.showHeadIconDialog();
                break;
            case 102:
                fragment.uploadImage(3, null,
                        fragment.headBitmap, "jpg",
                        fragment.vvNum);
                break;
            case 103:
                fragment.uploadUserInfo();
                break;
            case 100:
                fragment.getThirdHeadPhoto();
                break;
            case 101:
                fragment.headIconView.setImageDrawable(new BitmapDrawable(
                        fragment.headBitmap));
                break;
            case 16:
                if (fragment.loadingPopup.isShowing() && !fragment.activity.isFinishing()) {
                    fragment.loadingPopup.dismiss();

                }
                break;
            case 105:
                fragment.setLoadingVisible(false);
                break;
            case 104:
                fragment.setSelectHeadIconPhoto(msg);
                break;
        }
    }
}
