/*
 * Performs a delayed process exit. Message 0x01, sent by releaseKernel, schedules 0x02 on the same
 * handler 500 ms later, and 0x02 kills the current process.
 */
package com.vv51.mvbox.media;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler { 
	final SupportService service;

	ServiceHandler(SupportService poolService) {
		service = poolService;
	}

	/**
	 * 处理
	 * */
	@Override
	public void handleMessage(Message msg) {
		switch ( msg.what ) {
		case 0x01: // 延迟关闭进程
		{    
			service.serviceHandler.sendEmptyMessageDelayed(0x02, 500 );
			break;
		}
		case 0x02: // 关闭进程
		{  
			// killProcess on the process's own pid ends the service process immediately. Nothing
			// after it runs.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		default: // 缺省
			break;

		}
	}
}
