/*
 * Treats the reply body as the path of a downloaded verify-code image. It decodes the file, posts
 * the bitmap to the activity's UI thread through VerifyCodeImageUpdater, then deletes the file. A
 * failed status or an empty path shows the server-busy toast.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

import net.m618070.k70e43.R;

class VerifyCodeImageCallback extends AbstractResponseListener {

    final VerifyCodeActivity activity;
    VerifyCodeImageCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus result, String url, String bitmapFilePath) {
        // A failed status does not stop the path from being decoded when one is present.
        if (result != NetStatus.eSuccessful) {
            ToastUtils.showToast(activity, activity.getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        }
        if (StringUtils2.isEmpty(bitmapFilePath)) {
            ToastUtils.showToast(activity, activity.getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        } else {
            // Decoding runs on the calling thread, and only the view update is posted to the UI
            // thread. A file that fails to decode leaves the shown image unchanged.
            Bitmap bitmap = BitmapFactory.decodeFile(bitmapFilePath);
            if (bitmap != null) {
                activity.log.info("bitmap: " + bitmap.toString());
                activity.runOnUiThread(new VerifyCodeImageUpdater(this, bitmap));
            }
            // The temporary file is deleted whether or not it decoded.
            File file = new File(bitmapFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
