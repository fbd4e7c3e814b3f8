/*
 * Passes each share outcome to the controller's handleShareResult, with a second flag that is true
 * only when the reported type equals the controller's tag.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.share.ShareListener;
import com.vv51.mvbox.module.SongBase;

//分享结束后的回调函数
class ShareCallback implements ShareListener {

	final SendInfoController owner;
	
	ShareCallback(SendInfoController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onShareResult(final boolean ret, final SongBase songBase,
			final int type) {
		
		owner.log.info("vvShare onShare ret=" + ret + "\r\n ret="+ ret +"\r\n type=" + type + "\r\n"
					+ " m_iType=" + owner.tag);
		// The songBase argument is not used, so only ret and the type comparison reach the
		// controller.
		owner.handleShareResult(ret, owner.tag == type );
		
	}
	

}
