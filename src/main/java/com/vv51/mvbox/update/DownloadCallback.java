/*
 * Handles the end and the progress of downloads started by UpdateManager.download, turning them
 * into UpdateState changes and handler messages. In update mode, a library archive is checked
 * against its expected MD5 and unpacked into savePath, while an APK is checked against its file
 * sign. A failed download or a checksum mismatch sets status 20 and posts a message that tries
 * again. In recommended-app mode, a successful download is installed at once with no checksum.
 * Every call reads and writes the manager's package-private fields directly.
 */
package com.vv51.mvbox.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.FileUtils;
import com.vv51.mvbox.util.PrefsHelper;

import java.io.File;

class DownloadCallback
    implements ResponseListener
{

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap)
    {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file)
    {
    	 manager.log.info("onGetFileReponse : " + status);
		 String fileMd5 = " ";
		 int versionCode = -1;
		 if(manager.isUpdateMode)
        {
            if(status == NetStatus.eSuccessful)
            {
            	 manager.log.info("onGetFileReponse success");
            	 if(manager.isSoUpdate)
			     {
					 // The archive lies at savePath plus fileName, both set in UpdateManager.init.
					 // A missing file yields an empty digest from computeFileMd5.
					 fileMd5 = manager.computeFileMd5((new StringBuilder()).append(manager.savePath).append(manager.fileName).toString());
					 if(manager.soUpdateInfo.getMd5().equalsIgnoreCase(fileMd5))
					 {
						 if(FileUtils.unzip(new File((new StringBuilder()).append(manager.savePath).append(manager.fileName).toString()), manager.savePath, false, true))
						 {
							 try {
							  // After a good unpack, the installed versionCode is saved under
							  // "app_version_code" in the "so_load_version_code" preferences. A
							  // value of -1 marks a failed lookup and skips the write.
							  versionCode = manager.activity.getPackageManager().getPackageInfo(manager.activity.getPackageName(), 0).versionCode;
							  } catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
								versionCode = -1;
							  }
							 if(-1 != versionCode){
								    PrefsHelper preHelper = new PrefsHelper(manager.activity, "so_load_version_code", Context.MODE_PRIVATE);
									preHelper.putInt("app_version_code", versionCode);
									preHelper.commit();
							 }
							 // Only a forced library update posts 50, which shows the restart
							 // dialog.
							 if(manager.soUpdateInfo.getForceUpdate() == 1)
								 manager.handler.sendEmptyMessage(50);
						    } else
						    {
								 manager.log.info("onGetFileReponse updateSo unzip error");
								 File zipFile;
								 zipFile = new File((new StringBuilder()).append(manager.savePath).append(manager.fileName).toString());
								 if(zipFile.exists())
									 zipFile.delete();
							 }
					 }
					 else
					 {
						 manager.log.info((new StringBuilder()).append("onGetFileReponse fileSign:").append(manager.soUpdateInfo.getMd5()).append("\n").append(" fileMd5:").append(fileMd5).toString());
						 manager.updateState.setStatus(20);
					 }
				 }
				 else
				 {
					 // The APK digest is stored in checkUpdateInfo and then compared with its file
					 // sign using case-sensitive equals, unlike the case-insensitive library
					 // check.
					 fileMd5 = manager.computeFileMd5((new StringBuilder()).append(manager.updateState.getDir()).append(manager.updateState.getFileName()).toString());
				     manager.checkUpdateInfo.setMd5(fileMd5);
					 manager.updateState.setProgress(manager.updateState.getDownloadedBytes());
					 if(manager.checkUpdateInfo.getFileSign().equals(manager.checkUpdateInfo.getMd5()))
					 {
						 manager.updateState.setStatus(30);
					 }
					 else
					 {
						 manager.log.info((new StringBuilder()).append("onGetFileReponse fileSign:").append(manager.checkUpdateInfo.getFileSign()).append("\n").append(" fileMd5:").append(fileMd5).toString());
						 manager.updateState.setStatus(20);
					 }
				 }
            }
            else
            {
            	manager.log.info("onGetFileReponse error");
            	manager.updateState.setStatus(20);
            }
            // Library downloads try again through message 40, which calls download directly. APK
            // downloads post 10, which runs the action of the current step; with the step still at
            // 30, that calls download again. download stops starting attempts once retryCount
            // reaches 3.
            if(manager.updateState.getStatus() == 20)
			 {
				if(manager.isSoUpdate)
					manager.handler.sendEmptyMessage(40);
				else
					manager.handler.obtainMessage(10).sendToTarget();
				
			 }
        } else
        if(NetStatus.eSuccessful == status)
        {
        	manager.log.info("app recommen down success");
			manager.updateState.setProgress(manager.updateState.getDownloadedBytes());
			manager.updateState.setStatus(30);
			manager.installApk(manager.updateState);
        } else
        {
        	manager.log.info("app recommen down error");
			// Step 0 and status 50 are the values init starts with, so the state returns to idle.
			manager.updateState.setStep(0);
			manager.updateState.setStatus(50);
        }
    }

    @Override
    public void onProgress(String url, float progress)
    {
    	 // Whatever downloadTask.getStatus() returns is stored as the downloaded byte count.
    	 // downloadTask is the downloader that download created just before starting.
    	 manager.updateState.setDownloadedBytes(manager.downloadTask.getStatus());
		 manager.updateState.setProgress(progress);
    }

    @Override
    public void onReponse(NetStatus status, String url, String result)
    {
    }

    DownloadCallback(UpdateManager updateManager)
    {
        super();
        manager = updateManager;
    }

    final UpdateManager manager;
}
