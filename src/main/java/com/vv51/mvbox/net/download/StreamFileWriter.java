/*
 * Writes input streams to files. Static helpers copy a whole stream into one file, while an
 * instance saves a download under a path prefix, either from the start or resuming at a byte
 * offset. write2SdFromInput drives the instance path: writeToSd creates the directory and picks
 * the fresh or resumed writer, then the input is closed and the listener receives the file with a
 * status. Chunks are written only while canDownload is true, and it starts false, so
 * setCanDownload(true) must come first; downloadedBytes accumulates and feeds onProgress.
 */
package com.vv51.mvbox.net.download;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class StreamFileWriter {

    static Logger log = new Logger("FileUtils");

    private ResponseListener downloadListener;

    /**
     * Prefix joined before every path; nothing in this class assigns it after the empty default.
     */
    private String savePath = "";

    /**
     * Running total of bytes written, never reset by this class, so progress continues from
     * whatever value is set before a resumed write.
     */
    private long downloadedBytes = 0;

    /**
     * volatile so another thread can stop a write in progress; starting false makes a write stop
     * at its first chunk.
     */
    private volatile boolean canDownload = false;

    private DownloadResult downloadResult = null;

    /**
     * Returns eError when the file can't be created or opened, on a read or write failure, or when
     * canDownload is false. A copy that reaches end of stream returns null, which
     * write2SdFromInput counts as completed.
     */
    private DownloadResult writeToSdFromZero(InputStream input, String savePath, String fileName) {

        log.info("writeToSDFromZero");

        DownloadResult result = null;

        File file;
        try {
            file = createSdFile(savePath + fileName);
        } catch (IOException e1) {
            log.info("creatSDFile  error");
            e1.printStackTrace();
            return DownloadResult.eError;
        }

        OutputStream output;
        try {
            output = new FileOutputStream(file);

        } catch (FileNotFoundException e) {
            log.info("new FileOutputStream(file) error");
            e.printStackTrace();
            return DownloadResult.eError;
        }
        byte buffer[] = new byte[4 * 1024];

        int len;
        try {

            while ((len = input.read(buffer)) != -1) {
                // Once canDownload is false reading stops and the short file is reported as an
                // error.
                if (canDownload) {
                    output.write(buffer, 0, len);
                    setDownloadedBytes(getDownloadedBytes() + len);
                    if (downloadListener != null)
                        downloadListener.onProgress("", getDownloadedBytes());
                } else {
                    result = DownloadResult.eError;
                    break;
                }
            }

        } catch (IOException e) {
            log.info("download error");
            result = DownloadResult.eError;
            e.printStackTrace();
        }
        // Flushing and closing happen on every outcome that gets this far, including a stopped or
        // failed copy.
        try {
            output.flush();
        } catch (IOException e) {
            log.info("output.flush() error");
            e.printStackTrace();
        }

        try {
            output.close();
        } catch (Exception e) {
            log.info("output.close error");
            e.printStackTrace();
        }


        return result;

    }


    private DownloadResult writeToSd(InputStream input, String savePath,
                                     String fileName, long start) {

        log.info("writeToSD");

        createSdDir(savePath);
        DownloadResult result = DownloadResult.eError;
        // An offset of 0 creates or truncates the file; any other offset writes into the existing
        // file from that position.
        if (0 == start) {
            result = writeToSdFromZero(input, savePath, fileName);
        } else {
            result = writeToSdFromRandom(input, savePath, fileName, start);
        }
        return result;
    }

    /**
     * Returns false when the file is absent, otherwise the result of delete; synchronized on the
     * class, so calls run one at a time.
     */
    public static synchronized boolean deleteFile(File file) {
        if (file.exists()) { // 判断文件是否存在
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Copies the whole stream in 128 KiB chunks and returns true only if every read and write
     * succeeded; on failure the partial file is deleted. The input stream is left open for the
     * caller.
     */
    public static boolean writeStreamToFile(InputStream input, File file) {
        FileOutputStream output = null;
        boolean ret = false;
        try {
            output = new FileOutputStream(file);
            byte buffer[] = new byte[32 * 1024*4];

            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            ret = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (output != null)
                try {
                    output.flush();
                    output.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (!ret)
                file.delete();
        }

        return ret;
    }

    public static boolean fileExists(String filePath, String fileName) {
        return new File(filePath + fileName).exists();
    }

    private DownloadResult writeToSdFromRandom(InputStream input,
                                               String savePath, String fileName, long start) {

        log.info("writeToSDFromRandom");

        RandomAccessFile randomFile = null;
        DownloadResult result = DownloadResult.eError;
        try {

            randomFile = new RandomAccessFile(this.savePath + savePath
                    + fileName, "rw");
            randomFile.seek(start);
            byte buffer[] = new byte[4 * 1024];
            int len;

            while ((len = input.read(buffer)) != -1) {
                if (canDownload) {
                    randomFile.write(buffer, 0, len);
                    setDownloadedBytes(getDownloadedBytes() + len);
                    if (downloadListener != null)
                        downloadListener.onProgress("", getDownloadedBytes());
                } else {
                    break;
                }
            }
            // eCompleted only when the loop ended at end of stream; a break on canDownload false
            // leaves len at the last chunk size, which gives eError.
            result = len == -1 ? DownloadResult.eCompleted : DownloadResult.eError;
        } catch (FileNotFoundException e) {
            log.info("new RandomAccessFile(file, \"rw\") error");
            e.printStackTrace();
        } catch (IOException e) {
            log.info("randomFile.seek(position)  error");
            log.info("randomFile read and write error");
            result = DownloadResult.eError;
            e.printStackTrace();
            e.printStackTrace();
        }
        try {
            if (randomFile != null)
                randomFile.close();
        } catch (IOException e) {
            log.info("randomFile.close()  error");
            e.printStackTrace();
        }
        return result;
    }

    public void setDownloadListener(ResponseListener downloadListener) {
        log.info("setDownloadListener");
        this.downloadListener = downloadListener;
    }

    public void setCanDownload(boolean canDownload) {
        log.info("setCanDownload");
        this.canDownload = canDownload;
    }

    public boolean isCanDownload() {
        log.info("isCanDownload");
        return canDownload;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public File createSdFile(String fileName) throws IOException {
        log.info("createSDFile");

        log.info("fileName:" + fileName);

        File file = new File(savePath + fileName);
        // createNewFile returns false for an existing file and that result is ignored; the
        // existing file is then overwritten by the caller's stream.
        file.createNewFile();
        return file;
    }

    public File createSdDir(String dirName) {
        log.info("createSDDir dirName:" + dirName);

        File file = new File(savePath + dirName);
        file.mkdirs();
        return file;
    }

    /**
     * A listener must be set through setDownloadListener first, since the result is delivered to
     * it on every call. The returned File is built from the path even when writing failed.
     */
    public File write2SdFromInput(String filePath, String fileName,
                                  InputStream input, long start) {
        log.info("write2SDFromInput");
        File file = null;
        downloadResult = writeToSd(input, filePath, fileName, start);
        try {
            input.close();
        } catch (IOException e) {
            log.info("input.close  error");
            e.printStackTrace();
        }

        // Anything but eError, including the null returned by a completed fresh write, becomes
        // eCompleted.
        downloadResult = downloadResult == DownloadResult.eError ? downloadResult :
                DownloadResult.eCompleted;

        file = new File(savePath + filePath + fileName);

        downloadListener.onGetFileReponse(downloadResult ==
                DownloadResult.eCompleted ? NetStatus.eSuccessful : NetStatus.eDownloadError, null, file);
        return file;
    }

}
