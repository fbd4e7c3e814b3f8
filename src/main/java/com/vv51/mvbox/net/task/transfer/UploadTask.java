/*
 * Uploads one media file with resume support and then polls for its transcode result, driven as a
 * step-based state machine. run prepares the progress info, then runStateMachine passes each
 * returned state to dispatchState. State 10 checks the server through UploadCallback, 11 posts the
 * remaining bytes as multipart/form-data, 0 queries transcode status through TransCodeCallback,
 * and 1 interprets that result. The callbacks and this class share checkState, transCodeState,
 * transCodeResult and uploadProgress. Each step returns the field its callback set.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.config.ConfigTemplate;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongDetail;
import com.vv51.mvbox.module.UploadState;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ResponseParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadTask extends TaskRunnable{
	Logger log = new Logger(this.getClass().getName());


	/**
	 * Must match the boundary declared in the Content-Type header by openConnection, since every
	 * part and the closing marker are written with it.
	 */
	private String boundary = "--------httppost123";

	Map<String, String> extraParams = null;

	private Map<String, String> textParams = new HashMap<String, String>();

	private File file;


	private DataOutputStream dataOutput;
	private String fileFieldName = "file";
	
	/**
	 * Assigned from task.getInfo() in initInfo, so progress, status and fail codes written here
	 * are the task's own info.
	 */
	TaskInfo uploadProgress;
	
	// states: 0 query transcode, 1 handle transcode result, 10 check on server, 11 post file, 2 finished
	int checkState = 2;
	int resultState = 2;
	int transCodeState = 2;
	int postState = 2;
	
	private String checkUrl;
	private String transCodeUrl;
	
	/**
	 * One TransCodeCallback is reused for every transcode query, while each server check creates a
	 * new UploadCallback.
	 */
	private AbstractResponseListener checkCallback = new TransCodeCallback(this);

	/**
	 * Starts as a blank result so TransCodeCallback can count an attempt on the first reply. A
	 * successful reply replaces it with the parsed result.
	 */
	com.vv51.mvbox.module.UploadTask transCodeResult = null;

	
	/**
	 * Both URLs are built once here from the task's media info, so changes to that info after
	 * construction do not reach the requests.
	 */
	public UploadTask(TransferTask transCodeTask) {
		super(transCodeTask);
		log.info("uploadTaskRun" + " + \r\n" + transCodeTask.toString() );
		checkUrl = generateCheckUrl();
		transCodeUrl = generateTransCodeUrl();
		initTransCodeResult();
	}
	
	/**
	 * Scans backwards for the last dot and returns the suffix including it, for example "take.m4a"
	 * gives ".m4a". With no dot, or if the scan throws, the default ".mka" is kept.
	 */
	private String getFileExtension(String fileName){
		
		String fileType = ".mka";
		try {
			for(int i = fileName.length() - 1; i >= 0; i--){
				if(fileName.charAt(i) == '.'){
					fileType = fileName.substring(i);
					break;
				}
			}
		} catch (Exception e) {
		   e.printStackTrace();
		}
		
		return fileType;

	}
	
	
	/**
	 * Chunked streaming lets the body be sent without buffering the whole file. The read timeout
	 * is 30 s.
	 */
	private HttpURLConnection openConnection(URL url) throws IOException {
		log.info("initConnection");

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestProperty("Charsert", "UTF-8");
		conn.setUseCaches(false);
		conn.setConnectTimeout(10000);//连接超时为10s  
		conn.setReadTimeout(30000);
		conn.setRequestMethod("POST");
		conn.setChunkedStreamingMode(4096);//报文分块
		conn.setRequestProperty("connection", "Keep-Alive");
		conn.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + boundary);

		return conn;
	}

	/**
	 * The bytes written here form one file part of the multipart body. It must be called after the
	 * text parts and before writeParamsEnd.
	 */
	private void writeFile(File file) {
		log.info("writeFileParams file is exist?:" + file.exists());

		DataInputStream in = null;
		try {
			dataOutput.writeBytes("--" + boundary + "\r\n");
			dataOutput.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + fileFieldName + "\"; filename=\""
					+ file.getName() + "\"\r\n");
			dataOutput.writeBytes("Content-Type: application/octet-stream\r\n");
			dataOutput.writeBytes("\r\n");

		} catch (IOException e) {
			log.info("writeFileParams exception");
			e.printStackTrace();
		}
		
	   try {
			in = new DataInputStream(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		byte[] buffer = new byte[1024];
		
		try {
			// Resumes from the server's position. For example, uploadSize 4096 on a 10000-byte
			// file sends only the last 5904 bytes.
			if(task.getInfo().getUploadSize() > 0){
			   in.skip(task.getInfo().getUploadSize()); 
			}
		} catch (IOException e) {
			log.info("writeFileParams in.skip(m_iPosition) exception");
			e.printStackTrace();
		}
		int numRead = 0;
		IOException streamError = null;
		try {
			// The loop also ends when running turns false, and in that case the part's closing
			// CRLF below is not written.
			while (((numRead = in.read(buffer)) != -1) & running) {
				dataOutput.write(buffer, 0, numRead);
				// Since uploadProgress is the same info object, the counter keeps growing from the
				// resume position rather than from zero.
				uploadProgress.setUploadSize(uploadProgress.getUploadSize() + numRead);
				// a failing read leaves 0 here, which marks an input file error
				numRead = 0;
			}
		} catch (IOException e) {
			log.info("writeFileParams m_dataOutput.write exception");
			uploadProgress.setStatus(3);
			if(numRead == 0){
			   uploadProgress.setFailCode(11);
			}else{
			   uploadProgress.setFailCode(8);
			}
			e.printStackTrace();
			streamError = e;
		}

		try {
			in.close();
		} catch (IOException e) {
			log.info("writeFileParams in.close() exception");
			e.printStackTrace();
		}
		if(streamError != null){
			// The stream error is rethrown only after the input is closed. postData catches it and
			// sets status 3 while keeping the fail code chosen above.
			throw new RuntimeException(streamError);
		}
		if(running){
		  try {
			dataOutput.writeBytes("\r\n");
		  } catch (IOException e) {
			log.info("writeFileParams m_dataOutput.writeBytes('\r\n') exception");
			e.printStackTrace();
		  }
		}
	}

	/**
	 * Each value is URL-encoded as UTF-8 and written as its own form-data part behind a boundary
	 * line.
	 */
	private void writeTextParams(Map<String, String> params)
			throws IOException {
		log.info("writeTextParams");

		String name = null;
		String value = null;
		for (String key : params.keySet()) {
			name = key;
			value = textParams.get(name);
			dataOutput.writeBytes("--" + boundary + "\r\n");
			dataOutput.writeBytes("Content-Disposition: form-data; " + "name=\""
					+ name + "\"\r\n");
			dataOutput.writeBytes("\r\n");
			dataOutput.writeBytes(encode(value) + "\r\n");
		}
	}

	private String encode(String value) throws UnsupportedEncodingException {
		log.info("encode");
		return URLEncoder.encode(value, "UTF-8");
	}
	
	/**
	 * dispatchState returns 2 for any state it does not handle, so the loop ends on an unknown
	 * state as well as on a finished one.
	 */
	private void runStateMachine(){
		// start with the server check, stop when finished
		int nextState = 10;
		while(nextState != 2){
			nextState = dispatchState(nextState);
		} 
	}

	/**
	 * Must run before the state machine, because the callbacks and steps all write to
	 * uploadProgress. uploadSize is reset to 0 here, and the server check later sets the real
	 * resume position.
	 */
	private void initInfo(){
		log.info("initInfo");
		
		uploadProgress = task.getInfo();
		uploadProgress.setStatus(0);
		setRunning(true);
		
		File tempFile = new File(task.getSavePath(), task.getFileName());
		if(tempFile.exists()){
			log.info("initInfo exists() true");
		  // The file size is parsed from the media info's description string.
		  task.getInfo().setFileSize(Long.valueOf(task.getMediaInfo().getDescription()));
		  task.getInfo().setUploadSize(0L);
			
		}
	}
	

	private int uploadFile(){
		log.info("uploadFile");
		file = new File(task.getSavePath(), task.getFileName());
		return checkDataOnServer();
	}
	
	/**
	 * Returns whatever checkState holds once request.get returns, the value UploadCallback sets
	 * from the reply.
	 */
	private int checkDataOnServer() {
		NetRequest request = new NetRequest(false,true);
        log.info("checkDataOnServer " + checkUrl);

        request.get(checkUrl, new UploadCallback(this));
        return checkState;
	}
	
	/**
	 * Builds 22 ordered values for the template taken from the task's file key. Adding null when
	 * duration is not 1 keeps that count fixed. When version is non-zero, the fourth value is
	 * filePath plus the album name's extension, for example "abc" and "x.m4a" give "abc.m4a".
	 */
	private String generateCheckUrl(){
		String format = task.getFileKey();
		log.info("generateCheckUrl format " + format);
		SongDetail mediaInfo = task.getMediaInfo();
		List<Object> paras = new ArrayList<Object>();
		
		//保存post的数据参数
		
		paras.add(mediaInfo.getCoverUrl());
		paras.add(mediaInfo.getSongName());
		paras.add(mediaInfo.getArtistName());
		if(mediaInfo.getVersion() != 0 ){
		   paras.add(mediaInfo.getFilePath() + getFileExtension(mediaInfo.getAlbumName()));

		}else{
			paras.add(mediaInfo.getAlbumName());
		}

		paras.add(mediaInfo.getLyricUrl());
		paras.add(mediaInfo.getLyricText());
		
		paras.add(mediaInfo.getShareUrl());
		paras.add(mediaInfo.getRemark());
		paras.add(mediaInfo.getDescription());
		paras.add(mediaInfo.getTag());
		paras.add(mediaInfo.getAuthor());
		paras.add(mediaInfo.getCategory());
		paras.add(mediaInfo.getCreateTime());
		paras.add(mediaInfo.getUpdateTime());
		paras.add(mediaInfo.getPriority());
		paras.add(mediaInfo.getPageUrl());
		paras.add(mediaInfo.getThumbUrl());
		paras.add(mediaInfo.getDuration());
		paras.add(mediaInfo.getVersion());
		paras.add(mediaInfo.getExtra());

		if(mediaInfo.getDuration() == 1){
			paras.add(mediaInfo.getSizeBytes());
	    }else{
		    paras.add(null);
	    }	

		paras.add(mediaInfo.getStatus());	
		ConfigTemplate template = new ConfigTemplate(format, 3);
		String url = template.format(paras);
		log.info("generateUrl:" + url);
		return url;
	}
	
	private String generateTransCodeUrl(){
		String format = task.getTempPath();
		log.info("generateCheckUrl format " + format);
		SongDetail mediaInfo = task.getMediaInfo();
		List<Object> paras = new ArrayList<Object>();
		
		//保存post的数据参数
		paras.add(mediaInfo.getCoverUrl());
		paras.add(mediaInfo.getSongName());
		paras.add(mediaInfo.getLyricUrl());
		paras.add(mediaInfo.getTag());

		ConfigTemplate template = new ConfigTemplate(format, 3);
		String url = template.format(paras);
		log.info("checkTransCodeUrl:" + url);
		return url;
	}
	
	/**
	 * Turns the last transcode reply into the next state. Code 1000 finishes with status 4 and the
	 * work id. Code 1109 waits and queries again, and any other code ends with fail code 14.
	 */
	private int handleTransCodeResult() {
		if(transCodeResult.getState() == UploadState.RESPONSE_RECEIVED){
			
			switch(transCodeResult.getRetCode()){
			case 1000 : {
				// The published work's id, which the client gives the song once the task is done.
				uploadProgress.setAvid(transCodeResult.getName());
				uploadProgress.setFailCode(0);
				uploadProgress.setStatus(4);
				resultState = 2;
				break;
			}
			case 1109 : {
				try {
					// waitTime is in seconds, so a value of 5 sleeps 5000 ms before returning to
					// state 0.
					Thread.sleep(transCodeResult.getWaitTime() * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				resultState = 0;
				break;
			}
			default: {
				uploadProgress.setFailCode(14);
				uploadProgress.setStatus(6);
				resultState = 2;
				break;
			}
			}
		}else if(transCodeResult.getState() == UploadState.REQUEST_FAILED){
			// A failed request is retried through state 0 while attempts remain. After that it
			// ends with fail code 8.
			if(transCodeResult.hasRetriesLeft()){
				resultState = 0;
			}else{
			   uploadProgress.setFailCode(8);
			   uploadProgress.setStatus(6);
			   resultState = 2;
			}
		}else {
			uploadProgress.setFailCode(14);
			uploadProgress.setStatus(6);
			resultState = 2;

		}

		return resultState;
	}
	
	/**
	 * Returns transCodeState as it stands after request.get. TransCodeCallback sets it to 1,
	 * handing control to handleTransCodeResult.
	 */
	private int getTransCodeState(){
		log.info("getHttpTransCodeState");
		NetRequest request = new NetRequest(false,true);		
	    request.get(transCodeUrl, checkCallback);
	    return transCodeState;
	}

	private void initTransCodeResult(){
         transCodeResult = new com.vv51.mvbox.module.UploadTask();
         transCodeResult.setRetCode(0);
         transCodeResult.setRetMsg("");
         transCodeResult.setWaitTime(0);
         transCodeResult.setResultUrl("");
         transCodeResult.setProgress(0);
     }
	
	public int dispatchState(int state){
		int retState = 2;
		
		switch(state){
		case 0:{
			retState = getTransCodeState();
			break;
		}
		case 1:{
			retState = handleTransCodeResult();
			break;
		}
		case 10:{
			retState = uploadFile();
			break;
		}
		case 11:{
			// task.getUrl() is the url that UploadCallback stored from the server check.
			retState = postData(task.getUrl(), null);
			break;
		}
		}
		
		return retState;
	}

	/**
	 * 直接通过HTTP协议以multipart/form-data表单方式提交数据到服务器
	 * 
	 * @param actionUrl
	 *            上传路径
	 * @param response
	 *            未使用
	 */
	public int postData(String actionUrl,ResponseListener response){
		log.info("postData " + actionUrl);
		running = true;
		URL url = null;
		try {
			url = new URL(actionUrl);			
		} catch (MalformedURLException e1) {
			log.info("postData url 有问题");
			e1.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}
		
		HttpURLConnection conn = null;
		try {
			conn = openConnection(url);
		} catch (IOException e2) {
			log.info("postData initConnection 有问题");
			e2.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}

		try {
			conn.connect();
		} catch (IOException e2) {
			log.info("postData m_conn.connect() 有问题");
			e2.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}

		OutputStream out = null;
		try {
			out = conn.getOutputStream();
		} catch (IOException e1) {
			log.info("postData m_conn.getOutputStream() exception");
			e1.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}
		dataOutput = new DataOutputStream(out);
		/**
		 * 添加参数
		 */
		try {
			addTextParams();
			writeTextParams(textParams);
		} catch (IOException e) {
			log.info("postData writeTextParams exception");
			e.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}

		/**
		 * 写字节数据
		 */
		try {
			writeFile(file);
		} catch (Exception e) {
			log.info("postData writeFileParams(m_file) exception");
			e.printStackTrace();
			uploadProgress.setStatus(3);
			conn.disconnect();
			postState = 2;
			return 2;
		}

		/**
		 * 到字节数据的数据结束符
		 */
		try {
			writeParamsEnd();
		} catch (IOException e) {
			log.info("postData paramsEnd() exception");
			e.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}

		try {
			dataOutput.flush();
		} catch (IOException e) {
			log.info("postData m_dataOutput.flush() exception");
			e.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}

		try {
			dataOutput.close();
		} catch (IOException e) {
			log.info("postData m_dataOutput.close() exception");
			e.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}

		/**
		 * 读取上传反馈
		 */
		String retMsg = "";
		try {
			// The body is read before the response code, and that body alone decides the outcome
			// below.
			retMsg = readString(conn.getInputStream());
			log.info("postData retMsg:" + retMsg);
		} catch (IOException e) {
			log.info("postData m_conn.getInputStream() exception");
			e.printStackTrace();
			
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}
		
		int responseCode;
		try {
			responseCode = conn.getResponseCode();
		    log.info("postData responseCode:" + String.valueOf(responseCode));
		} catch (IOException e) {
			e.printStackTrace();
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(8);
			postState = 2;
			return 2;
		}
	
		conn.disconnect();

		// Status 4 is provisional. Code 1005 changes it to status 2 with fail code 12, and code
		// 1106 changes it to status 3 with fail code 7.
		uploadProgress.setStatus(4);
		
		switch(ResponseParser.parseRetCode(retMsg)){
		
		case 1005: {
			uploadProgress.setStatus(2);
			uploadProgress.setFailCode(12);
			break;
		}
		case 1106: {
			uploadProgress.setStatus(3);
			uploadProgress.setFailCode(7);
			break;
		}
		}
		
		// Only an unchanged status 4 counts as success. It becomes status 6 and the next state is
		// 0, the transcode query. Otherwise the current postState is returned.
		if(uploadProgress.getStatus() == 4){
		   uploadProgress.setStatus(6);
		   uploadProgress.setFailCode(0);

		   postState = 0;
		   return postState;
		}else{
		   return postState;
		}
	}
	
	/**
	 * 扩展外部添加关于上传文件的参数
	 */
	public void addTextParameter(String name, String value) {
		log.info("addTextParameter");
		textParams.put(name, value);
	}

	/**
	 * The position part is sent from uploadSize before writeFile adds to it, so it equals the
	 * server's resume position. Since textParams is a map, each post overwrites the same keys.
	 */
	private void addTextParams(){
		log.info("addTextParams");
		addTextParameter("hashCode", task.getMediaInfo().getCoverUrl());
		addTextParameter("position", "" + task.getInfo().getUploadSize());
		addTextParameter("userID", task.getMediaInfo().getSongName());
		addTextParameter("fileType", task.getMediaInfo().getLyricUrl());
		addTextParameter("sessionID", task.getMediaInfo().getTag());
		addTextParameter(fileFieldName, task.getMediaInfo().getAlbumName());
	}
	
	/**
	 * The trailing "--" after the boundary marks the end of the multipart body.
	 */
	private void writeParamsEnd() throws IOException {
		log.info("paramsEnd");
		dataOutput.writeBytes("--" + boundary + "--" + "\r\n");
		dataOutput.writeBytes("\r\n");
	}
	
	@Override
	public void setRunning(boolean canRun) {
		log.info("setCanrun");
		running = canRun;
	}

	@Override
	public void run() {
		log.info("run");
		initInfo();
		log.info("run end");
		runStateMachine();
	}
}
