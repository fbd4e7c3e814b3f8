/*
 * Parses a batch of the user's works and hands it to WorksHandler. Each entry of the spaceav array
 * becomes a SongInfo appended to displayedWorksList, and its avid is appended to worksIdList in
 * the same order. It then advances pageOffset, sends message 2 to reset the pull views and sends
 * message 0 carrying clearBeforeAdd. Errors map to messages 3, 4 and 5.
 */
package com.vv51.mvbox.my;

import android.graphics.Bitmap;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

class WorksListResponseListener
implements ResponseListener {

    final boolean clearBeforeAdd;
    final MyWorksActivity activity;

    WorksListResponseListener(MyWorksActivity activity, boolean clearBeforeAdd) {
        this.activity = activity;
        this.clearBeforeAdd = clearBeforeAdd;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                activity.logger.info("msg = " + msg);
                JSONObject responseObj = JSON.parseObject(msg);
                JSONArray worksArray = new JSONArray();
                worksArray = responseObj.getJSONArray("spaceav");
                // A reply without spaceav is reported as a general error, and the lists and
                // pageOffset stay unchanged.
                if (worksArray == null) {
                    activity.handler.sendEmptyMessage(5);
                    return;
                }
                // currentPage holds the size of this batch, not a page number; the stop runnables
                // compare it with 15.
                activity.currentPage = worksArray.size();
                for (int i = 0; i < activity.currentPage; ++i) {
                    JSONObject workItem = worksArray.getJSONObject(i);
                    SongInfo songInfo = new SongInfo();
                    songInfo.parseSong(workItem);
                    activity.displayedWorksList.add(songInfo);
                    activity.worksIdList.add(songInfo.getAvid());
                }
                // pageOffset grows by the batch size, capped at 15. A batch of 9 adds 9, while a
                // batch of 20 adds 15 even though all 20 entries were added to the lists.
                if (activity.currentPage < 15) {
                    activity.pageOffset += activity.currentPage;
                } else {
                    activity.pageOffset += 15;
                }
                // Message 2 is queued ahead of message 0, so the pull views are reset before the
                // list is rebuilt.
                activity.handler.sendEmptyMessage(2);
                Message message = activity.handler.obtainMessage();
                message.obj = clearBeforeAdd;
                message.what = 0;
                activity.handler.sendMessage(message);
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        } else if (status == NetStatus.eNetworkFailure) {
            activity.handler.sendEmptyMessage(4);
        } else if (status == NetStatus.eNetworkTimeOut) {
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendEmptyMessage(5);
            activity.logger.error("Getting works data from server request failed.");
        }
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String method, Bitmap bm) {
    }
    
    @Override
    public void onGetFileReponse(NetStatus status, String method, File file) {
    }

    @Override
    public void onProgress(String method, float progress) {
    }
}
