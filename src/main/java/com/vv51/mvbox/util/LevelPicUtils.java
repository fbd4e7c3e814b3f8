/*
 * Shows a level badge image stored under the app's files directory, picking a density folder from
 * the current screen width. getLevelIndex maps the width to an index, getLevelPicPath turns that
 * index and the level into a PNG path, and loadLevelPic decodes that file into an ImageView,
 * reporting whether it managed to.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class LevelPicUtils
{

    public LevelPicUtils()
    {
    }

    public static int getLevelIndex(Context context)
    {
        // 1080 and up gives 3, 720 to 1079 gives 2, below 480 gives 0, and 480 to 719 keeps 1; the
        // third test reduces to width < 480. The cast needs an Activity context.
        int index = 1;
        int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        if (width >= 1080)
        {
            index = 3;
        } else
        if (width >= 720 && width < 1080)
        {
            index = 2;
        } else
        if ((width < 480 || width >= 720) && width < 480)
        {
            index = 0;
        }
        return index;
    }

    private static String getLevelPicPath(Context context, int level)
    {
        String densityDir = "";
        int densityIndex = getLevelIndex(context);
        switch (densityIndex)
        {
        case 0:
            densityDir = "/config/picconfig/level_pic/mdpi";
            break;

        case 1:
            densityDir = "/config/picconfig/level_pic/hdpi";
            break;

        case 2:
            densityDir = "/config/picconfig/level_pic/xhdpi";
            break;

        case 3:
            densityDir = "/config/picconfig/level_pic/xxhdpi";
            break;

        default:
            break;
        }
        // Example: a 720-pixel-wide screen and level 5 give <files
        // dir>/config/picconfig/level_pic/xhdpi/5.png.
        return (new StringBuilder()).append(context.getFilesDir()).append(densityDir).append(File.separator).append(level).append(".png").toString();
    }

    public static boolean loadLevelPic(ImageView imageview, Context context, int level)
    {
        String path = getLevelPicPath(context, level);
        // A missing file or a failed decode returns false and leaves the ImageView untouched.
        if (StringUtils2.isEmpty(path) || !(new File(path)).exists())
        {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null)
        {
            imageview.setImageBitmap(bitmap);
            return true;
        } else
        {
            return false;
        }
    }
}
