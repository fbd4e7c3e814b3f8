/*
 * Runs the album screen's network requests from messages its Handler receives. PhotoMessageHandler
 * calls parseSpacePhotos, uploadPhotos or deletePhoto; each builds a URL from the ConfigSource
 * service and sends a NetRequest whose callback posts the result back to the same handler. onInit
 * must run before any request, because photoService is only set there.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoRequestPresenter extends ActionHandler {
	
	BaseFragmentActivity activity;
	Logger log = new Logger(PhotoRequestPresenter.class.getName());
	private ConfigSource photoService;

	private Handler.Callback handlerCallback = new PhotoMessageHandler(this);

	public PhotoRequestPresenter(BaseFragmentActivity context) {
		this.activity = context;
		this.handler = new Handler(this.handlerCallback);
	}

	@Override
	public void onInit() {
		this.photoService = activity.getService(ConfigSource.class);
	}
	
	@Override
	public void onShow() {
		
	}
	
	/**
	 * msg.obj is the list built by SpacePhotoAlbumView.requestPhotos (user number, offset, page
	 * size 17), passed as is to build the list URL.
	 */
	void parseSpacePhotos(Message msg) {
		log.info("reqSpacePhotos");

		@SuppressWarnings("unchecked")
		ArrayList<Object> fileInfos = (ArrayList<Object>) msg.obj;
		String actionUrl = photoService.getSpacePhotosUrl(fileInfos);
		NetRequest request = new NetRequest(true, true, activity);
		request.get(actionUrl, new PhotoListResponseCallback(this));
	}
	
	@SuppressWarnings("unchecked")
	void uploadPhotos(Message msg){
		log.info("reqUploadPhotos");
		HashMap<String ,String> headData = (HashMap<String ,String>) msg.obj;
		
		if (null != headData) {
			// 请求接口将图片传到服务器
			String filePath = headData.get("filePath");
			headData.remove("filePath");
			String actionUrl = photoService.getUploadPhotoUrl();
			log.info("uploadPhotos url : " + actionUrl);
			NetRequest request = new NetRequest(true, true, activity);
			request.nativePostFile(filePath, headData, actionUrl, new UploadPhotoResponseCallback(this));
		}
	}
	
	void deletePhoto(Message msg){
		log.info("reqDeletePhotoAlbumPic");
		
		List<Object> itemsId = new ArrayList<Object>();
		itemsId.add(msg.obj);
		// arg2 carries the grid position through to DeletePhotoResponseCallback, which returns it
		// in message 6.
		int position = msg.arg2;
		String actionUrl = photoService.getDeletePhotoUrl(itemsId);
		NetRequest request = new NetRequest(true, true, activity);
		log.info("deletePhotoOnServer getUrl:" + actionUrl);
		request.get(actionUrl, new DeletePhotoResponseCallback(this, position));
	}
	

	
	

}
