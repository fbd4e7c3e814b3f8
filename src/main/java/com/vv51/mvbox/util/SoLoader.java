/*
 * Loads native libraries either through System.loadLibrary or from copies under the app's files
 * directory. The choice depends on whether the app version code exceeds one kept in preferences.
 * loadLibrary records in loadedFromFile whether a file copy was used, and getLoadPath repeats the
 * version test to name the directory. startRecordTools passes both to VideoRecordTools, so it
 * should run after loadLibrary.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vv51.mvbox.videorecorder.VideoRecordTools;

import java.io.File;

public class SoLoader
{
    private Context context = null;

    //  public path
    private String filesPath = "";
    private String libPath = "/data/data/com.vv51.mvbox/lib/";

    //  prefs helper
    private PrefsHelper versionPrefs = null;

    //  app version code
    private int appVersionCode = -1;

    //  is loaded from file
    private boolean loadedFromFile = false;

    public SoLoader(Context context)
    {
        this.context = context;

        //  init public path
        filesPath = this.context.getFilesDir().getAbsolutePath() + File.separator;
        libPath = this.context.getFilesDir().getParent() +
                File.separator + "lib" + File.separator;

        //  app version code
        versionPrefs = new PrefsHelper(this.context, "so_load_version_code", 0);
        loadedFromFile = false;

        try
        {
            // If the lookup fails, appVersionCode stays -1.
            appVersionCode = this.context.getPackageManager().getPackageInfo(
                    this.context.getPackageName(),0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public void startRecordTools()
    {
        VideoRecordTools videoRecordTools = new VideoRecordTools(context, loadedFromFile, getLoadPath());
        videoRecordTools.checkGlEsVersion();
    }

    //  load library
    public void loadLibrary(String name)
    {
        int loadedVersion = versionPrefs.getInt("app_version_code", -2);
        // Example: version code 12 with a stored 12 takes the else branch and prefers
        // files/lib<name>.so; with a stored 11 the bundled library loads. An absent stored value
        // reads as -2.
        if( appVersionCode > loadedVersion )
        	//  应用更新后第一次加载 so 库
        {
            System.loadLibrary(name);
        }
        else
        {
            String libName = filesPath + "lib" + name + ".so";
            File libFile = new File(libName);
            if( libFile.exists() )
            {
                System.load(libName);
                loadedFromFile = true;
            }
            else
            {
                System.loadLibrary(name);
            }
        }
    }

    //  get so load path
    public String getLoadPath()
    {
        int loadedVersion = versionPrefs.getInt("app_version_code", -1);
        return appVersionCode > loadedVersion ? libPath : filesPath;
    }
}
