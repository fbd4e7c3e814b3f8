/*
 * Turns the raw reply to a song URL request into one onUrlResult call on the requester's listener.
 * True with the address comes only from a successful status whose parsed result code is
 * CODE_SUCCESS and whose spaceav object holds fileURL. Every other path gives false with an empty
 * string, and a failing result code also shows its message as a toast. Bitmap, file and progress
 * callbacks do nothing.
 */
package com.vv51.mvbox.media.controller;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

class SongUrlCallback implements ResponseListener
{
  final SongUrlRequester requester;
  
  SongUrlCallback(SongUrlRequester songUrlRequester)
  {
    requester = songUrlRequester;
  }

  @Override
  public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap)
  {
  }

  @Override
  public void onGetFileReponse(NetStatus status, String url, File file)
  {
  }

  @Override
  public void onProgress(String url, float percent)
  {
  }

  @Override
  public void onReponse(NetStatus status, String url, String message)
  {
    if (status == NetStatus.eSuccessful)
    {

      requester.logger.info("msg : " + message);
      ResultInfo info = requester.jsonParser.parseResult(message, true);
      if (info.getRetCode() != ResultInfo.CODE_SUCCESS)
      {
        ToastUtils.showToast(requester.activity, info.getMessage(), Toast.LENGTH_SHORT);

        requester.listener.onUrlResult(false, "");
      }
      else
      {
        // A missing spaceav object and one without fileURL both count as failure.
        JSONObject jsonObject = requester.jsonParser.getJSONObject(info.getJson(), "spaceav");
        if (jsonObject != null && jsonObject.containsKey("fileURL"))
        {
          String fileUrl = jsonObject.getString("fileURL");
          requester.logger.info("song url : " + fileUrl + "in request");
          requester.listener.onUrlResult(true, fileUrl);
        }
        else
        {
          requester.listener.onUrlResult(false, "");
        }
      }
    }
    else
    {
      requester.listener.onUrlResult(false, "");
    }
  }
}
