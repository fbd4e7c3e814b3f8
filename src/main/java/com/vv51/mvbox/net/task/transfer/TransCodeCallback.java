package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.module.UploadState;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResponseParser;

class TransCodeCallback extends AbstractResponseListener {
	
    final UploadTask uploadTask;
    
    TransCodeCallback(UploadTask uploadTask){
        this.uploadTask = uploadTask;
    }
    
	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		uploadTask.log.info("checkTransCodeCall onReponse:" + msg);

		// Counts the attempt before parsing; on failure only the state of the old result is set.
		uploadTask.transCodeResult.incrementAttempts();

        if(status == NetStatus.eSuccessful){        		        	
        	uploadTask.transCodeResult = ResponseParser.parseUploadResult(msg);
        	uploadTask.transCodeResult.setState(UploadState.RESPONSE_RECEIVED);

        	// This value is always overwritten below, so the next state is 1 on both success and
        	// failure.
        	uploadTask.transCodeState = 2;
        }else{
        	uploadTask.transCodeResult.setState(UploadState.REQUEST_FAILED);
        }

        // next: handle the transcode result
        uploadTask.transCodeState = 1;

	}

}
