/*
 * Drives picking a picture. startCamera or startGallery launches the system capture or picker, and
 * handleActivityResult turns the result into a file, usually by handing it to CropImageActivity
 * through customCropImage. compressPicture then shrinks, rotates and re-encodes a finished
 * picture. One lazily created instance reads the picture directory from ConfigSource once, and
 * every file it creates goes there under a millisecond-timestamp name. The camera file returned by
 * startCamera is not stored by the helper, so the caller must keep it and pass it back as
 * cropedFile.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.CropImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPickHelper {

    Logger log = new Logger(this.getClass().getName());

    /**
     * Created on the first getInstance call and reused afterwards, so only that first call's
     * context is ever used.
     */
    private static PhotoPickHelper instance = null;
    /**
     * Holds a context only while getInstance runs, because init reads it during construction.
     */
    private static Context AppContext;

    private VVApplication app;

    private ConfigSource loginService;

    /**
     * Directory for camera, crop and compressed files, read once in init and used by every method
     * that names a new file.
     */
    private String filePicDirectoryPath;
    private File filePicDirectory;

    private PhotoPickHelper()
    {
        init();
    }

    /**
     * Returns a new bitmap turned clockwise by degree with filtering, or the input itself when it
     * is null. For example, a 4000x3000 bitmap turned 90 comes back 3000x4000.
     */
    private Bitmap rotateBitmap(Bitmap bmp, int degree)
    {
        log.info("rotateBitmap");

        Matrix matrix = null;
        Bitmap newBmp = bmp;
        if (newBmp != null)
        {
            log.info("bitmap is not null, degrees: " + degree + " width: " + newBmp.getWidth() + " height: " + newBmp.getHeight());
            matrix = new Matrix();
            matrix.postRotate(degree);

            newBmp = Bitmap.createBitmap(newBmp, 0, 0, newBmp.getWidth(), newBmp.getHeight(), matrix, true);
        }

        return newBmp;
    }

    public static PhotoPickHelper getInstance(Context context)
    {
        // the context is only held while the instance is being created
        AppContext = context;
        // init reads AppContext inside the constructor, so it must be assigned before
        // construction. When an instance already exists, the passed context is simply ignored.
        if (instance == null)
        {
            instance = new PhotoPickHelper();
        }
        AppContext = null;
        return instance;
    }

    /**
     * Writes bmp as a quality-100 JPEG into directory path, named by a bare millisecond timestamp
     * with no extension. It returns that File even when opening or writing failed, so an empty or
     * absent file can come back.
     */
    public static File saveBitmapToFile(Bitmap bmp, String path) {
        File newFile = new File(path, "" + System.currentTimeMillis());

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(newFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return newFile;
    }

    private void init()
    {
        // Requires AppContext to be set by getInstance. The directory path is captured here and
        // never re-read.
        app = VVApplication.from(AppContext);
        loginService = app.getServiceContainer().getService(ConfigSource.class);
        filePicDirectoryPath = loginService.getPicDirPath();
    }

    /**
     * Maps EXIF orientation to a clockwise angle: rotate-90, 180 and 270 give 90, 180 and 270. A
     * normal, missing or mirrored tag, or an unreadable file, gives 0, so no rotation is applied.
     */
    private int readPictureDegree(String path)
    {
        log.info("readPictureDegree");

        int degree  = 0;
        try
        {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                default:
                    degree = 0;
                    break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        log.info("degree = " + degree);
        return degree;
    }

    /**
     * Only request codes 1001 and 1002 are handled; any other code, including 1003 used by
     * customCropImage, returns null. Callers of startCamera and startGallery must therefore pass
     * one of these as textID for the result to be picked up. The returned file is either the
     * captured file itself or the crop output path, which the cropper has not yet written.
     */
    public File handleActivityResult(int requestCode, int resultCode, Intent data, File cropedFile, BaseFragmentActivity activity, int textId, boolean cropImageFile, boolean iscrop) {
        log.info("onActivityResult");

        File fileChosen = null;
        if (1001 == requestCode)
        {
            // The camera writes into the EXTRA_OUTPUT file. A non-empty cropedFile together with
            // RESULT_OK therefore shows that the capture produced a picture.
            if ((cropedFile != null) && (cropedFile.length() > 0) && (resultCode == BaseFragmentActivity.RESULT_OK))
            {

                // When cropImageFile is false, the capture goes to the cropper with iscrop passed
                // on as its isForHeadIcon flag. When it is true, the captured file is returned
                // uncropped.
                if (!cropImageFile)
                {
                    fileChosen = customCropImage(activity, Uri.fromFile(cropedFile), cropedFile, iscrop);
                }
                else
                {
                    fileChosen = cropedFile;
                }
            }
            else
            {
                log.error("Error on start camera.");
            }
        }
        else
        if (1002 == requestCode)
        {
            // The picker returns the chosen image as a URI in data. cropedFile is forwarded to the
            // cropper as its source path only when it is non-null.
            if ((data != null) && (resultCode == BaseFragmentActivity.RESULT_OK) && (data.getData() != null))
            {
                fileChosen = customCropImage(activity, data.getData(), cropedFile, iscrop);
            }
            else
            {
                log.error("Error on start gallery.");
            }
        }

        return fileChosen;
    }

    public File startCamera(BaseFragmentActivity activity, int textID)
    {
        log.info("startCamera");

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // check if dir exist, if not create one
        filePicDirectory = new File(filePicDirectoryPath);
        if (!filePicDirectory.exists())
        {
            log.info("m_filePicDirectory does not exist, create it.");
            try
            {
                filePicDirectory.mkdirs();
                log.info("m_filePicDirectory created.");
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
            }
        }

        // The file is named by timestamp and returned before the camera writes it. It becomes null
        // if the capture activity cannot be started, so a null return means nothing was launched.
        File cropedFile = new File(filePicDirectoryPath, System.currentTimeMillis() + "camera.jpg");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropedFile));
        try {
            activity.startActivityForResult(cameraIntent, textID);
        } catch (Exception e)
        {
            cropedFile = null;
            e.printStackTrace();
        }

        return cropedFile;
    }

    /**
     * Starts CropImageActivity with request code 1003, asking it to write a JPEG to a fresh
     * timestamped path, and returns that path. The file exists only after the cropper finishes.
     * The method returns null if the activity could not be started.
     */
    public File customCropImage(BaseFragmentActivity activity, Uri imageUri, File cropedFile, boolean cropImageFile)
    {
        log.info("customCropImage");

        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setDataAndType(imageUri, "image/*");

        intent.putExtra("isForHeadIcon", cropImageFile);

        File tmpFile = new File(filePicDirectoryPath, System.currentTimeMillis() + "crop.jpg");
        // Removing any existing file at this path means a later length check sees only what the
        // cropper writes.
        if (tmpFile.exists())
        {
            tmpFile.delete();
        }
        intent.putExtra("outputFromat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", tmpFile.getAbsolutePath());
        if (cropedFile != null)
        {
            intent.putExtra("sourceFilePath", cropedFile.getAbsolutePath());
        }

        try {
            activity.startActivityForResult(intent, 1003);
        }
        catch (Exception e)
        {
            tmpFile = null;
            e.printStackTrace();
        }

        return tmpFile;
    }

    /**
     * Name suffix and the width and height bounds that compressPicture uses to choose its sample
     * size.
     */
    private final String croppedFileName = "cropped.jpg";
    private final int maxWidth = 720;
    private final int maxHeight = 960;
    /**
     * Decodes the file downsampled toward a 720x960 bound, fixes the EXIF rotation, and writes a
     * JPEG at quality 40. If decoding fails, the picture is returned as it is.
     */
    public File compressPicture(File tmpFile)
    {
        log.info("compressPicture(file)");

        Bitmap tmpBmp=null;
        File result = null;
        String path;
        path = tmpFile.getAbsolutePath();
        int degrees;
        //If needed, rotate the image
        degrees = readPictureDegree(path);

        //compress the image
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the size
        // is known before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For example, a 3000x4000 photo gives round(4000/960)=4 and round(3000/720)=4, so
        // inSampleSize is 4 and the decode is 750x1000. A 1000x800 image gives round(0.83)=1 and
        // round(1.39)=1, so there is no downsampling. The decoder rounds other values down to a
        // power of two, so 3 acts as 2.
        if (height > maxHeight || width > maxWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) maxHeight);
            final int widthRatio = Math.round((float) width / (float) maxWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        tmpBmp = BitmapFactory.decodeFile(path, options);
        if (tmpBmp == null)
        {
            log.error("Cannot decode picture: " + path);
            return tmpFile;
        }

        // decodeFile ignores the EXIF orientation and the written JPEG carries no EXIF, so the
        // rotation has to be applied to the pixels here.
        if (degrees != 0)
        {
            tmpBmp = rotateBitmap(tmpBmp, degrees);
        }

        // The output is named by timestamp plus cropped.jpg in the picture directory and written
        // at quality 40. On a write failure the path is still returned, so an empty or missing
        // file can come back.
        result = new File(filePicDirectoryPath, System.currentTimeMillis() + croppedFileName);
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(result);
            tmpBmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.close();
        } catch (FileNotFoundException e)
        {
            log.error("File not found: " + e.getMessage());
        } catch (IOException e)
        {
            log.error("Error accessing file: " + e.getMessage());
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        log.info("heightRatio = " + Math.round((float) height / (float) maxHeight) + ", widthRatio = " + Math.round((float) width / (float) maxWidth));
        log.info("width = " + width  + ", height = " + height + ", path: " + path);
        log.info("scaled width = " + tmpBmp.getWidth() + ", height = " + tmpBmp.getHeight());

        if ((result != null) && (result.length() > 0))
        {
            log.info("fuck!!");
        }

        return result;
    }

    /**
     * Returns the text after the last dot, so "a.b.jpg" gives "jpg". A name with no dot or ending
     * in a dot, such as "photo" or "photo.", is returned whole, and null or empty input is
     * returned as is.
     */
    public String getExtensionName(String filename) {
        log.info("getExtensionName");

        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Launches the system image picker with the caller's request code after making sure the
     * picture directory exists, and returns nothing. The picked URI arrives in
     * handleActivityResult, which handles it only when that code is 1002. A launch failure is only
     * printed.
     */
    public void startGallery(BaseFragmentActivity activity, int textID)
    {
        log.info("startGallery");

        // check if dir exist, if not create one
        filePicDirectory = new File(filePicDirectoryPath);
        if (!filePicDirectory.exists())
        {
            log.info("m_filePicDirectory does not exist, create it.");
            try
            {
                filePicDirectory.mkdirs();
                log.info("m_filePicDirectory created.");
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
            }
        }


        try
        {
            Intent pickIntent;
            pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");

            activity.startActivityForResult(pickIntent, textID);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
