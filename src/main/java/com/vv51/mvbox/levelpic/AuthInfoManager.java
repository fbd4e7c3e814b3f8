/*
 * Keeps a list of auth images by auth type and caches each image locally. load() parses the saved
 * config, counts the images it expects, downloads missing ones, then requests the config from the
 * network; AuthConfigResponseHandler passes changed text to saveConfig and
 * downloadNetAuthPictures. Each finished or already cached image calls onPictureDownloaded, and
 * when the count reaches expectedCount the list is rebuilt from authInfoText, so downloads must be
 * counted as countPictures counts them.
 */
package com.vv51.mvbox.levelpic;

import android.content.Context;

import com.vv51.mvbox.levelpic.model.AuthItem;
import com.vv51.mvbox.levelpic.model.AuthList;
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

public class AuthInfoManager implements Loadable{
	static Logger logger = new Logger(AuthInfoManager.class.getName());
    Context context = null;
	
    private ServiceFactory serviceFactory = null;
	private com.vv51.mvbox.config.ConfigSource settings = null;
    private AuthList authList = null;
    /**
     * Read from the file, then replaced by AuthConfigResponseHandler with changed network text.
     */
    String authInfoText = "";
    /**
     * Images the current batch waits for; onPictureDownloaded compares downloadedCount to it under
     * AuthSyncLock.
     */
    private int expectedCount;
    private int downloadedCount = 0;
    private ResponseListener downloadListener = new AuthDownloadListener(this);
	
	public AuthInfoManager(Context context, ServiceFactory sf) {
		this.context = context;
		serviceFactory = sf;
	    settings = serviceFactory.getService(com.vv51.mvbox.config.ConfigSource.class);
	    authList = new AuthList();
	}
	
	/**
	 * Uses the first item with a matching auth type and returns null if it lacks the requested
	 * image, even when a later item has it. The path is not checked for existence.
	 */
	public String getAuthPicturePath(int authType, boolean isLongImage) {
		if (authList == null)
			return null;
		
		for (AuthItem item : authList.getItems()) {
			if (authType != item.getAuthType())
				continue;
			
			if (isLongImage) {
				if (StringUtils2.isEmpty(item.getAuthLongImg()))
					return null;
				return getPictureFolder() + StringUtils2.urlEncode(item.getAuthLongImg());
			}
			else {
				if (StringUtils2.isEmpty(item.getAuthImg()))
					return null;
				return getPictureFolder() + StringUtils2.urlEncode(item.getAuthImg());
			}
		}

		return null;
	}
	
	@Override
	public boolean load(){
	    loadLocalConfig();
	    if(!StringUtils2.isEmpty(authInfoText))
	    	authList.parseAuthList(authInfoText);
	    
	    // One picture is expected per non-empty image URL, the same ones downloadAuthPictures counts.
	    expectedCount = countPictures(authList);
	    // Reset before downloading because cached images are counted right away in
	    // downloadPictureIfMissing.
	    downloadedCount = 0;
	    downloadAuthPictures(authList);
	    loadNetworkConfig();
		return false;
	}
	
	private void downloadAuthPictures(AuthList authList) {
		for (AuthItem item : authList.getItems()) {
			if (item == null)
				continue;
			if (!StringUtils2.isEmpty(item.getAuthImg())) {
				String filePath = getPictureFolder() + StringUtils2.urlEncode(item.getAuthImg());
				downloadPictureIfMissing(filePath, item.getAuthImg());
			}
			if (!StringUtils2.isEmpty(item.getAuthLongImg())) {
				String filePath = getPictureFolder() + StringUtils2.urlEncode(item.getAuthLongImg());
				downloadPictureIfMissing(filePath, item.getAuthLongImg());
			}
			
		}
	}
	
	/**
	 * Appends each line to authInfoText with the line breaks dropped; a missing file is ignored.
	 */
	private void readConfigFile(String path){
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(path));
			String temp;
			while((temp = br.readLine()) != null){
				  if(temp != null)
					  authInfoText += temp;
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
	 * Stops at the first child it cannot delete, leaving that directory in place and returning
	 * false.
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
	 * Empty new text is never a change; otherwise the texts are compared after trimming their
	 * ends.
	 */
	boolean isAuthChanged(String oldText, String newText){
	    if(StringUtils2.isEmpty(oldText) && !StringUtils2.isEmpty(newText))
	      return true;
	    else if(StringUtils2.isEmpty(newText))
	      return false;
	    else{
	    	if(oldText.trim().equals(newText.trim()))
	    	  return false;  
	        else    	
	    	  return true;
	    }
	}
	
	final void saveConfig(String text){
		logger.debug("saveconfig");
	    if(StringUtils2.isEmpty(text))
	      return;
	    else{
	      String path = getConfigPath();
	      writeConfig(text, path);
	    }
	}
	
	/**
	 * If the previous batch does not finish within the wait, this returns without clearing or
	 * downloading, though the new text is already saved. Otherwise it empties the picture folder
	 * and starts a fresh batch for currentText.
	 */
	final void downloadNetAuthPictures(String currentText){
		logger.debug("startDownloadNetAuthPicture");
		// Wait for the pending downloads to finish, giving up after about five seconds
		int count = 0;
		while(downloadedCount != expectedCount){
			try{
			  Thread.sleep(50);
			}catch(InterruptedException e){
				
			}
			// Checked after each 50 ms sleep, so it gives up on the 101st pass.
			if(count++ == 100)
				return;
		}
		// Old cached images are deleted, so every image of the new list is fetched again.
		clearPictureFolder();
		AuthList al = new AuthList();
		al.parseAuthList(currentText);
		downloadedCount = 0;
		expectedCount = countPictures(al);
		downloadAuthPictures(al);
	}
	
	/**
	 * One image per non-empty short or long URL; null items add nothing.
	 */
	private int countPictures(AuthList authList) {
		int count = 0;
		for (AuthItem item : authList.getItems()) {
			if (item == null)
				continue;
			if (!StringUtils2.isEmpty(item.getAuthImg()))
				count++;
			if (!StringUtils2.isEmpty(item.getAuthLongImg()))
				count++;
		}
		return count;
	}
	
	/**
	 * Either starts a download, whose listener later calls onPictureDownloaded, or counts an
	 * existing file at once. Empty URLs are skipped here just as countPictures skips them.
	 */
	private void downloadPictureIfMissing(String filePath, String url) {
		if(StringUtils2.isEmpty(url) || StringUtils2.isEmpty(filePath))
			return;
		
		File f = new File(filePath);
		if(!f.exists()){
			DownloadController dc = new HttpDownloader();
			dc.setDownloadListener(downloadListener);
		    dc.notifyDownload(UrlUtils.encodeHttpPath(url), getPictureFolder(), StringUtils2.urlEncode(url), 0L);
		}
		else {
			onPictureDownloaded();
		}
	}
	
	private void loadLocalConfig(){
		logger.debug("loadLocalConfig");
	    String path = getConfigPath();
	    if(path != null){
	    	readConfigFile(path);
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
	 * Returns the path of vv_authInfo.dat in the vvconfig data folder, or null without a folder.
	 */
	private String getConfigPath(){
		String fileName = null;
		String path = PathHelper.getMustBeExistDataFolder(context, "/config/vvconfig/");
		if(path == null){
		  return null;	
		}else{
		 fileName = "vv_authInfo.dat";
		 File f = new File(path);
		 if(!f.exists()){
			f.mkdir();
		 }
		}
		path += fileName;
		return path;
	}
	
	private void loadNetworkConfig(){
		logger.debug("loadNetworkConfig");
		if(settings != null){
			NetRequest nr = new NetRequest(false, true, context);
			nr.get(settings.getAuthInfoConfigUrl(), new AuthConfigResponseHandler(this));
		}
	}
	
	/**
	 * Removes the folder itself; getPictureFolder recreates it on its next call.
	 */
	private void clearPictureFolder(){
		  String path =  getPictureFolder();
		  deleteRecursively(new File(path));
	}
	
	private String getPictureFolder(){
		String path = null;
		path = PathHelper.getMustBeExistDataFolder(context, "/config/vvconfig/");
		if(path == null)
		  return null;
		
		{
		  path += "picture/authInfo/";
		  File fu = new File(path);
		  if(!fu.exists()){
			  fu.mkdir();
		  }
		}
		return path;
	}

	/**
	 * Called both from download callbacks and from downloadPictureIfMissing; the lock serialises
	 * the counter update and the rebuild.
	 */
	final void onPictureDownloaded() {
		synchronized (AuthSyncLock.LOCK) {
			downloadedCount++;
			if (downloadedCount == expectedCount) {
				authList.clearItems();
				authList.parseAuthList(authInfoText);
			}
		}
	}
	
}
