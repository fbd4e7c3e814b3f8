/*
 * Turns the reply to a comment request into a numeric result code carried as msg.obj in a message
 * with what 8, posts it through the SendInfoController, and then dispatches command 12 for
 * item_head_nav. A successful reply is parsed as JSON and mapped by its retCode field, while
 * network failure, timeout and every other status each map to a fixed code.
 */
package com.vv51.mvbox.society;

import android.graphics.Bitmap;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

import net.m618070.k70e43.R;

//评论Handler
class CommentCallback implements ResponseListener {

	final SendInfoController owner;
	
	CommentCallback(SendInfoController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onGetBitmapReponse(final NetStatus netStatus,
			final String url, final Bitmap resultBitmap) {

	}

	@Override
	public void onGetFileReponse(final NetStatus netStatus,
			final String url, final File resultFile) {

	}

	@Override
	public void onProgress(final String url, final float precent) {
	}

	@Override
	public void onReponse(final NetStatus netStatus, final String url, final String reponse) {

		owner.log.info("comment onReponse:" + reponse);
		// The message comes from the owner's handler, so it is bound to that handler, and msg.obj
		// stays null until one of the branches below sets it.
		Message msg = owner.handler.obtainMessage();
		msg.what = 8;

		//不同的网络状态对应不同的结果码
		if (netStatus == NetStatus.eSuccessful) {

			if (StringUtils2.isEmpty(reponse)) {
				msg.obj = 1043; // 数据为空异常
				
			}else{
				JSONObject json = JSON.parseObject(reponse);

				String retCode = json.getString("retCode");

				owner.log.info("retCode: " + retCode);

				// Only the codes 1000 and 1040 are mapped, so a reply with any other retCode is
				// posted with msg.obj still null.
				if (retCode.equals("1000")) // 成功
				{
					msg.obj = 1000;
				}
				else if (retCode.equals("1040"))
				{

					msg.obj = 1040;

				}		
			}

		}
		else if (netStatus == NetStatus.eNetworkFailure) {
			//"网络不给力"
			msg.obj = 1041;
		} else if (netStatus == NetStatus.eNetworkTimeOut) {
			//网络超时
			msg.obj = 1042;
		}else{
			owner.log.info("comment exception error");
			msg.obj = 1003; //数据异常
		}
		
		owner.sendMessage(msg);

		// This runs after the message is posted, whatever the network status was.
		owner.dispatchCommand(R.layout.item_head_nav, 12);
	}

}
