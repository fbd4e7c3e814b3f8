package com.vv51.mvbox.analytics;

/**
 * Ordinals are sent as the stat type, so only append new values at the end.
 */
public enum StartupEvent {
	eKeepAlive, // 保活消息
	eAppStart, // 启动时消息
	eToBackground, // 将app切入后台消息
	eToForeground, // 将app切入前台消息
	eNetOk,
	ePushMessage, // 收到推送消息
}
