package com.vv51.mvbox.selfview;

/** 
* @Description: 触摸事件打开关闭回调
*/ 
public interface ToggleListener {
	
	/** 
	* @Description: 点击时触发状态
	* @param on 切换后的状态
	*/ 
	public void onToggle(boolean on);
}
