package com.vv51.mvbox.event;

public enum EventType {
	
	eNone, 
	/**
	 * Listeners registered with eAll receive every dispatched event regardless of its type.
	 */
	eAll,
	eTest,
		
	/* network state changes */
	eNetStateChanged,
	eStorageChanged,
	
	/**
	 * Fatal
	 */
	eFatal,

	eUpdateNativeSong,
	
	eUpdateNativeEditDelete,
	/**
	 * Update photo delete
	 */
	eUpdatePhotoAlbumDelete,
	
	/**
	 * findmusic database write finished
	 */
	eFindDBWriteOK,

	//login
	eLoginOk,
	//loginOut
	eLogout,
	
	/**
	 * Play or pause MV
	 */
	ePlayerSong,
	
	/*The control of player service*/
	ePlayerCtrl,
	
	/**
	 * player state
	 */
	ePlayerStatus,
	
	eTonePlayCtrl, 
	
	/**
	 * A song download load complete
	 */
	eDownloaded,
	
	/**
	 * A new social notify message
	 */
	eSocialMessage,
	
	/**
	 * A new chat message
	 */
	eChatMessage,
	
	/**
	 * UI在MV页面，反向切换主程序页面
	 * */
	eSwitchPlayer,
	
	/**
	 * Headset change
	 */
	eHeadsetCHanged,
	
	/**
	 * Send STATE 语音条件的改变
	 */
	eSendState,
	
	/**
	 * 电话状态的改变
	 */
	ePhoneState,
	
	eTabHostUnable,
	
	eTabHostEnable,
	
	/**
	 * ShutDown
	 */
	eShutDown,
	
	/**
	 * 清理缓存完成
	 */
	eCleanCacheComplete,
	
	/**
	 * 微信登录成功
	 */
	eWeiXinLogin;
}
