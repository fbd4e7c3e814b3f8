/*
 * Sends the pre-upload server check's reply through a retCode switch. Code 1000 records the
 * server's resume position and target URL and moves the task to posting. Other codes set the
 * task's progress status and fail code. The task's state machine reads checkState afterwards as
 * its next state.
 */
package com.vv51.mvbox.net.task.transfer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class UploadCallback extends AbstractResponseListener {
	
    final UploadTask uploadTask;
    
    UploadCallback(UploadTask uploadTask){
    	this.uploadTask = uploadTask;
    }
    
    @Override
    public void onReponse(NetStatus status, String url, String msg) {
    	uploadTask.log.info("onReponse msg:" + msg);
	
	    if(status == NetStatus.eSuccessful && !StringUtils2.isEmpty(msg)){        	
	    	JSONObject jsonObject = JSON.parseObject(msg);	
	    	
	    		final String retCode = jsonObject.getString("retCode");
	    		
	            	// Code 1000 carries the byte position to resume from. That position becomes
	            	// uploadSize, so writeFile later skips that many bytes and postData sends to
	            	// the returned url.
	            	if(retCode.equals("1000")){	                
	            		int position = jsonObject.getInteger("position");
	            		
	            		uploadTask.log.info("onReponse position:" + position);

	            		uploadTask.log.info("onReponse size:" + uploadTask.task.getInfo().getFileSize());

	            		uploadTask.task.getInfo().setUploadSize((long) position);
	            		uploadTask.task.setUrl(jsonObject.getString("url"));
	            		// next: post the file
	            		uploadTask.checkState = 11;
	            	}else if(retCode.equals("1100")){
	            		uploadTask.uploadProgress.setFailCode(12);
	            		uploadTask.uploadProgress.setStatus(3);
	            	}else if(retCode.equals("1002")){
	            		// Codes 1002 and 1109 both skip the file post and go to state 0, the
	            		// transcode query, with status 6.
	            		uploadTask.uploadProgress.setStatus(6);
	            		uploadTask.checkState = 0;
	            	}else if(retCode.equals("1109")){
	            		uploadTask.log.info("UPLOAD_WAIT_TRANSCODE");

	            		uploadTask.uploadProgress.setStatus(6);
	            		uploadTask.checkState = 0;
	            	}else{
	            		uploadTask.uploadProgress.setFailCode(3);
	            		uploadTask.uploadProgress.setStatus(3);
	            	}
	    	
	    }else{
	    	// A non-success status or an empty body ends the machine through checkState 2. An
	    	// invalid login gets fail code 16 and every other failure gets 8.
	    	if(status == NetStatus.eLoginInvalid){
	    		uploadTask.uploadProgress.setFailCode(16);
	    		uploadTask.uploadProgress.setStatus(3);
	    	}else{
	    		uploadTask.uploadProgress.setFailCode(8);
	    		uploadTask.uploadProgress.setStatus(3);
	    	}
            uploadTask.checkState = 2;
	    }

	}
}
