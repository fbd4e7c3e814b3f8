/*
 * Routes messages on the presenter's handler: codes 0, 3 and 5 start the list, upload and delete
 * requests, and result codes 1, 2, 4 and 6 go to the dispatcher when one is set.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Handler;
import android.os.Message;

class PhotoMessageHandler implements Handler.Callback {

	final PhotoRequestPresenter owner;
	
	PhotoMessageHandler(PhotoRequestPresenter owner) {
		this.owner = owner;
	}

	public boolean handleMessage(Message msg) {
		boolean blnHandled = false;
		switch (msg.what) {
		
		case 0:
			owner.parseSpacePhotos(msg);
			break;
		
		case 3:
			owner.uploadPhotos(msg);
			break;
		
		case 5:
			owner.deletePhoto(msg);
			break;
		
		// results are passed on to the views
		case 1:
		case 2:
		case 4:
		case 6:
			if(owner.dispatcher != null){
				owner.dispatcher.dispatchMessage(msg);
			}
			break;
		}
		
		return blnHandled;
	}

}
