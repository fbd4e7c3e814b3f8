package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Handler;
import android.os.Message;

class PhotoMessageHandler implements Handler.Callback {

	final PhotoRequestPresenter owner;
	
	PhotoMessageHandler(PhotoRequestPresenter owner) {
		this.owner = owner;
	}

	public boolean handleMessage(Message paramMessage) {
		// Always returns false, whatever the case.
		boolean blnHandled = false;
		switch (paramMessage.what) {
		
		case 0:
			owner.parseSpacePhotos(paramMessage);
			break;
		
		case 3:
			owner.uploadPhotos(paramMessage);
			break;
		
		case 5:
			owner.deletePhoto(paramMessage);
			break;
		
		// results are passed on to the views
		case 1:
		case 2:
		case 4:
		case 6:
			if(owner.dispatcher != null){
				owner.dispatcher.dispatchMessage(paramMessage);
			}
			break;
		}
		
		return blnHandled;
	}

}
