/*
 * Screen that shows one image in a CropImageLayout for cropping and writes the crop to a file
 * named in the intent. onCreate looks for a file path first, from the _data column of the intent's
 * content URI or the sourceFilePath extra; without one it decodes the URI itself through
 * MediaStore. The output and outputFromat extras name the target file and compression format. Both
 * buttons share one listener built with this activity, and saveCroppedImage compresses the crop,
 * sets the result and finishes.
 */
package com.vv51.mvbox.selfview;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.BitmapDownloader;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.m618070.k70e43.R;

public class CropImageActivity
    extends BaseFragmentActivity
{
    private CropImageLayout cropLayout;
    private boolean isForHeadIcon;
    private TextView sureButton;
    private TextView cancelButton;
    private File sourceFile;
    private File outputFile;
    private String outputFormat;
    private Logger logger = new Logger(CropImageActivity.class.getName());
    private View.OnClickListener clickListener = new CropClickListener(this);

    private void resolveSourceFile()
    {
        this.logger.info("convertFileFromUri");

        boolean pathIsNull;
        String imagePath;

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null)
        {
            // Asks the content provider for the file path column; managedQuery ties the cursor to
            // this activity's lifecycle.
            Cursor cursor = managedQuery(uri, new String[] { "_data" }, null, null, null);
            Logger cursorLogger = this.logger;
            StringBuilder cursorMessage = new StringBuilder().append("cursor == null ----->> ");
            boolean cursorIsNull = false;
            if (cursor == null)
            {
                cursorIsNull = true;
            }
            cursorLogger.debug(cursorMessage.append(cursorIsNull).toString());
            if (cursor != null)
            {
                // An empty cursor gives an empty path, which the final check treats the same as no
                // path.
                if (cursor.moveToFirst()) {
                    imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                } else {
                    imagePath = "";
                }

                // Below API 14 the cursor is closed here; from 14 on it is left open for the
                // activity that manages it.
                if (Build.VERSION.SDK_INT < 14) {
                    cursor.close();
                }
            }
            else
            {
                // When the query returns no cursor, the path falls back to the sourceFilePath
                // extra, the same one read when there is no URI.
                imagePath = getIntent().getStringExtra("sourceFilePath");
                Logger pathLogger = this.logger;
                StringBuilder pathMessage = new StringBuilder().append("img_path  == null ------>> :");
                pathIsNull = false;
                if (imagePath == null)
                {
                    pathIsNull = true;
                }
                pathLogger.debug(pathMessage.append(pathIsNull).toString());
            }
        }
        else
        {
            imagePath = getIntent().getStringExtra("sourceFilePath");
        }

        // Leaves sourceFile null when no non-empty path was found, which sends onCreate to decode
        // the URI instead.
        if ((imagePath != null) && (!StringUtils2.isEmpty(imagePath))) {
            this.sourceFile = new File(imagePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A restored instance closes at once instead of rebuilding, so the crop never survives
        // recreation.
        if (savedInstanceState != null)
        {
            finish();
        }
        else
        {
            setContentView(R.layout.activity_crop_image);
            this.sureButton = ((TextView)findViewById(R.id.tv_sure_crop));
            this.cancelButton = ((TextView)findViewById(R.id.tv_cancel_crop));
            this.sureButton.setOnClickListener(this.clickListener);
            this.cancelButton.setOnClickListener(this.clickListener);
            this.cropLayout = ((CropImageLayout)findViewById(R.id.crop_img_layout));
            this.isForHeadIcon = getIntent().getBooleanExtra("isForHeadIcon", false);
            // Only a non-head-icon crop sets the region height, from the space_bg_default_height
            // dimension; a head-icon crop keeps the height the mask and image views start with.
            if (!this.isForHeadIcon)
            {
                float f = getResources().getDimension(R.dimen.space_bg_default_height);
                this.cropLayout.setRectRegionHeight((int)f);
            }
            this.cropLayout.setHorizontalPadding(0);
            resolveSourceFile();
            Uri sourceUri;
            if (this.sourceFile != null)
            {
                sourceUri = Uri.fromFile(this.sourceFile);
                // Decoded at scale 1.0 from the file URI string, and the path is passed on so the
                // layout can read its EXIF rotation.
                Bitmap fileBitmap = BitmapDownloader.downloadBitmap(sourceUri.toString(),this, 1.0F);
                this.cropLayout.setSourceBitmap(fileBitmap, this.sourceFile.getAbsolutePath());
            }
            else
            {
                ContentResolver contentResolver = getContentResolver();
                Uri uri = getIntent().getData();
                if (uri != null)
                {
                    Bitmap uriBitmap;
                    try
                    {
                        uriBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                        // With no file path to read, the rotation comes out as 0; if decoding
                        // throws, the layout is left without an image.
                        this.cropLayout.setSourceBitmap(uriBitmap, "");
                    }
                    catch (Exception exception)
                    {
                    }
                }
            }
            String str = getIntent().getStringExtra("output");
            // outputFile and outputFormat are set only when output is non-empty, and
            // saveCroppedImage needs both; the format must equal a Bitmap.CompressFormat constant
            // name such as JPEG or PNG, since valueOf is used.
            if ((str != null) && (!StringUtils2.isEmpty(str)))
            {
                this.outputFile = new File(str);
                this.outputFormat = getIntent().getStringExtra("outputFromat");
            }
        }
    }

    final void saveCroppedImage()
            throws IOException
    {
        Intent data = new Intent();
        Bitmap croppedBitmap = this.cropLayout.getCropBitmap();
        // FileOutputStream would also create a missing file, and it truncates one that already
        // exists.
        if (!this.outputFile.exists()) {
            this.outputFile.createNewFile();
        }

        FileOutputStream out = new FileOutputStream(this.outputFile);
        croppedBitmap.compress(Bitmap.CompressFormat.valueOf(this.outputFormat), 100, out);
        out.flush();
        out.close();
        // Result code 1004 is returned with an empty intent; the caller finds the image at the
        // output path it supplied.
        setResult(1004, data);
        finish();
    }
}
