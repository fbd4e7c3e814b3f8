/*
 * Handles the results of background-image downloads for the category page. Each successful
 * download is stored on the presenter and sent to its handler as message 9, which puts the bitmap
 * into the top image view. If any URL other than imageUrl fails, imageUrl is requested once more
 * with this same callback. A failure of imageUrl itself ends the chain.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.graphics.Bitmap;
import android.os.Message;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.BitmapFetcher;

import java.io.File;

class BitmapResponseCallback
  implements ResponseListener
{
  final MusicboxCategoryPresenter owner;

  BitmapResponseCallback(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public synchronized void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap)
  {
    if (status == NetStatus.eSuccessful){
        // A success for either URL is shown. The branches differ only in whether imageUrl must
        // first be moved to secImageUrl.
        if (url.equals(this.owner.imageUrl)){
            this.owner.backgroundBitmap = bitmap;
            Message message = this.owner.messageHandler.obtainMessage();
            message.what = 9;
            message.obj = bitmap;
            this.owner.messageHandler.sendMessage(message);
        }
        else {
            // After this, imageUrl equals secImageUrl, so a later failure report for it will not
            // trigger another retry.
            this.owner.imageUrl = this.owner.secImageUrl;
            this.owner.backgroundBitmap = bitmap;
            Message message = this.owner.messageHandler.obtainMessage();
            message.what = 9;
            message.obj = bitmap;
            this.owner.messageHandler.sendMessage(message);
    }
    }
    else if (!url.equals(this.owner.imageUrl))
      new BitmapFetcher(true, true, this.owner.hostActivity).httpGet(this.owner.imageUrl, this.owner.bitmapCallback);
    }

  @Override
  public void onGetFileReponse(NetStatus status, String url, File file)
  {
  }

  @Override
  public void onProgress(String url, float progress)
  {
  }

  @Override
  public void onReponse(NetStatus status, String url, String result)
  {
  }
}
