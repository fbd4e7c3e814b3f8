/*
 * Base for runnables that carry one TransferTask and a running flag that pauseTask clears.
 * Subclasses supply run and may use the stream helpers, which read a stream to its end in
 * 1024-byte chunks and then close it.
 */
package com.vv51.mvbox.net.task.transfer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class TaskRunnable implements Runnable{

	protected TransferTask task = null;
	
	public boolean running = false;
	
	public TaskRunnable(TransferTask task){
		
		this.task = task;
	}
	
	/**
	 * Static synchronized locks the class, so only one stream read runs at a time across all
	 * runnables; the input stream is closed even though the caller passed it in.
	 */
	public synchronized static byte[] readBytes(InputStream inputStream) throws IOException {   
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
        byte[] buffer = new byte[1024];   
        int len;   
        while ((len = inputStream.read(buffer)) != -1) {   
            outStream.write(buffer, 0, len);   
        }   
        byte[] data = outStream.toByteArray();  
        
        outStream.close();  
        inputStream.close();  
        
        return data;   
    }
	
	public synchronized static String readString(InputStream inputStream) throws IOException {
		
		byte[] data = TaskRunnable.readBytes(inputStream);
		// Decodes with the platform default charset.
		return new String(data); 
    }
	
	public TransferTask getTask(){
		
		return task;
	}
	
	public void setRunning(boolean running){
		
		this.running = running;
	}
}
