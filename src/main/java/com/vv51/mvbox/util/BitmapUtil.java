/*
 * Static helpers that turn images into Android bitmaps and back: resizing a bitmap, drawing a
 * drawable into a bitmap, decoding a file or byte array at reduced size, checking a picture's
 * pixel size, and turning bitmaps or pixel arrays into bytes. The file path first reads only the
 * image bounds and picks a power-of-two sample size against the requested size. checkBitmapMemory
 * then lowers colour depth or raises the sample to fit free heap. The decode retries at coarser
 * samples on OutOfMemoryError. loadScaledBitmap and decodeScaledBytes take the requested size from
 * the activity's display metrics.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil
{
    private static Logger logger = new Logger("BitmapUtil");
    
    /**
     * 将bitmap缩放到指定宽高
     * 
     * @param oldBitmap Bitmap
     * @param newWidth int
     * @param newHeight int
     * @param autoRecycle boolean
     * @return Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap oldBitmap, int newWidth, int newHeight, boolean autoRecycle)
    {
        int oldHeight = oldBitmap.getHeight();
        int oldWidth = oldBitmap.getWidth();
        
        Bitmap newBitmap = null;
        
        // Equal size returns the same instance without copying, so autoRecycle is ignored and the
        // caller keeps the one bitmap.
        if (oldHeight == newHeight && oldWidth == newWidth)
        {
            newBitmap = oldBitmap;
            return newBitmap;
        }
        
        newBitmap = Bitmap.createScaledBitmap(oldBitmap, newWidth, newHeight, false);
        if (autoRecycle && newBitmap != oldBitmap)
        {
            // 如果生成的新图跟原图是一样的话，就不能回收先关联的图资源
            oldBitmap.recycle();
        }
        
        return newBitmap;
    }
    
    /**
     * drawable转化为bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
        {
            return null;
        }
        
        // A BitmapDrawable yields the bitmap it already holds, so recycling the result also
        // affects the drawable. Only nine-patches are drawn into a fresh bitmap, and every other
        // drawable type gives null.
        if (drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        else if (drawable instanceof NinePatchDrawable)
        {
            // Drawables that are not fully opaque need an alpha channel, so they get ARGB_8888 at
            // 4 bytes per pixel; opaque ones use RGB_565 at 2 bytes per pixel.
            Bitmap bitmap =
                Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, otherwise the nine-patch draws into an empty
            // rectangle and the bitmap stays blank.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * A missing or unreadable file, or a failure opening the first stream, throws IOException. An
     * exception during either decode returns null instead.
     */
    public static Bitmap scaleFileBitmap(File file, int reqWidth, int reqHeight)
        throws IOException
    {
        FileInputStream fis = null;
        BitmapFactory.Options options = null;
        int width = 0;
        int height = 0;
        
        logger.info("scaleLocalImage(" + file + ", " + reqWidth + ", " + reqHeight + ")");
        
        if (!file.exists())
        {
            throw new IOException("local file does not exist: " + file);
        }
        
        if (!file.canRead())
        {
            throw new IOException("cannot read from local file: " + file);
        }
        
        // 1 打开文件
        options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        fis = new FileInputStream(file);
        
        // 2 读取宽高
        try
        {
            BitmapFactory.decodeStream(fis, null, options);
        }
        catch (Exception e)
        {
            // Any exception while reading bounds ends the call with null; the finally block still
            // closes the stream.
            return null;
        }
        finally
        {
            if (fis != null)
            {
                fis.close();
                fis = null;
            }
        }
        
        width = options.outWidth;
        height = options.outHeight;
        
        // 处理宽高比不同的情况（将原图宽高置换为逻辑屏幕宽高比）
        if ((reqWidth < reqHeight && options.outWidth > options.outHeight)
            || (reqWidth > reqHeight && options.outWidth < options.outHeight))
        {
            width = options.outHeight;
            height = options.outWidth;
        }
        logger.info("start scale --> width: " + width + " height: " + height);
        
        // 3 设置缩放比例
        int sampleSize = 1;
        // Halve both sides while each half still exceeds its requested side, doubling the sample
        // each time. Continuing the example: 1500x2000 still exceeds 1080x1920, so the sample
        // becomes 2; 750 is not above 1080, so it stops at 2.
        while ((width / 2 > reqWidth) && (height / 2 > reqHeight))
        {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        
        // 检测bitmap所需内存，当内存不足时降低分辨率（更改config --> 2^n缩放）
        options = new BitmapFactory.Options();
        // Fresh options drop inJustDecodeBounds so the next decode allocates pixels.
        // checkBitmapMemory may then change the config or sample size of these options in place.
        options.inSampleSize = sampleSize;
        
        checkBitmapMemory(options, width, height);
        
        Bitmap result = null;
        // Each attempt reopens the file because the previous stream has been consumed. Success or
        // any non-memory exception returns at once. Only OutOfMemoryError loops, doubling the
        // sample until it passes 16, after which null is returned.
        do
        {
            // 尝试缩放，内存不足则降低分辨率
            try
            {
                // 1 打开文件
                fis = new FileInputStream(file);
                // 3 读取图片数据
                result = BitmapFactory.decodeStream(fis, null, options);
                return result;
            }
            catch (Exception e)
            {
                return null;
            }
            catch (OutOfMemoryError e)
            {
                System.gc();
                // 清除内存，并降低分辨率（2^n缩放）
                width /= 2;
                height /= 2;
                options.inSampleSize *= 2;
            }
            finally
            {
                if (fis != null)
                {
                    fis.close();
                    fis = null;
                }
            }
        }
        while (options.inSampleSize <= 16);
        
        return result;
    }
    
    /**
     * The requested size is the screen size times widthPercent on both axes, rounded up: a
     * 1080x1920 screen at 0.5 asks for 540x960. An empty path or any exception from
     * scaleFileBitmap gives null.
     */
    public static Bitmap loadScaledBitmap(String localFile, Activity activity, float widthPercent)
    {
        Bitmap bitmap = null;
        if (!StringUtils2.isEmpty(localFile))
        {
            File fileToOpen = new File(localFile);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int reqWidth = (int)Math.ceil(((float)screenWidth) * widthPercent);
            int reqHeight = (int)Math.ceil(((float)screenHeight) * widthPercent);
            try
            {
                bitmap = scaleFileBitmap(fileToOpen, reqWidth, reqHeight);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    
    /**
     * Works like the file version but on bytes: the requested size is truncated rather than
     * rounded up, and a landscape image always has its sides swapped so it is compared in
     * portrait. The first decode reads bounds only.
     */
    public static Bitmap decodeScaledBytes(byte[] bytes, Activity activity, float widthPercent)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int reqWidth = (int)(((float)screenWidth) * widthPercent);
        int reqHeight = (int)(((float)screenHeight) * widthPercent);
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        if (options.outWidth > options.outHeight)
        {
            imgWidth = options.outHeight;
            imgHeight = options.outWidth;
        }
        int scale = 1;
        // Example: a 4000x3000 image, compared as 3000x4000, against 540x960 halves to 1500x2000
        // and then 750x1000, then stops because 375 is not above 540; scale is 4.
        while ((imgWidth / 2 > reqWidth) && (imgHeight / 2 > reqHeight))
        {
            imgWidth /= 2;
            imgHeight /= 2;
            scale *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = scale;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
    }
    
    /**
     * Estimates the decoded size as width times height times bytes per pixel and compares it in KB
     * with Runtime.freeMemory. The options are changed until the estimate fits: first ARGB_8888
     * drops to RGB_565, then inSampleSize doubles.
     */
    public static void checkBitmapMemory(BitmapFactory.Options options, int width, int height)
    {
        logger.debug("checkBitmapMemory result :");
        logger.debug("\tsrc bitmap --> width: " + width + " height: " + height);
        
        int pixByteSum = 0;
        // Any config other than ARGB_8888, including null, counts as 2 bytes per pixel.
        int memPerPixel = options.inPreferredConfig == Bitmap.Config.ARGB_8888 ? 4 : 2;
        double freeMemory = Runtime.getRuntime().freeMemory() / 1024.0;
        
        // freeMemory counts only unused space in the heap already allocated, not the heap's
        // maximum; a zero reading skips all adjustment.
        if (freeMemory <= 0)
        {
            return;
        }
        logger.debug("\tfreeMemory --> " + freeMemory);
        
        pixByteSum = width * height * memPerPixel;
        double pixKbSum = pixByteSum / 1024.0;
        // Example with 5000 KB free and 2000x1500 ARGB_8888: 11718.75 KB is too much. RGB_565
        // gives 5859.375 KB, still too much. The sample then goes from 1 to 2 at 1000x750, about
        // 1464.8 KB, which fits.
        while (pixKbSum > freeMemory)
        { // 内存不足时，降低分辨率重新计算内存
            if (options.inPreferredConfig == Bitmap.Config.ARGB_8888)
            { // 降低分辨率：ARGB_8888 --> RGB_565
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                memPerPixel = 2;
            }
            else
            { // 降低分辨率：缩放比例加倍 -->2^n缩放
                options.inSampleSize *= 2;
                width /= 2;
                height /= 2;
            }
            // 设置缩放上限：缩小8倍
            if (options.inSampleSize >= 8)
            {
                // The cap is tested after each step, so the loop may end with the estimate still
                // above free memory.
                break;
            }
            // 重新计算所需内存
            pixByteSum = width * height * memPerPixel;
            pixKbSum = pixByteSum / 1024.0;
        }
        
        logger.debug("\tdest bitmap --> width: " + width + " height: " + height);
        logger.debug("\tinPreferredConfig --> " + options.inPreferredConfig);
        logger.debug("\tinSampleSize --> " + options.inSampleSize);
        logger.debug("\tpixByteSum --> " + pixKbSum);
    }
    
    /**
     * Returns true only when willSaveFlag is set and both decoded sides reach the configured
     * head-icon size. activity must be a BaseFragmentActivity, because it is cast to reach
     * ConfigSource.
     */
    public static boolean checkPicIsAvailable(Activity activity, String filePath, boolean willSaveFlag)
    {
        boolean res = false;
        
        logger.info("checkPicIsAvailable filePath --> " + filePath);
        if (filePath == null || "".equals(filePath) || activity == null)
        {
            return false;
        }
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        
        BitmapFactory.decodeFile(filePath, opts);
        ConfigSource config = ((BaseFragmentActivity)activity).getService(ConfigSource.class);
        
        logger.info("checkPicIsAvailable headIconSpecification : " + config.getHeadIconSpecification());
        
        if (willSaveFlag)
        {
            res =
                config.getHeadIconSpecification().intValue() <= opts.outWidth
                    && config.getHeadIconSpecification().intValue() <= opts.outHeight;
        }
        logger.info("checkPicIsAvailable width : " + opts.outWidth + " height : " + opts.outHeight);
        
        return res;
    }
    
    /**
     * 
     * bitmap 转为 byte[]
     * 
     * @param bmp ,需要转成bytes的bitmap做数据源
     * @return byte[] 结果
     */
    public static byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle)
    {
        logger.info("bmpToByteArray");

        if (bmp == null)
        {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 does not change the output. Compression happens before
        // the optional recycle, so the returned bytes stay valid.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle)
        {
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();
        try
        {
            baos.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Four bytes per pixel, low byte first, the order an int[] has in the device's memory.
     */
    public static byte[] intArrayToBytes(int[] pixels)
    {
        // Example: the pixel 0x11223344 becomes the bytes 0x44, 0x33, 0x22, 0x11.
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++)
        {
            int p = pixels[i];
            bytes[i * 4] = (byte) p;
            bytes[i * 4 + 1] = (byte) (p >> 8);
            bytes[i * 4 + 2] = (byte) (p >> 16);
            bytes[i * 4 + 3] = (byte) (p >> 24);
        }
        return bytes;
    }
}
