package shadows;

import android.util.Base64;

import com.vv51.mvbox.Tools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the LinkTools native library under Robolectric. Its lyrics reader (nativeParse)
 * reads the lyrics file at the given path and answers its bytes Base64 encoded, with one byte
 * added that names the charset (0xFF UTF-8, 0 GBK), as the app's decoders read it; null when the
 * file can't be read. Its HTTP client makes the real
 * request with HttpURLConnection and answers through Tools.onHttpCallBack as the library does,
 * with the body Base64 encoded; a picture answer (image/...) is saved to a file in the app's cache,
 * and its path is the body. The code handed back is the HTTP status, or the ordinal of
 * ResultCode.ERR_CONNECT / ERR_CONNECT_TIMEOUT_CONTINUE when no answer came. A "what" of 0 answers
 * before the call returns; any other value answers from a thread of its own.
 */
@Implements(Tools.class)
public class ShadowTools {
    private static final int ERR_CONNECT = 5;
    private static final int ERR_CONNECT_TIMEOUT_CONTINUE = 8;

    private static int timeout = 30000;
    private static String userAgent = null;
    private static String xcid = null;

    @RealObject
    private Tools realTools;

    @Implementation
    protected static void setNativeTimeOut(int time) {
        timeout = time;
    }

    @Implementation
    protected static void setNativeUserAgent(String agent) {
        userAgent = agent;
    }

    @Implementation
    protected static void setNativeXcid(String cid) {
        xcid = cid;
    }

    @Implementation
    protected String nativeParse(String path) {
        byte[] text;
        try {
            text = readAll(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
        boolean utf8 = true;
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(text));
        } catch (CharacterCodingException e) {
            utf8 = false;
        }
        byte[] answer = Arrays.copyOf(text, text.length + 1);
        answer[text.length] = (byte) (utf8 ? -1 : 0);
        return Base64.encodeToString(answer, Base64.NO_WRAP);
    }

    /**
     * Sends postData as a form POST, or GETs the url when it is empty. header holds extra
     * "Name: value" lines ended by CRLF.
     */
    @Implementation
    protected void nativeHttpSend(String header, String postData, String url, int what) {
        byte[] body = postData == null || postData.isEmpty() ? null : postData.getBytes();
        send(header, url, body, "application/x-www-form-urlencoded", what);
    }

    /**
     * POSTs the file at filePath as the body; the url carries the parameters in its query.
     */
    @Implementation
    protected void nativeHttpSendFile(String header, String filePath, String url, int what) {
        byte[] body;
        try {
            body = readAll(new FileInputStream(filePath));
        } catch (IOException e) {
            answer(ERR_CONNECT, new byte[0]);
            return;
        }
        send(header, url, body, "application/octet-stream", what);
    }

    private void send(final String header, final String url, final byte[] body, final String type, int what) {
        if (what == 0) {
            request(header, url, body, type);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    request(header, url, body, type);
                }
            }, "ShadowTools").start();
        }
    }

    private void request(String header, String url, byte[] body, String type) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (xcid != null) {
                connection.setRequestProperty("X-CID", xcid);
            }
            if (header != null) {
                for (String line : header.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", type);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] answer = in == null ? new byte[0] : readAll(in);
            String answerType = connection.getContentType();
            answer(code, answerType != null && answerType.startsWith("image/") ? saved(answer) : answer);
        } catch (SocketTimeoutException e) {
            answer(ERR_CONNECT_TIMEOUT_CONTINUE, new byte[0]);
        } catch (IOException e) {
            answer(ERR_CONNECT, new byte[0]);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A picture answer is handed over as the path of the file it is saved to, in the app's cache. */
    private static byte[] saved(byte[] picture) throws IOException {
        File file = File.createTempFile("answer", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), picture);
        return file.getPath().getBytes(StandardCharsets.UTF_8);
    }

    private void answer(int code, byte[] body) {
        realTools.onHttpCallBack(code, Base64.encodeToString(body, Base64.NO_WRAP));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
