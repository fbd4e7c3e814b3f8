/*
 * Drives app and native-library updates as a step/status state machine held in UpdateState and
 * advanced through UpdateHandler messages. startCheck leads to checkUpdate, whose reply returns
 * through UpdateResponseCallback to handleCheckCallback; that parses the reply and posts again so
 * startUpdate decides whether to prompt. Dialog listeners move the step to download or install,
 * downloads report to DownloadCallback, and repeated refreshUI messages mirror progress into a
 * notification or the force dialog. When the app is current, the same path is reused with
 * isSoUpdate set for the library check.
 */
package com.vv51.mvbox.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.VersionTools;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.PlayRecord;
import com.vv51.mvbox.module.ShareParams;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.DownloadController;
import com.vv51.mvbox.net.download.HttpDownloader;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.society.paging.SearchPager;
import com.vv51.mvbox.socialservice.chat.MessageConnector;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.FileDigestUtils;
import com.vv51.mvbox.util.ResponseParser;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.math.BigInteger;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public class UpdateManager implements UpdateStarter {
    Logger log = new Logger(this.getClass().getName());
    /**
     * Selects the library path over the app path. checkSoUpdate sets it, checkUpdate clears it,
     * and handleCheckCallback, startUpdate, download and DownloadCallback branch on it.
     */
    boolean isSoUpdate;
	Activity activity;
    private DialogBuilder normalUpdateDialog;
    PlayRecord soUpdateInfo;
 
	/**
	 * Replaced by a new HttpDownloader on every download attempt; DownloadCallback.onProgress
	 * reads it.
	 */
	DownloadController downloadTask = null;
	private DialogBuilder forceUpdateDialog;
	UpdateState updateState;
	String savePath;
	String fileName;
	private DownloadInfo appInfo = null;
	private ConfigSource appConfig;
    /**
     * True by default. setUpdateMode(false) makes download fetch the recommended app and makes
     * DownloadCallback install it without a checksum.
     */
    boolean isUpdateMode;
    private String recommendUrl;
	private String recommendFileName;
	private AbstractResponseListener checkCallback;
	ResponseListener downloadCallback;
	/**
	 * Null until an app check parses. showDownloadUi, refreshProgress, download and
	 * showDownloadError read it in update mode without a null check, so they need a successful app
	 * check first.
	 */
	ShareParams checkUpdateInfo;
	/**
	 * When false, startUpdate skips the no-update toast and goes straight on to the library check.
	 */
	private boolean showToast;
	private UpdateCallback updateCallback = null;
	
	public UpdateManager(Activity act, boolean showToast){
		this(null, act);
		this.showToast = showToast;
	}
	
	/**
	 * activity must be non-null because init reads the package, the files directory and the
	 * services through it. UpdateHandler is built without a looper argument, so this needs a
	 * thread that has a Looper.
	 */
	public UpdateManager(DownloadInfo appInfo, Activity act) {
        activity = null;
        appInfo = null;
        isUpdateMode = true;
        recommendUrl = "";
        recommendFileName = "";
		isSoUpdate = false;
		checkCallback = new UpdateResponseCallback(this);
		downloadCallback = new DownloadCallback(this);
		showToast = true;
		updateCallback = null;
		updateDialogListener = new UpdateDialogListener(this);
		restartDialogListener = new RestartDialogListener(this);
		soDownloadDialogListener = new SoDownloadDialogListener(this);
		forceExitDialogListener = new ForceExitDialogListener(this);
		handler = new UpdateHandler(this);
		activity = act;
		this.appInfo = appInfo;
		init();
	}

	private DialogActionCallback restartDialogListener;
	DialogActionCallback soDownloadDialogListener;
	private DialogActionCallback updateDialogListener;
	DialogActionCallback forceExitDialogListener;

	/**
	 * Opens the system package installer on the APK named by the given state's dir and file name.
	 * If the file is missing, nothing happens.
	 */
	void installApk(UpdateState stateHolder) {
		log.info("goInstallApp");
		Intent install = new Intent(Intent.ACTION_VIEW);
		File file = new File(stateHolder.getDir(), stateHolder.getFileName());
		if (file.exists())
		{
			// 启动安装
			install.setDataAndType(
               		Uri.fromFile(file),
					"application/vnd.android.package-archive");
			activity.startActivity(install);
			log.info("gotoInstall recommen app");
		}
	}

	/**
	 * Moves the message connector, if any, to the background and closes the dialog. It then
	 * relaunches the package with CLEAR_TOP and ends the process, so code after a call to this
	 * never runs.
	 */
	void restartApp(DialogActivity dialog) {
		log.info("confirm restart");
		MessageConnector connector = ((VVApplication) activity
				.getApplication()).getServiceContainer().getService(
				MessageConnector.class);
		if (connector != null) {
			log.info("stop socialservice");
			connector.notifyBackground();
		}
		dialog.finish();
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		System.exit(0);
	}

	// 检查MD5是否被串改
	final String computeFileMd5(String path) {
		String md5 = "";
		File file = new File(path);
		if (file.exists())
			md5 = FileDigestUtils.md5(file);
		return md5;
	}
	
	Handler handler;
	
	/**
	 * The installed versionName stays "0" if the package lookup fails, so any server version above
	 * 0 counts as newer. Example: server "2.1" against local "2.0.5" compares 2 with 2, then 1
	 * with 0, and returns true.
	 */
	private boolean isAppNeedUpdate(String version) {
		String localVersion = "0";
		try {
			localVersion = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(compareVersions(version, String.valueOf(localVersion)) > 0){
			return true;
		}
		return false;

	}

	private boolean isSoNeedUpdate(String version) {
	     return compareVersions(version, String.valueOf(new VersionTools(activity).getVersion2())) > 0;
	 }

	/**
	 * Only the sign of the result matters. Segments are split on dots and trimmed, and the shorter
	 * version is padded with "0". All-digit pairs compare as BigIntegers, so long numbers cannot
	 * overflow; other pairs compare as case-insensitive text. Example: "1.10" vs "1.9" is positive
	 * since 10 > 9, "2.0" vs "2" is 0, and "1.0b" vs "1.0a" compares "0b" with "0a" as text.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			if (sa.matches("\\d+") && sb.matches("\\d+"))
				c = new BigInteger(sa).compareTo(new BigInteger(sb));
			else
				c = sa.compareToIgnoreCase(sb);
			if (c != 0)
				return c;
		}
		return 0;
	}
	
	
	/**
	 * Fills appInfo for the check query only when no DownloadInfo was supplied. It then starts a
	 * fresh UpdateState at step 0 and status 50, pointing at appInfo's folder and file name.
	 */
	private void init()
	{
		log.info("init");
		if (appInfo == null) {
			appInfo = new DownloadInfo();
			PackageInfo pkg = null;
			try {
				pkg = activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// appConfig is assigned only on this path. With a supplied DownloadInfo, it stays null
			// until resetState runs.
			appConfig = ((VVApplication) activity
					.getApplication()).getServiceContainer().getService(
					ConfigSource.class);
			String fileName = appConfig.getApkFileName();
			appInfo.setFileName(fileName);
			LoginService loginService = ((VVApplication) activity
					.getApplication()).getServiceContainer().getService(
					LoginService.class);
			String userId = "";
			if (loginService.isLoggedIn()) {
				userId = loginService.getAccountModule().getVvNum();
			} else {
				userId = "-1";
			}
			// If the package lookup failed, only the file name is filled in.
			if (pkg != null) {
				int versionCode = pkg.versionCode;
				appInfo.setVersionCode(String.valueOf(versionCode));
				String zipState = "0";
				appInfo.setFlag(zipState);
				String model = Build.MODEL;
				appInfo.setModel(model);
				String osVersion = Build.VERSION.RELEASE;
				appInfo.setOsVersion(osVersion);
				appInfo.setOs("android");
				appInfo.setUserId(userId);
			}

		}

		updateState = new UpdateState();
		updateState.setStep(0);
		updateState.setStatus(50);
		updateState.setDir(appInfo.getFolder());
		updateState.setFileName(appInfo.getFileName());
		// The separator is appended because DownloadCallback joins savePath and fileName without
		// one.
		savePath = activity.getFilesDir().getAbsolutePath() + File.separator;
		fileName = Const.libsArchiveName;
	}
	
    /**
     * Forced updates get a progress dialog; optional updates and recommended downloads get a
     * notification. Only the recommended path posts 20 here, because in update mode handleStep
     * posts it after download returns.
     */
    private void showDownloadUi()
    {
        if(isUpdateMode)
        {
            if(checkUpdateInfo.getForceUpdate() == 1)
            {
                showForceDownloadUi();
            } else
            if(checkUpdateInfo.getForceUpdate() == 0)
                showNormalDownloadUi();
        } else
        {
            showNormalDownloadUi();
            handler.sendEmptyMessage(20);
        }
    }

	/**
	 * The install button stays disabled until refreshProgress sees status 30. Its listener moves
	 * the flow to the install step.
	 */
	private void showForceDownloadUi()
	{
		log.info("forceDownUI");
		forceUpdateDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
		forceUpdateDialog.setListener(soDownloadDialogListener);
		forceUpdateDialog.enableConfirm(false);
		forceUpdateDialog.setConfirmText(activity.getString(R.string.install)).setTitleText(
                activity.getString(R.string.download_new_version)).enableConfirm(false).showProgress();
		forceUpdateDialog.setCancelable(false);
		forceUpdateDialog.enableConfirm(false).show();
	}
	
	
	private void showNormalDownloadUi()
	{
		log.info("normalDownUI");
		NotificationView view = ((VVApplication) activity.getApplication()).getServiceContainer().getService(NotificationView.class);
		view.showProgress(updateState);
	}
	
	
	/**
	 * Runs on every refreshUI tick. Bytes and progress are cast to int for the dialog, and the
	 * notification paths pass the state to hideProgress each time.
	 */
	private void refreshProgress()
	{
		log.info("refreshProgress");
		int downByte = (int)updateState.getDownloadedBytes();
		int progress = (int)updateState.getProgress();
		if(isUpdateMode)
		{
			switch(checkUpdateInfo.getForceUpdate())
			{
			default:
				break;
			case 0:
				NotificationView notificationView = ((VVApplication) activity.getApplication()).getServiceContainer().getService(NotificationView.class);
				notificationView.hideProgress(updateState);
				break;
			case 1:
				forceUpdateDialog.setProgress(downByte, progress);
				if(updateState.getStatus() == 30)
					forceUpdateDialog.enableConfirm(true);
				break;
			}
		} else
		{
			NotificationView notificationView = ((VVApplication) activity.getApplication()).getServiceContainer().getService(NotificationView.class);
			notificationView.hideProgress(updateState);
		}
	}
	
	
	/**
	 * Builds the same device query as checkUpdate, but sets isSoUpdate first and sends the request
	 * to buildSearchUrl. That makes the shared checkCallback parse the reply as library info.
	 */
	final void checkSoUpdate()
	 {
		 log.info("checkSoUpdate");
		 isSoUpdate = true;
		 SearchPager pager = new SearchPager(appConfig);
		 pager.setSort(appInfo.getVersionCode());
		 pager.setFilter(appInfo.getFlag());
		 pager.setCategory(appInfo.getModel());
		 pager.setRegion(appInfo.getOsVersion());
		 pager.setKeyword(appInfo.getUserId());
		 pager.setPrefix(appInfo.getOs());
		 
		 NetRequest netRequest = new NetRequest(true, true, activity);
		 log.info((new StringBuilder()).append("checkSoUpdate url:").append(pager.buildQuery()).toString());
		 netRequest.get(pager.buildSearchUrl(), checkCallback);
	 }
	

     
     /**
      * Reuses normalUpdateDialog with the restart listener and shows it through
      * showForceUpdateDialog, so both of its buttons restart the app.
      */
     final void showSoUpdateDialog()
    {
        normalUpdateDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        normalUpdateDialog.setListener(restartDialogListener).setConfirmText(null).setTitleText(activity.getString(R.string.check_so_update)).setSongName(activity.getString(R.string.so_update_prompt));
        showForceUpdateDialog();
    }
    
   
     
     /**
      * Returns this, so it can be chained after the constructor. The callback hears the result of
      * every check, app and library.
      */
     public UpdateManager setCallback(UpdateCallback callback)
     {
    	 updateCallback = callback;
    	 return this;
     }
     
	/**
	 * Entry point after construction: step 10 makes message 10 call checkUpdate on the handler's
	 * thread.
	 */
	@Override
	public void startCheck() {
		log.info("startCheck");
		updateState.setStep(10);
		handler.obtainMessage(10).sendToTarget();
	}
	
	/**
	 * A valid reply is parsed into checkUpdateInfo or soUpdateInfo, depending on isSoUpdate. Step
	 * 20 is then set and 10 posted, so startUpdate runs later on the handler, and the callback
	 * hears whether the parsed info is non-null. Otherwise the callback gets false, and 60 ends
	 * the flow with the room cheats dialog.
	 */
	protected void handleCheckCallback(NetStatus status, String url, String content) {
		 log.info("handleCheckCallback");
		 if (DeviceUtils.checkResponse(activity, status, url, content)) {
			 log.info("handlecheckCallback result==success");
			 if(!isSoUpdate)
				 checkUpdateInfo = ResponseParser.parseUpdateInfo(content);
			 else
				 soUpdateInfo = ResponseParser.parseSoUpdateInfo(content, activity);
			 updateState.setStep(20);
			 handler.sendEmptyMessage(10);
			 if(updateCallback != null)
			 {
				 if(!isSoUpdate)
					 updateCallback.onResult(checkUpdateInfo != null ? true : false);
				 else
					 updateCallback.onResult(soUpdateInfo != null ? true : false);
			 }
		 } else {
			 if(updateCallback != null)
				 updateCallback.onResult(false);
			 handler.sendEmptyMessage(60);
		 }
	 }

	public void setRecommendUrl(String url) {
    	recommendUrl = url;
    }
    
	public void setUpdateMode(boolean update) {
		isUpdateMode = update;
    }
	
	/**
	 * A newer app version opens the update prompt. A current app either toasts and posts 60, or
	 * with showToast false posts 30 to check libraries. A newer library version posts 40 to
	 * download it. A current library, or missing info of either kind, posts 60.
	 */
	public void startUpdate()
	{
		log.info("update");
		if(checkUpdateInfo != null && isSoUpdate == false)
		{
			log.info("m_checkUpdateInfo != null");
			boolean needUpdate = isAppNeedUpdate(checkUpdateInfo.getVersion().trim());
			if(needUpdate){
				log.info("update needUpdate");
				normalUpdateDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
		        normalUpdateDialog.setListener(updateDialogListener).setConfirmText(null).setTitleText(activity.getString(R.string.check_update)).setSongName(checkUpdateInfo.getInfo());
				// Force values other than 0 and 1 show no dialog.
				if(checkUpdateInfo.getForceUpdate() == 1)
					showForceUpdateDialog();
				else
				if(checkUpdateInfo.getForceUpdate() == 0)
					showNormalUpdateDialog();
			} else {
				if (showToast) {
					ToastUtils.showToast(activity,
							activity.getString(R.string.not_need_update), Toast.LENGTH_LONG);
					handler.sendEmptyMessage(60);
				} else {
					handler.sendEmptyMessage(30);
			    }
				log.info("update not needUpdate");
			} 

		} else
		if(isSoUpdate && soUpdateInfo != null)
		{
			log.info("m_checkUpdateSoInfo != null");
			boolean needUpdateSo = isSoNeedUpdate(soUpdateInfo.getSoVersion().trim());
			if(needUpdateSo){
				log.info("update needUpdateSo");
				handler.sendEmptyMessage(40);
			} else {
				handler.sendEmptyMessage(60);
				}
		}else
		if(checkUpdateInfo == null && isSoUpdate == false)
		{
			log.info("m_checkUpdateInfo == null");
			handler.sendEmptyMessage(60);
		} else
		if(isSoUpdate && soUpdateInfo == null)
		{
			log.info("m_checkUpdateSoInfo == null");
			handler.sendEmptyMessage(60);
		}
	}
	
	
	
	public void setRecommendFileName(String recommendFileName) {
		this.recommendFileName = recommendFileName;
	}
	
	
	/**
	 * Clears isSoUpdate so the reply is parsed as app info. It then builds the device query from
	 * appInfo and requests buildQuery, with checkCallback carrying the reply to
	 * handleCheckCallback.
	 */
	public void checkUpdate() {
		log.info("checkUpdate");
		 isSoUpdate = false;
		 SearchPager pager = new SearchPager(appConfig);
		 pager.setSort(appInfo.getVersionCode());
		 pager.setFilter(appInfo.getFlag());
		 pager.setCategory(appInfo.getModel());
		 pager.setRegion(appInfo.getOsVersion());
		 pager.setKeyword(appInfo.getUserId());
		 pager.setPrefix(appInfo.getOs());

		 NetRequest netRequest = new NetRequest(true, true, activity);
		 log.info((new StringBuilder()).append("checkUpdate url:").append(pager.buildQuery()).toString());
		 netRequest.get(pager.buildQuery(), checkCallback);
	}
	
	/**
	 * Needs normalUpdateDialog already built by startUpdate or showSoUpdateDialog.
	 */
	public void showForceUpdateDialog() {
		log.info("forceUpdate");
		normalUpdateDialog.setCancelText(activity.getString(R.string.app_exit));
		normalUpdateDialog.setCancelable(false);
		normalUpdateDialog.show();
	}
	
	public void showNormalUpdateDialog() {
		log.info("normalUpdate");
		normalUpdateDialog.setCancelText(null).show();
	}

	/**
	 * In update mode, each call is one attempt counted in retryCount. At counts 0, 1 and 2 a
	 * download starts and the count rises; the fourth call, at 3, shows the app error or logs for
	 * a library instead. An empty URL starts nothing and leaves the count unchanged. Recommended
	 * mode downloads to the configured download dir and keeps no count.
	 */
	public void download() {
		log.info("download");
		String url = null;
		if(isUpdateMode)
		{
			if(updateState.getRetryCount() >= 3)
			{
				if(isSoUpdate)
					log.error("Update So failed! Because download failed, download max times, still failed!");
				else
				{
					 showDownloadError();
					 handler.sendEmptyMessage(20);
				}
			}else{
			  if(isSoUpdate)
			  {
					url = soUpdateInfo.getUrl();
					if(!StringUtils.isEmpty(url))
					{
						 downloadTask = new HttpDownloader();
						 downloadTask.setDownloadListener(downloadCallback);
						 downloadTask.notifyDownload(url, savePath, fileName, 0L);
						 updateState.setRetryCount((updateState.getRetryCount() + 1));
					}
				}
			  else
			  {
				  // Clears an earlier failure so refreshUI keeps polling the new attempt. Every
				  // attempt after the first warns the user with a toast.
				  updateState.setStatus(50);
				  if(updateState.getRetryCount() > 0)
					  ToastUtils.showToast(activity, activity.getString(R.string.toast_down_err_redown), Toast.LENGTH_SHORT); 
				  url = checkUpdateInfo.getUrl();
				  if(!StringUtils.isEmpty(url))
				  {
				     downloadTask = new HttpDownloader();
				     downloadTask.setDownloadListener(downloadCallback);
					 downloadTask.notifyDownload(url, appInfo.getFolder(), appInfo.getFileName(), 0L);
					 showDownloadUi();
					 updateState.setRetryCount((updateState.getRetryCount() + 1));
				  }
			  }
			}
		}
		else
		if(!StringUtils.isEmpty(recommendUrl))
		{
				url = recommendUrl;
				downloadTask = new HttpDownloader();
				downloadTask.setDownloadListener(downloadCallback);
				String dir = appConfig.getDownloadDir();
				downloadTask.notifyDownload(url, (new StringBuilder()).append(dir).append("/").toString(), recommendFileName, 0L);
				// Updated so installApk finds the recommended APK once DownloadCallback reports
				// success.
				updateState.setFileName(recommendFileName);
				showDownloadUi();
		}
	}

	 /**
	  * Optional updates and recommended downloads get a toast. A forced update gets a
	  * non-cancelable dialog whose confirm restarts the app.
	  */
	 public void showDownloadError()
	 {
		 if(isUpdateMode)
		 {
			 if(checkUpdateInfo.getForceUpdate() == 0)
				 ToastUtils.showToast(activity, activity.getString(R.string.toast_update_err), Toast.LENGTH_SHORT);
			 else
			  if(checkUpdateInfo.getForceUpdate() == 1)
			 {
				 DialogBuilder.create(ModeConstants.MODE_FIRST, activity).setTitleText(activity.getString(R.string.update_version)).setSongName(activity.getString(R.string.update_err)).setConfirmText(activity.getString(R.string.confirm)).setListener(forceExitDialogListener).setCancelable(false).show();
			 }
		  } else
		  {
			  ToastUtils.showToast(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT);
		  }
	}
	
	
	public void gotoInstall()
	{
		log.info("gotoInsatll");
		Intent install = new Intent(Intent.ACTION_VIEW);
		File file = new File(appInfo.getFolder(), appInfo.getFileName());
		if (file.exists())
		{
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.startActivity(install);
			log.info("gotoInstall has send install intent");
		}
		release();
	}
	
	public void release() {
		log.info("release");
    }
	
	/**
	 * Runs on message 20. While the step is 30 and the status is neither 20 nor 30, it reposts 20
	 * every 500 ms, so the loop stops on failure or success. Outside step 30, it refreshes once.
	 */
	protected void refreshUI()
	{
		log.info("refreshUI");
		refreshProgress();
		if(updateState.getStatus() == 20)
		{
				log.info("refreshUI down error");
		}
		else
			if((updateState.getStep() == 30) && (updateState.getStatus() != 30))
				handler.sendEmptyMessageDelayed(20, 500L);
		
	 }

	public UpdateState getUpdateState() {
		return updateState;
    }
	
	/**
	 * Replaces updateState with one pointing at the configured download dir, with no file name and
	 * not resumable. It loads appConfig first if init did not.
	 */
	public void resetState()
    {
        if(appConfig == null)
            appConfig = ((VVApplication)activity.getApplication()).getServiceContainer().getService(ConfigSource.class);
        updateState = new UpdateState();
        updateState.setResumable(false);
        updateState.setStep(0);
        updateState.setStatus(50);
        updateState.setDir(appConfig.getDownloadDir());
    }
}
