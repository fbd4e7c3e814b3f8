/*
 * Downloads one TransferTask over HTTP into a ".temp" file in its save path, resuming from that
 * file's current length with a Range request, and renames it to the final name once enough bytes
 * are counted. run calls initInfo, which resets the shared TaskInfo and reads the resume offset,
 * then downloadFile, which opens the stream, writes from zero or from the offset, and checks the
 * counts. Most failures are recorded in TaskInfo as status 3 with a fail code rather than thrown.
 * setRunning(false) ends the copy loops and marks status 2.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务实现类
 */
public class DownTaskRunner extends TaskRunnable{

    Logger logger = new Logger(getClass().getName());
    /**
     * Kept from openInputStream so downloadFile can read the response code again.
     */
    private HttpURLConnection connection = null;
    /**
     * Set by initInfo; null until run starts, which setRunning checks.
     */
    private TaskInfo info;

    public DownTaskRunner(TransferTask task) {
        super(task);
       logger.debug("DownTaskrunner");
    }

    /**
     * 通过URL和开始位置打开输入流
     */
    private InputStream openInputStream(String urlStr,long startPos){
        InputStream inputStream = null;
        logger.debug("getInputStream urlStr position:" + urlStr + "-----" + startPos);
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asks for bytes from startPos onward, so the content length covers only the rest of
            // the file, unless the server ignores the range and sends the whole file.
            connection.setRequestProperty("Range", "bytes=" + startPos + "-");

            // Gives -1 when the length is unknown; the file size is then left as it was and the
            // download still proceeds.
            int contentLength = connection.getContentLength();
            // A 200 reply to a ranged request carries the whole file, so the counted bytes restart
            // at zero; downloadFile repeats this check to write from offset 0.
            if (startPos > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 服务器返回完整内容，从头下载
                info.setDownloadSize(0);
            }
            logger.debug("contentLength:" + info.getFileSize());
            // Total size is the body length plus bytes already held. For example, resuming at 4000
            // with a 6000-byte ranged body gives 10000, and a 10000-byte 200 reply after the reset
            // also gives 10000.
            if(contentLength > 0){
                info.setFileSize(contentLength + info.getDownloadSize());
            }else if(contentLength == 0){
                // 失败，内容为空
                info.setStatus(3);
                info.setFailCode(15);
                return null;
            }
            logger.debug("fileSize:" + info.getFileSize());
            // For HTTP error replies getInputStream throws an IOException, which lands in the
            // network branch below.
            int retCode = connection.getResponseCode();
            logger.debug("retCode:" + retCode);
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            logger.debug("getInputStream is error");
            e.printStackTrace();

            // 失败，网络错误
            info.setStatus(3);
            info.setFailCode(8);
            return null;
        }
        return inputStream;
    }

    /**
     * 向SD卡写文件，从指定位置开始下载
     */
    private void writeToSD(InputStream inputStream,String filePath,String fileName,long startPos) {

        logger.debug("writeToSD");
        // The mkdirs result is ignored; a missing directory shows up when the file cannot be
        // opened.
        createSDDir(filePath);
        // Offset zero rewrites the file through FileOutputStream; any other offset writes in place
        // from that position. The boolean results are dropped, and downloadFile judges by file
        // existence and byte counts.
        if (0L == startPos){
            writeFromZero(inputStream, filePath, fileName);
        }else {
            writeFromRandom(inputStream, filePath, fileName, startPos);
        }

    }

    /**
     * 从头开始写入文件
     */
    private boolean writeFromZero(InputStream inputStream,String filePath,String fileName) {
        logger.debug("writeToSDFromZero");
        File file;
        //创建于sdcard上的文件,路径+间隔符+文件名
        try {
            // Adds a separator unless the path ends with, or the name starts with, "/". For
            // example, "/sd/dl" and "a.temp" give "/sd/dl/a.temp". An empty path or name throws
            // here, which downloadFile's catch absorbs.
            if (!((filePath.charAt(filePath.length() - 1) == '/') || (fileName.charAt(0) == '/'))){
                filePath += "/" ;
            }
            // createNewFile keeps an existing file; the FileOutputStream below truncates it.
            file = createSDFile(filePath+fileName);
        } catch (IOException e) {
            logger.debug("creatSDFile  error");
            e.printStackTrace();

            // 失败，存储错误
            info.setStatus(3);
            info.setFailCode(10);
            return false;
        }

        OutputStream output;
        try {
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            logger.debug("new FileOutputStream(file) error");
            e.printStackTrace();

            info.setStatus(3);
            info.setFailCode(10);
            return false;
        }

        /*
         * 读取大文件
         */
        byte[] buffer = new byte[4 * 1024];
        int temp = 0;
        try {
            // The read happens before running is checked, so after a stop request the chunk just
            // read is dropped unwritten.
            while ((temp = inputStream.read(buffer)) != -1 && running) {
                output.write(buffer, 0, temp);
                info.setDownloadSize(info.getDownloadSize() + temp);
                // Resetting temp lets the catch tell the source. A failing read leaves temp at 0,
                // giving network code 8; a failing write leaves the chunk size in temp, giving
                // storage code 10.
                temp = 0;
            }
        } catch (IOException e) {
            logger.debug("download error");

            info.setStatus(3);
            // 读取失败为网络错误，写入失败为存储错误
            if(temp == 0){
                info.setFailCode(8);
            }else{
                info.setFailCode(10);
            }

            e.printStackTrace();
            return false;
        }

        /*
         * 关闭
         */
        try {
            output.flush();
        } catch (IOException e) {
            logger.debug("output.flush() error");
            e.printStackTrace();
            return false;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                logger.debug("output.close error");
                e.printStackTrace();
            }
        }

        return true;
    }

    // 初始化 TaskInfo
    private void initInfo(){
        logger.debug("initInfo");
        // setRunning(true) here clears any stop requested before run, and status 0 with code 100
        // replaces the previous outcome.
        info = task.getInfo();
        info.setStatus(0);
        info.setFailCode(100);
        setRunning(true);

        // The resume offset is the length of the ".temp" file left by an earlier run; for example,
        // a 4000-byte file makes run send bytes=4000-. With no such file the size already in
        // TaskInfo is kept.
        File file = new File(task.getSavePath(), task.getFileName() + ".temp");
        logger.debug("initInfo file.path:" + file.getAbsolutePath());
        if (file.exists()) {
            logger.debug("initInfo:file exists");
            logger.debug("initInfo file.exists file.length:" + file.length());
            task.getInfo().setDownloadSize(file.length());
        } else {
            logger.debug("initInfo:file exists");
        }
    }

    /**
     * 从指定位置开始下载
     */
    private boolean writeFromRandom(InputStream inputStream,String filePath,String fileName,long startPos){
        try {
            logger.debug("writeToSDFromRandom");
            RandomAccessFile randomAcessFile = null;
            try {
                // Joins the path and name as a File, inserting a separator when needed.
                randomAcessFile = new RandomAccessFile(new File(filePath, fileName), "rw");
            } catch (FileNotFoundException e) {
                e.printStackTrace();

                logger.debug("new RandomAccessFile(file, \"rw\") error");
                info.setStatus(3);
                info.setFailCode(10);
                return false;
            }
            try {
                // Writing starts at startPos, the temp file's length, so new bytes follow those
                // already kept.
                randomAcessFile.seek(startPos);
            } catch (IOException e) {
                logger.debug("randomFile.seek(position)  error");
                e.printStackTrace();

                info.setStatus(3);
                info.setFailCode(10);
                return false;
            }
            byte[] buffer = new byte[4 * 1024];

            int temp = 0;
            try {
                // Same temp-based split between network code 8 and storage code 10 as in
                // writeFromZero.
                while (((temp = inputStream.read(buffer)) != -1) && running) {
                    randomAcessFile.write(buffer, 0, temp);
                    info.setDownloadSize(info.getDownloadSize() + temp);
                    temp = 0;
                }
                try {
                    randomAcessFile.close();
                } catch (IOException e) {
                    logger.debug("randomFile.close()  error");
                    e.printStackTrace();

                    info.setStatus(3);
                    info.setFailCode(10);
                    return false;
                }
                return true;
            } catch (IOException e) {
                logger.debug("randomFile read and write error");

                info.setStatus(3);
                // 读取失败为网络错误，写入失败为存储错误
                if(temp == 0){
                    info.setFailCode(8);
                }else{
                    info.setFailCode(10);
                }
                e.printStackTrace();
                return false;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 下载
     */
    public int downloadFile(String urlStr, String filePath, String fileName,long startPos){
        logger.debug("downfile");
        try {
            InputStream inputStream = openInputStream(urlStr,startPos);
            if(null != inputStream){
                // Matches openInputStream's reset: a server that ignored the range has its full
                // body written from offset 0.
                if (startPos > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    startPos = 0;
                }
                // Returns the File for the path and name whether or not writing succeeded.
                File file = write2SDFromInput(filePath,fileName,inputStream,startPos);
                if(!file.exists()){
                    info.setStatus(3);
                    info.setFailCode(10);
                }else if(info.getFileSize() > 0 && (info.getFileSize() <= info.getDownloadSize())){
                    logger.debug("before rename resultFile path:" + file.getAbsolutePath());
                    File lastFile = new File(task.getSavePath(), task.getFileName());
                    // Moves the ".temp" file to the name without the suffix; a failed rename is a
                    // storage failure.
                    boolean result = file.renameTo(lastFile);
                    logger.debug("renameTo :" + result);
                    if (!result) {
                        info.setStatus(3);
                        info.setFailCode(10);
                        return 0;
                    }

                    // Files of priority 0 go through Tools.decryptMka after the rename.
                    if((task.getPriority() == 0) && result){
                        logger.debug("downfile before tools.decryptMka");
                        logger.debug("lastFile path:" + lastFile.getAbsolutePath());
                        Tools.decryptMka(lastFile.getAbsolutePath());
                        logger.debug("downfile after tools.decryptMka");
                    }
                    // 完成
                    info.setStatus(4);
                    info.setFailCode(100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 in every case; callers read the outcome from TaskInfo.
        return 0;
    }

    /**
     * 在SD卡上创建文件
     */
    public File createSDFile(String fileName) throws IOException {
        logger.debug("createSDFile");
        logger.debug("fileName:"+fileName);
        File file = new File(fileName);
        // The createNewFile result is ignored; an existing file is returned as is.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public File createSDDir(String dirName) {
        logger.debug("createSDDir");
        File dir = new File(dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * 将一个InputStream流中的数据写入SD卡
     */
    public File write2SDFromInput(String path, String fileName,
                                  InputStream input,long position) {
        logger.debug("write2SDFromInput");
        // A failure to close the input records network code 8.
        writeToSD(input,path,fileName,position);
        try{
            input.close();
        }catch(IOException e){
            logger.debug("input.close  error");
            e.printStackTrace();

            info.setStatus(3);
            info.setFailCode(8);
        }
        return new File(path, fileName);
    }

    @Override
    public void setRunning(boolean running){
        this.running = running;
        // Stopping marks status 2 only once initInfo has set info; the copy loops exit at their
        // next check.
        if(running){
            logger.debug("setCanRun true");
        }else{
            if(info != null){
                // 已停止
                info.setStatus(2);
                info.setFailCode(100);
            }
        }
    }

    @Override
    public void run() {
        try {
            // initInfo must come first, since it sets info and the resume offset that downloadFile
            // reads; the ".temp" name passed here is the one initInfo measures.
            initInfo();
            downloadFile(task.getUrl(),task.getSavePath(),task.getFileName() + ".temp",task.getInfo().getDownloadSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
