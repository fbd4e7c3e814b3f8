package com.vv51.mvbox.media;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface the player service calls across processes. Transaction codes are start 1,
 * event 2, pause 3, info 4, progress 5, complete 6 and buffer 7.
 */
public interface MusicPlayerCallback extends IInterface {
	
	/**
	 * 开始
	 * */
	public void onStart() throws RemoteException;

	/**
	 * 暂停
	 * */
	public void onPause() throws RemoteException;

	/**
	 * 完成
	 * */
	public void onComplete() throws RemoteException;

	
	/**
	 * 事件
	 * @param event 事件码
	 * @param extra 扩展码
	 * @return boolean
	 * */
	public boolean onEvent(int event, int extra) throws RemoteException;

	
	/**
	 * 缓冲信息更新
	 * @param position 位置
	 * @param extra 缓冲状态
	 * */
	public void onBuffer(int position, int extra) throws RemoteException;

	
	/**
	 * 进度更新
	 * */
	public void onProgress(int what) throws RemoteException;

	
	/**
	 * 信息回调
	 * @param event 事件码
	 * @param extra 扩展码
	 * @return boolean 
	 * */
	public boolean onInfo(int event, int extra) throws RemoteException;
	

}
