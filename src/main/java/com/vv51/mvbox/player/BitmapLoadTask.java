/*
 * Runnable that decodes one image file through BitmapUtil and always passes the result, or null,
 * to the owner's callback with its position.
 */
package com.vv51.mvbox.player;

import android.graphics.Bitmap;

import java.io.File;

class BitmapLoadTask implements Runnable
{
	final BitmapDownloader owner;
	private int position = 0;
	private String path = "";
	
	public BitmapLoadTask(BitmapDownloader owner, String path, int position)
	{
		this.owner = owner;
		this.path = path;
		this.position = position;
	}
	
    @Override
    public void run()
    {
        File file = new File(path);
        Bitmap b = null;
        // A missing file or a failed decode leaves b null, and the null is still delivered.
        if (file.exists())
        {
            try
            {
                b = com.vv51.mvbox.util.BitmapUtil.loadScaledBitmap(file.getAbsolutePath(), owner.activity, 1f);
            } catch (Exception e)
            {
                owner.log.error(e.getMessage());
                e.printStackTrace();
            }
        }
        // 返回加载后的背景
        owner.callback.onBitmapLoaded(b, position);
    }
	
}
