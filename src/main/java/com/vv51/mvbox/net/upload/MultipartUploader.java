/*
 * Posts a file as multipart/form-data over one chunked HTTP connection, starting from a byte
 * offset. postData opens and connects the connection, writes the text fields, the file part from
 * position onward and the closing boundary, then reads the reply and reports it once through the
 * ResponseListener. The response field doubles as status: empty while all is well, null once the
 * file cannot be opened, the reply cannot be read or the code is not 2xx. running, cleared by
 * pause, stops file bytes from being sent while reading goes on.
 */
package com.vv51.mvbox.net.upload;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 文件上传的具体实现。以 multipart/form-data 方式，从断点位置开始上传文件。
 * 
 * @ClassName: MultipartUploader
 */
public class MultipartUploader {
	// 日志记录
	Logger logger = new Logger(getClass().getName());

	private String uploadUrl;
	private String filePath = "";
	private File file = null;
	// 可选参数
	private Map<String, String> params = null;

	private URL baseUrl = null;
	/** upload URL. **/
	private URL url = null;
	private HttpURLConnection connection = null;
	/**
	 * Marks the part borders: every part starts with "--" plus this value, and the body ends with
	 * it followed by "--".
	 */
	private String boundary = "--------httppost123";

	private DataOutputStream output = null;
	private String fieldName = "file";

	// break point
	private long position = 0;

	private ResponseListener listener = null;

	// 需要记录服务器返回消息。
	private String response = "";

	public MultipartUploader(File file) {
		this.filePath = file.getAbsolutePath();
		this.file = file;
	}
	
	public MultipartUploader(File file,Map<String, String> params) {
		this(file);
		this.params = params;
	}

	/**
	 * encode params. </br>
	 * 
	 * @param value
	 * @throws UnsupportedEncodingException
	 */
	private String encodeValue(String value) throws UnsupportedEncodingException {
		String encoding = "UTF-8";
		// Form-encodes the value, so a space becomes "+" and non-ASCII characters become UTF-8
		// percent escapes.
		return URLEncoder.encode(value, encoding);
	}

	/**
	 * initConnection. </br>
	 * 
	 * @param baseUrl
	 * @return HttpURLConnection
	 * @throws IOException 
	 */
	private HttpURLConnection openConnection(URL baseUrl) throws IOException {
		logger.info("initConnection");
		HttpURLConnection connection = (HttpURLConnection) baseUrl
				.openConnection();
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestProperty("Charsert", "UTF-8");
		connection.setUseCaches(false);
		connection.setConnectTimeout(10000);
		connection.setRequestMethod("POST");
		// Chunked streaming sends the body in 4096-byte chunks without knowing its total size
		// first, so the file is not buffered whole in memory.
		connection.setChunkedStreamingMode(4096);
		connection.setRequestProperty("connection", "Keep-Alive");
		connection.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + boundary);
		return connection;
	}

	private void writeFileParams(File file) {
		logger.info("writeFileParams");
		try {
			// Part header for the file; the empty line written after it separates the headers from
			// the raw bytes.
			output.writeBytes("--" + boundary + "\r\n");
			output.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + fieldName + "\"; filename=\""
					+ file.getName() + "\"\r\n");
			output.writeBytes("Content-Type: application/octet-stream\r\n");
			output.writeBytes("\r\n");
		} catch (IOException e) {
			logger.info("writeFileParams exception");
			e.printStackTrace();
		}

		DataInputStream input = null;
		try {
			input = new DataInputStream(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// null tells postData to stop before the end boundary and report eUploadError.
			response = null;
			return;
		}

		int bytes;
		// 每次最多取１Ｋ．．
		byte[] bufferOut = new byte[1024];

		try {
			// Skips the bytes the server already holds, e.g. offset 2048 starts reading at byte
			// 2048.
			input.skip(position); // 跳过已上传的部分。
		} catch (IOException e) {
			logger.info("in.skip(m_iPosition) exception");
			e.printStackTrace();
		}

		try {
			while ((bytes = input.read(bufferOut)) != -1) {
				// 暂停后只读取，不再发送数据。
				if (running) {

					output.write(bufferOut, 0, bytes);

					// Advanced per chunk: from 2048, full 1024-byte reads give 3072, 4096 and so
					// on, each passed to onProgress as an absolute offset.
					setPosition(position + bytes);

					if (this.listener != null) {
						this.listener.onProgress("", position);
					}
				}
			}
		} catch (IOException e) {
			logger.info("in.skip(m_iPosition) exception");
			e.printStackTrace();
		}

		try {
			input.close();
		} catch (IOException e) {
			logger.info("in.close() exception");
			e.printStackTrace();
		}
		// The CRLF ending the file part is written only when no pause happened during the loop.
		if (running) {
			try {
				output.writeBytes("\r\n"); // trailing line ending,CRLF.
			} catch (IOException e) {
				logger.info("m_dataOutput.writeBytes('\r\n') exception");
				e.printStackTrace();
			}
		}

	}

	/**
	 * write text params to the server . 将一个或多个text 参数Param填充到文件数据流。
	 **/
	private void writeTextParams(Map<String, String> params) throws IOException {
		logger.info("writeTextParams");

		// Each entry becomes its own part: boundary line, name header, blank line and the encoded
		// value, e.g. key size with value 5000 gives a part whose body is 5000.
		for (String key : params.keySet()) {
			String value = this.params.get(key);
			output.writeBytes("--" + boundary + "\r\n");
			output.writeBytes("Content-Disposition: form-data; name=" + "\""
					+ key + "\"\r\n");
			output.writeBytes("\r\n");
			output.writeBytes(encodeValue(value) + "\r\n");
		}

	}

	/**
	 * just a tool method for converting InputStream to byte[].
	 * 
	 * @throws IOException
	 */
	public static byte[] readBytes(InputStream input) throws IOException {
		// Reads to end of stream in 1024-byte steps, then closes both the buffer and the given
		// stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		// 一次性读完。
		while ((len = input.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		byte[] bytes = baos.toByteArray();
		baos.close();
		input.close();

		return bytes;
	}

	// read InputStream to string.
	public static String readString(InputStream input) throws IOException {
		// Decodes with the platform default charset.
		return new String(readBytes(input));
	}

	/**
	 * 写入结束分隔符。
	 * 
	 * @throws IOException
	 **/
	private void writeParamsEnd() throws IOException {
		logger.info("paramsEnd");
		output.writeBytes("--" + boundary + "--\r\n");
		output.writeBytes("\r\n");
	}

	// 是否正在上传。
	private boolean running;

	public void pause() {
		logger.info("pause");
		// Only stops sending file bytes; postData still closes the body and reads the reply.
		running = false;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public void postData(String uploadUrl, ResponseListener listener) {
		logger.info("postData");
		// Turned on for each post so an earlier pause does not block sending; response is reset to
		// the empty no-failure state.
		running = true;
		this.listener = listener;
		this.uploadUrl = uploadUrl;
		response = "";

		// Each setup step that fails reports eUploadError with a null body and returns; once a
		// connection exists it is disconnected first.
		try {
			url = new URL(uploadUrl);
		} catch (MalformedURLException e) {
			logger.info("url 有问题");
			e.printStackTrace();
			this.listener.onReponse(NetStatus.eUploadError, uploadUrl, null);
			return;
		}
		try {
			connection = openConnection(url);
		} catch (IOException e) {
			logger.info("initConnection 有问题");
			e.printStackTrace();
			this.listener.onReponse(NetStatus.eUploadError, uploadUrl, null);
			return;
		}

		try {
			connection.connect();
		} catch (IOException e) {
			logger.info("m_conn.connect() 有问题");
			e.printStackTrace();
			connection.disconnect();
			this.listener.onReponse(NetStatus.eUploadError, uploadUrl, null);
			return;
		}

		OutputStream output = null;

		// 设置out流 ，中间用 DataOutputStream。
		try {
			output = connection.getOutputStream();
		} catch (IOException e) {
			logger.info("m_conn.getOutputStream() exception");
			e.printStackTrace();
			connection.disconnect();
			this.listener.onReponse(NetStatus.eUploadError, uploadUrl, null);
			return;
		}
		this.output = new DataOutputStream(output);

		// write params and file.
		try {
			// 写入参数。 拼装成 流文件。
			writeTextParams(params);
		} catch (IOException e) {
			logger.info("writeTextParams exception");
			e.printStackTrace();
		}

		try {
			writeFileParams(file);
		} catch (Exception e) {
			logger.info("writeFileParams(m_file) exception");
			e.printStackTrace();
		}
		// A file that cannot be read is not posted without its content.
		if (response == null) {
			connection.disconnect();
			this.listener.onReponse(NetStatus.eUploadError, uploadUrl, null);
			return;
		}

		try {
			writeParamsEnd();
		} catch (IOException e) {
			logger.info("paramsEnd() exception");
			e.printStackTrace();
		}

		InputStream input;
		try {
			// Reading the reply completes the request; an I/O error here marks the post as failed.
			input = connection.getInputStream();
			response = readString(input);
		} catch (IOException e) {
			logger.info("m_conn.getInputStream() exception");
			e.printStackTrace();
			response = null;
		}
		
		int responseCode = 0;
		try {
			// If the code cannot be read it stays 0 and counts as a failure below.
			responseCode = connection.getResponseCode();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		logger.info("responseCode:" + responseCode);
		// Only 2xx counts as success, e.g. 200 keeps the body while 404 or 500 turns it into null.
		if (responseCode < 200 || responseCode >= 300) {
			response = null;
		}
		
		//文件传输完毕开始 清理中间环节。
		try {
			this.output.flush();
		} catch (IOException e) {
			logger.info("m_dataOutput.flush() exception");
			e.printStackTrace();
		}
		
		try {
			this.output.close();
		} catch (IOException e) {
			logger.info("m_dataOutput.close() exception");
			e.printStackTrace();
		}
		
		// The listener then gets eSuccessful with the reply text, or eUploadError with null.
		connection.disconnect();

		//提供信息给主调模块。
		this.listener.onReponse(response != null ? NetStatus.eSuccessful
				: NetStatus.eUploadError, uploadUrl, response);
	}

	public boolean isRunning() {
		return this.running;
	}
}
