/*
 * Decodes photo thumbnails on a thread pool and reports them by request id. loadDrawable queues a
 * LoadTask and records it in pendingTasks; the task decodes on a worker thread, removes its entry
 * and posts the result to handler, whose deliverResult calls each registered LoadCallback.
 * cancelRequest and clearPending remove entries, so results for those requests are never
 * delivered. setContext must be called before decoding, because the MediaStore fallback uses the
 * context.
 */
package com.vv51.mvbox.util.photoloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThumbnailLoader {
	
	Logger logger = new Logger(getClass().getName());
	
	private final int corePoolSize = 5;
	private final HashSet<LoadCallback> listeners = new HashSet<LoadCallback>();
	
	/**
	 * Because the priority queue is unbounded, the pool never grows past its five core threads;
	 * extra tasks wait and run newest first.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, 128, 1L, 
			TimeUnit.SECONDS, new PriorityBlockingQueue());
	
	@SuppressLint("UseSparseArrays")
	final Map<Integer, Runnable> pendingTasks = Collections.synchronizedMap(
			new HashMap<Integer, Runnable>());
	
	private Integer requestCounter = 0;
	private static String thumbnailSelection = Thumbnails.IMAGE_ID + "= ?";
	
	private Context context = null;
	
	
	Handler handler = new LoaderHandler(this);
	
	/**
	 * Sets the photo's path to the thumbnail DATA of each matching row, so the last row wins; with
	 * no row, the path is left unchanged.
	 */
	private void fillThumbnailPath(PhotoItem photoItem){
		Cursor cursor = context.getContentResolver().query(Thumbnails.EXTERNAL_CONTENT_URI, Const.idDataKindColumns, thumbnailSelection, 
				new String[]{String.valueOf(photoItem.getPhotoId())}, null);
		String path = null;
		if (cursor != null) {
			cursor.getCount();
			while(cursor.moveToNext()){
				cursor.getString(cursor.getColumnIndex(Thumbnails.IMAGE_ID));
				path = cursor.getString(cursor.getColumnIndex(Thumbnails.DATA));
				cursor.getString(cursor.getColumnIndex(Thumbnails.KIND));
				photoItem.setPath(path);
			}
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	private void submitTask(Integer requestId, PhotoItem photo, int mode) {
		LoadTask task = new LoadTask(this, requestId, photo, mode);
		pendingTasks.put(requestId, task);
		executor.execute(task);
	}
	
	private Drawable getPlaceholder(){
		return null;
	}
	
	public ThumbnailLoader() {
		executor.allowCoreThreadTimeOut(true);
	}
	
	/**
	 * 请求 ID 生成
	 */
	public int nextRequestId(){
		// Ids wrap below one billion: with the counter at 999,999,999 this call returns that value
		// and leaves 1,000,000,000, which the next call reduces to 0 and returns.
		synchronized(requestCounter){
			requestCounter = requestCounter % 1000000000;
			return requestCounter ++;
		}
	}
	
	
	/**
	 * 同步解码缩略图
	 */
	public Bitmap decodeBitmap(PhotoItem photo, int mode) {
		Bitmap result = null;
		// Mode 1 loads from the photo title through BitmapUtil at scale 1.0; any other mode
		// decodes the file at the photo path if that file exists.
		if (mode == 1) {
			String fileName = photo.getTitle();
			try {
				result = BitmapUtil.loadScaledBitmap(fileName, (Activity) context, 1.0f);
			} catch (Exception e) {
				logger.d(e.getMessage());
				e.printStackTrace();
			}
		}else{
			String fileName = photo.getPath();
			if (!StringUtils2.isEmpty(fileName) && new File(fileName).exists()) {
				result = BitmapFactory.decodeFile(fileName);
			}	
		}
		// When both sources fail, this falls back to the MediaStore mini thumbnail and then
		// replaces the photo path with the recorded thumbnail path, locking on the photo.
		if (result == null) {
			synchronized(photo){
				try {
					result = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), photo.getPhotoId()
							, MediaStore.Images.Thumbnails.MINI_KIND, null);
					fillThumbnailPath(photo);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		return result;
		
	}
	
	/**
	 * getPlaceholder returns null, so each call queues a task and returns null; the bitmap arrives
	 * later through the callbacks.
	 */
	public Drawable loadDrawable(Integer requestId, PhotoItem photo, int mode){
		Drawable result = getPlaceholder();
		if(result == null) {
			submitTask(requestId, photo, mode);
		}
		return result;
	}
	
	/**
	 * Removes the task from the executor queue if it has not started; a task already running finds
	 * its entry gone and posts nothing.
	 */
	public void cancelRequest(int requestId){
		synchronized(pendingTasks){
			Runnable task = pendingTasks.get(requestId);
			if (task != null) {
				pendingTasks.remove(requestId);
				executor.remove(task);
			}
		}
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	
	protected void deliverResult(LoadResult result) {
		for (LoadCallback callback : listeners) {
			callback.onLoadComplete(result.requestId, result.photo, result.bitmap);
		}
	}
	
	public void addListener(LoadCallback callback) {
		listeners.add(callback);
	}
	
	public synchronized void clearPending(){
		pendingTasks.clear();
	}
}
