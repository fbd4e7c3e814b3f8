/*
 * Keeps a list of timed launch ads and their cached cover pictures. load() reads the saved config
 * file into adList, downloads any covers missing from the picture folder, then requests the config
 * from the network. AdConfigResponseHandler calls isAdChanged, saveConfig and downloadAdPictures
 * when a changed config arrives, and AdDownloadListener receives the download callbacks. A launch
 * counter in shared preferences, reset when the app version rises, drives getNextPicturePath,
 * which picks one live ad and sets what getCurrentAd returns.
 */
package com.vv51.mvbox.levelpic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.vv51.mvbox.levelpic.model.SpaceAd;
import com.vv51.mvbox.levelpic.model.SpaceAdList;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.DownloadController;
import com.vv51.mvbox.net.download.HttpDownloader;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.vvbase.PathHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdConfigManager implements Loadable {
	static Logger logger = new Logger(AdConfigManager.class.getName());
	/**
	 * Raw text read from the local config file; the network handler compares new replies against
	 * it.
	 */
	String configText = "";
	Context context;
	
	private ServiceFactory serviceFactory = null;
	private com.vv51.mvbox.config.ConfigSource settings = null;
	private SpaceAdList adList = null;
	private SharedPreferences prefs = null;
	SpaceAd adData = null;
	private SpaceAd currentAd = null;
	private int versionCode = -1;
	/**
	 * Set by AdDownloadListener after each text response, while it holds AdSyncLock.
	 */
	boolean dirty = false;
	/**
	 * Selects how AdDownloadListener reshapes a response before storing it in adData.
	 */
	ConfigSource sourceType = ConfigSource.eNone;
	/**
	 * One listener instance is shared by every picture download this manager starts.
	 */
	private ResponseListener downloadListener = new AdDownloadListener(this);
	
	public AdConfigManager(Context context, ServiceFactory sf) {
		this.context = context;
		serviceFactory = sf;
	    settings = serviceFactory.getService(com.vv51.mvbox.config.ConfigSource.class);
	    adList = new SpaceAdList();
	    // If the package lookup fails, versionCode stays -1, which is not greater than the stored
	    // default of -1, so the launch counter is left alone.
	    try {
			versionCode = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    if(context != null){
	    	prefs = context.getSharedPreferences("ad_config_name",Context.MODE_PRIVATE);
	    } 
	    checkVersionUpdate();
	}
	
	@Override
	public boolean load(){
	    loadLocalConfig();
	    if(!StringUtils2.isEmpty(configText) && adList != null)
	    	adList.parseSpaceAds(configText);
	    
	    downloadMissingPictures();
	    
	    loadNetworkConfig();
		// Always false, so ConfigService.loadConfigs records a failed load while this manager is
		// registered.
		return false;
	}
	
	private void loadLocalConfig(){
		logger.debug("loadLocalConfig");
	    String path = getConfigPath();
	    if(path != null){
	    	readConfigFile(path);
	    }
	}
	
	private void loadNetworkConfig(){
		logger.debug("loadNetworkConfig");
		if(settings != null){
			NetRequest nr = new NetRequest(false, true, context);
			nr.get(settings.getAdConfigUrl(), new AdConfigResponseHandler(this));
		}
	}
	
	/**
	 * Returns the path of vv_ad.dat in the vvconfig data folder, or null when PathHelper gives no
	 * folder.
	 */
	private String getConfigPath(){
		String fileName = null;
		String path = PathHelper.getMustBeExistDataFolder(context, "/config/vvconfig/");
		if(path == null){
		  return null;	
		}else{
		  fileName = "vv_ad.dat";
		  File f = new File(path);
		  if(!f.exists()){
			  f.mkdir();
		  }
		}
		path += fileName;
		return path;
	}
	
	/**
	 * Creates the ad picture folder if absent; each picture is stored under its URL-encoded cover
	 * URL, the same name getNextPicturePath and downloadMissingPictures build.
	 */
	private String getPictureFolder(){
		String path = null;
		path = PathHelper.getMustBeExistDataFolder(context, "/config/vvconfig/");
		if(path == null)
		  return null;
		{
		  path += "picture/ad/";
		  File fu = new File(path);
		  if(!fu.exists()){
			  fu.mkdir();
		  }
		}
		return path;
	}
	
	/**
	 * Deletes the folder itself, not just its contents; the next getPictureFolder call recreates
	 * it.
	 */
	private void clearPictureFolder(){
	  String path =  getPictureFolder();
	  deleteRecursively(new File(path));
	}
	
	/**
	 * Deletes children depth first and stops at the first one it cannot delete, leaving that
	 * directory in place and returning false.
	 */
	private boolean deleteRecursively(File file){
		boolean res = true;
	    if(file.isDirectory()){
	      final String[] children = file.list();
	      for(int i=0; i<children.length; i++){
	        if(!deleteRecursively(new File(file, children[i]))){
	          res = false;
	          break;
	        }
	      }
	    }
	    if(res)
	      return file.delete();
	    else
	      return res;
	}
	
	/**
	 * Appends every line to configText with the line breaks dropped; a missing file leaves
	 * configText as it was.
	 */
	private void readConfigFile(String path){
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(path));
			while(true){
				String temp = br.readLine();
				if(temp != null){
				  if(temp != null)
					configText += temp;
				}else
				  break;
			}
			br.close();
		}catch(FileNotFoundException e){

		}catch(IOException e){

		}finally{
		  if(br != null){
			try{
		      br.close();
			}catch(IOException e){
				
			}
		  }
		}
	}
	
	/**
	 * Changed means empty old text gaining content, or parsed lists differing in size or in the ad
	 * id at any position; empty new text is never a change. Example: ids [5, 7] then [7, 5] count
	 * as changed.
	 */
	boolean isAdChanged(String oldText, String newText){
		if(StringUtils2.isEmpty(oldText) && !StringUtils2.isEmpty(newText))
		  return true;
		else if(StringUtils2.isEmpty(newText))
		  return false;
		else{
		  SpaceAdList oldAds = new SpaceAdList();
		  SpaceAdList newAds = new SpaceAdList();
		  oldAds.parseSpaceAds(oldText);
		  newAds.parseSpaceAds(newText);
		  if(oldAds.getItems().size() != newAds.getItems().size())
			return true;
		  else{
			for(int i=0; i<oldAds.getItems().size(); i++){
				SpaceAd oldAd = oldAds.getItems().get(i);
				SpaceAd newAd = newAds.getItems().get(i);
				if(oldAd.getAdId() != newAd.getAdId())
				  return true;
			}  
			return false;
		  }
		}
	}
	
	/**
	 * Empty text leaves the existing file untouched.
	 */
	void saveConfig(String text) {
		logger.debug("saveconfig");
	    if(StringUtils2.isEmpty(text))
	      return;
	    else{
	      String path = getConfigPath();
	      writeConfig(text, path);
	    }
	}
	
	/**
	 * Clears the whole picture folder first so covers of dropped ads go away, then starts one
	 * download per ad with a cover.
	 */
	final void downloadAdPictures(String currentText){
		logger.debug("startDownloadADPicture");
		 clearPictureFolder();
		 SpaceAdList list = new SpaceAdList();
		 list.parseSpaceAds(currentText);
		 for(int i=0; i<list.getItems().size(); i++){
		   SpaceAd spaceAd = list.getItems().get(i);
		   if(spaceAd == null || StringUtils2.isEmpty(spaceAd.getCover()))
			 continue;
		   DownloadController dc = new HttpDownloader();
		   dc.setDownloadListener(downloadListener);
		   String url = UrlUtils.encodeHttpPath(spaceAd.getCover());
	       dc.notifyDownload(url, getPictureFolder(), StringUtils2.urlEncode(spaceAd.getCover()), 0L);
		 }
	}
	
	private void writeConfig(String text, String filePath){
		logger.debug("write config : " + text);
		if(filePath == null)
			return;
		
	    FileWriter fw = null;
		try {
			fw = new FileWriter(filePath, false);
			fw.write(text);
			fw.close();
		    // A nonzero launch counter is set back to 1 after a write; a counter of 0 is left, so
		    // the first-launch skip still applies.
		    if(prefs != null && prefs.getInt("start_times", 0) != 0){
		    	SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("start_times", 1);
				editor.commit();
		    }
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
		  if(fw != null){
			try{
		      fw.close();
			}catch(IOException e){}
		  }
		}
	}
	
	/**
	 * Bumps the stored launch counter on every call, then picks one ad whose time window contains
	 * now. Returns null when nothing should show or the picture is not cached yet; currentAd keeps
	 * its old value on the early returns.
	 */
	public String getNextPicturePath() {
		if(prefs == null || adList == null)
			return null;

		int times = prefs.getInt("start_times", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("start_times", times + 1);
		editor.commit();
		// The first launch after install or a version upgrade (counter 0) shows no ad.
		if(times == 0) return null;
		long now = System.currentTimeMillis() ;
		List<SpaceAd> currentList = new ArrayList<SpaceAd>();
		for (SpaceAd ad : adList.getItems()) {
			// Half-open window: live from pubTime up to, but not including, endTime.
			if(now >= ad.getPubTime() && now < ad.getEndTime()){
				currentList.add(ad);
			}
		}
		if(currentList.size() == 0){
			logger.debug("==0");
			return null;
		}
		
		// Choose the ad to show from the launch count
		int index = -1;
		// One live ad shows on odd counts only: times 1 and 3 show it, 2 and 4 skip.
		if(currentList.size() == 1){
			if(times%2 == 0)
				return null;
			index = 0;
		}else if(currentList.size() == 2){
			if(times%3 == 0)
				return null;
			index = times%3 - 1;
		}else if(currentList.size() >= 3){
			index = times % currentList.size() - 1;
			if(index < 0){
				index = currentList.size() - 1;
			}
		}
		currentAd = currentList.get(index);
		if(currentAd == null || StringUtils2.isEmpty(currentAd.getCover()))
			return null;
		String path = getPictureFolder() + StringUtils2.urlEncode(currentAd.getCover());
		return new File(path).exists() ? path : null;
	}
	
	public SpaceAd getCurrentAd(){
		return currentAd;
	}
	
	/**
	 * Unlike downloadAdPictures, this keeps existing files and fetches only absent covers.
	 */
	private void downloadMissingPictures(){
		for (SpaceAd ad : adList.getItems()) {
			if(ad == null || StringUtils2.isEmpty(ad.getCover()))
				continue;
			String filePath = getPictureFolder() + StringUtils2.urlEncode(ad.getCover());
			File f = new File(filePath);
			if(!f.exists()){
				DownloadController dc = new HttpDownloader();
				dc.setDownloadListener(downloadListener);
			         dc.notifyDownload(UrlUtils.encodeHttpPath(ad.getCover()), getPictureFolder(), StringUtils2.urlEncode(ad.getCover()), 0L);
			}
		}
	}
	
	/**
	 * Runs only once prefs is set. A higher installed version resets the launch counter to 0 and
	 * stores the new version.
	 */
	private void checkVersionUpdate() {
		if (prefs != null) {
			int localVersionCode = prefs.getInt("version_code", -1);
			if (versionCode > localVersionCode) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("start_times", 0);
				editor.putInt("version_code", versionCode);
				editor.commit();
			}
		}
	}
}
