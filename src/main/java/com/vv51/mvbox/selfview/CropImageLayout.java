/*
 * Stacks a zoomable image view under a selection mask, both filling this black layout, and pushes
 * crop-area settings such as horizontal padding and region height to both children.
 * setSourceBitmap prepares the bitmap that is shown: it applies the EXIF rotation read from the
 * file path and, when both sides exceed the screen, scales it down before handing it to the image
 * view. getCropBitmap asks that image view for the cropped result.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

/**
 * 图片裁剪布局：底层为可缩放的图片，上层为选区遮罩。
 */
public class CropImageLayout
        extends RelativeLayout
{
    private CropZoomImageView cropImageView;
    private SelectionMaskView overlayView;

    public CropImageLayout(Context context)
    {
        this(context,null);
    }

    public CropImageLayout(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        this.cropImageView = new CropZoomImageView(context);
        this.overlayView = new SelectionMaskView(context);
        setBackgroundColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(this.cropImageView, lp);
        // The mask is added second, so it draws over the image.
        addView(this.overlayView, lp);
    }

    public Bitmap getCropBitmap()
    {
        return this.cropImageView.getCroppedBitmap();
    }

    /**
     * Only the three rotate orientations map to 90, 180 and 270; flipped or transposed values, a
     * missing tag, an empty path and a read failure all give 0.
     */
    public int getExifRotation(String imagePath)
    {
        int degree = 0;
        if ((imagePath != null) && (!StringUtils2.isEmpty(imagePath)))
        {
            ExifInterface exif = null;
            try
            {
                exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                switch (orientation)
                {
                    default:
                        degree = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }

        }

        return degree;
    }

    public void setHorizontalPadding(int padding)
    {
        this.overlayView.setHorizontalPadding(padding);
        this.cropImageView.setHorizontalPadding(padding);
    }

    public void setImageDrawable(Drawable drawable)
    {
        this.cropImageView.setImageDrawable(drawable);
    }

    public void setRectRegionHeight(int height)
    {
        this.overlayView.setRectHeight(height);
        this.cropImageView.setSelectRegionHeight(height);
    }

    /**
     * 按EXIF方向旋转图片，图片宽高都超过屏幕时按屏幕缩小后显示。
     * @param sourceBitmap 要显示的图片
     * @param imagePath 图片文件路径，用于读取EXIF方向
     */
    public void setSourceBitmap(Bitmap sourceBitmap, String imagePath)
    {
        if (sourceBitmap != null)
        {
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            int degree = getExifRotation(imagePath);
            Bitmap rotatedBitmap = sourceBitmap;
            if (degree != 0)
            {
                Matrix rotateMatrix = new Matrix();
                // Rotating about the centre, createBitmap sizes the result to fit, so 90 or 270
                // swaps the sides, e.g. 4000x3000 becomes 3000x4000, which is why the size is read
                // again below.
                rotateMatrix.postRotate(degree, bitmapWidth / 2, bitmapHeight / 2);
                rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapWidth, bitmapHeight, rotateMatrix, true);
            }

            int newWidth = rotatedBitmap.getWidth();
            int newHeight = rotatedBitmap.getHeight();

            // Uses the full display size rather than this view's size, and needs an Activity
            // context for the cast.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int displayWidth = displayMetrics.widthPixels;
            int displayHeight = displayMetrics.heightPixels;
            // Scaling happens only when both sides exceed the screen; an image wider than the
            // screen but shorter than it is shown unscaled.
            if ((newWidth > displayWidth) && (newHeight > displayHeight))
            {
                // A landscape bitmap has its height fitted to the screen height, any other its
                // width to the screen width. Example: 3000x2000 on a 1080x1920 screen gives 1920 /
                // 2000 = 0.96, so 2880x1920.
                float scaleFactor = newWidth > newHeight ? (float) displayHeight / newHeight : (float) displayWidth / newWidth;


                Matrix matrix = new Matrix();
                matrix.postScale(scaleFactor,scaleFactor);
                Bitmap bitmap = null;
                try
                {
                    bitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, newWidth,newHeight, matrix, true);
                }
                catch (OutOfMemoryError outOfMemoryError)
                {
                    // After the first out-of-memory error the loop collects garbage and retries
                    // once; if that fails too it falls back to the unscaled rotated bitmap, so the
                    // loop ends after one pass.
                    while (bitmap == null)
                    {
                        System.gc();
                        System.runFinalization();
                        try
                        {
                            bitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, newWidth, newHeight, matrix, true);
                        }
                        catch (OutOfMemoryError exception)
                        {
                           bitmap = rotatedBitmap;
                        }
                    }
                }

                this.cropImageView.setImageBitmap(bitmap);
                // The original bitmap is recycled only on this scaled path, and only when it is not the one displayed.
                if (bitmap != sourceBitmap)
                {
                    sourceBitmap.recycle();
                }
            }
            else
            {
                // On this path the caller's sourceBitmap is not recycled, whether or not it was
                // rotated.
                this.cropImageView.setImageBitmap(rotatedBitmap);
            }

        }
    }
}
