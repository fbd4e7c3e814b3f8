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

  BitmapResponseCallback(MusicboxCategoryPresenter paramMusicboxCategoryPresenter)
  {
    this.owner = paramMusicboxCategoryPresenter;
  }

  /**
   * On success the bitmap is shown whichever URL it came from. If the reply was not for imageUrl,
   * imageUrl becomes secImageUrl.
   */
  @Override
  public synchronized void onGetBitmapReponse(NetStatus paramNetStatus, String paramString, Bitmap paramBitmap)
  {
    if (paramNetStatus == NetStatus.eSuccessful){
        if (paramString.equals(this.owner.imageUrl)){
            this.owner.backgroundBitmap = paramBitmap;
            Message localMessage2 = this.owner.messageHandler.obtainMessage();
            localMessage2.what = 9;
            localMessage2.obj = paramBitmap;
            this.owner.messageHandler.sendMessage(localMessage2);
        }
        else {
            this.owner.imageUrl = this.owner.secImageUrl;
            this.owner.backgroundBitmap = paramBitmap;
            Message localMessage1 = this.owner.messageHandler.obtainMessage();
            localMessage1.what = 9;
            localMessage1.obj = paramBitmap;
            this.owner.messageHandler.sendMessage(localMessage1);
    }
    }
    else if (!paramString.equals(this.owner.imageUrl))
      new BitmapFetcher(true, true, this.owner.hostActivity).httpGet(this.owner.imageUrl, this.owner.bitmapCallback);
    }

  @Override
  public void onGetFileReponse(NetStatus paramNetStatus, String paramString, File paramFile)
  {
  }

  @Override
  public void onProgress(String paramString, float paramFloat)
  {
  }

  @Override
  public void onReponse(NetStatus paramNetStatus, String paramString1, String paramString2)
  {
  }
}
