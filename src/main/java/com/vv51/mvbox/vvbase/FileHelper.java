/*
 * Static helpers for local files: copying a locked file's contents, zipping files, reading and
 * writing text and streams, loading properties, and taking and releasing whole-file locks.
 * lockFile and tryLockFile return a FileLock whose channel stays open until unlockFile releases
 * the lock and closes that channel, and copyLockFile reads through that same channel. I/O failures
 * inside the methods are caught and printed, then reported as false, null or the text read so far,
 * instead of being thrown.
 */
package com.vv51.mvbox.vvbase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileHelper
{
    /**
     * Copies the locked file to dstPath in 4096-byte chunks, replacing any existing content there,
     * and reads and writes each chunk at the same offset. Returns true once a read yields no
     * bytes, and false for a null or released lock, a short write or any exception. Example: 10000
     * bytes go as 4096, 4096 and 1808 at offsets 0, 4096 and 8192, then the read at 10000 returns
     * -1 and the method returns true.
     */
    public static boolean copyLockFile(FileLock fileLock, String dstPath)
    {
        if (fileLock == null || !fileLock.isValid()) {
            return false;
        }

        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(4096);
            int dwReadOffset = 0;
            while (true) {
                int dwRead = fileLock.channel().read(byteBuffer, dwReadOffset);
                if (dwRead <= 0) return true;
                ((Buffer)byteBuffer).position(0);
                ((Buffer)byteBuffer).limit(dwRead);
                // The position 0 and limit dwRead set just above make the write send exactly the
                // bytes just read.
                int dwWrote = out.getChannel().write(byteBuffer, dwReadOffset);
                if (dwRead != dwWrote) break;
                ((Buffer)byteBuffer).position(0);
                ((Buffer)byteBuffer).limit(4096);
                // The buffer was reset to its full capacity above so the next read can fill it,
                // and the offset moves on by the bytes written.
                dwReadOffset += dwWrote;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each file becomes one entry named by its bare file name, so directory parts are lost. Two
     * paths with the same file name make putNextEntry throw, which gives false. A null or empty
     * list returns false without creating the archive.
     */
    public static boolean createZip(String zipPath, List<String> files, boolean cleanFile) {
        boolean result = true;
        if (files == null || files.size() < 1) return false;
        FileInputStream inStream = null;
        ZipOutputStream zipStream = null;
        try {
            zipStream = new ZipOutputStream(new FileOutputStream(zipPath));
            for (String filePath : files) {
                File file = new File(filePath);
                inStream = new FileInputStream(file);
                zipStream.putNextEntry(new ZipEntry(file.getName()));
                byte[] buff = new byte[1204];
                int len;
                while ((len = inStream.read(buff)) > 0) zipStream.write(buff, 0, len);
                zipStream.closeEntry();
                inStream.close();
            }
        } catch (FileNotFoundException e) {
            result =false;
            e.printStackTrace();
        }catch (IOException e1){
            result =false;
            e1.printStackTrace();
        }finally {
            try {
                // Runs after both success and failure: an entry left open by an exception is
                // closed, the last input stream is closed, and the archive is flushed and
                // finished.
                if (zipStream != null) zipStream.closeEntry();
                if (inStream != null) inStream.close();
                if (zipStream != null) {
                    zipStream.flush();
                    zipStream.close();
                }
                // source files are only removed when zipping did not fail
                if (cleanFile && result) {
                    for (String filePath : files) {
                        File file = new File(filePath);
                        file.delete();
                    }
                }

            }catch (IOException e){
                e.printStackTrace();
                // A failure while closing skips the deletion loop and turns the result into false.
                result = false;
            }
        }
        return result;
    }

    /**
     * Closes whatever was opened before a lock attempt failed, and ignores null.
     */
    private static void closeQuietly(java.io.Closeable closeable)
    {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result of delete is ignored, so a missing file raises no error.
     */
    public static void deleteFile(String path)
    {
        new File(path).delete();
    }

    public static boolean isPathFileExist(String path)
    {
        if (path == null) return false;
        return new File(path).exists();
    }

    /**
     * Returns null when the file is missing or cannot be loaded. An existing empty file yields an
     * empty Properties, so callers can tell the two cases apart.
     */
    public static Properties loadProperties(String path)
    {
        Properties props = null;

        File file = new File(path);

        if (file.exists()) {
            try (FileInputStream fileInStream = new FileInputStream(file)) {
                props = new Properties();
                props.load(fileInStream);
            } catch (Exception e) {
                e.printStackTrace();
                props = null;
            }
        }

        return props;
    }

    /**
     * Blocks until an exclusive lock on the whole file is granted, and mode rw creates a missing
     * file. On failure the channel is closed and null is returned. On success the channel stays
     * open for unlockFile.
     */
    public static FileLock lockFile(String path)
    {
        FileLock lock = null;
        File file = new File(path);
        java.nio.channels.FileChannel fileChannel = null;
        try {
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            lock = fileChannel.lock();
            if (!lock.isValid()) {
                lock = null;
            }
            return lock;
        } catch (Exception e) {
            e.printStackTrace();
            lock = null;
            closeQuietly(fileChannel);
        }
        return lock;
    }

    /**
     * Joins the lines with \r\n whatever line endings the file used, then trims, which drops the
     * last separator and any outer whitespace. For example, lines "a" and "b" become "a\r\nb". A
     * missing file gives an empty string.
     */
    public static String readFromFile(String path) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            BufferedReader bru=new BufferedReader(new FileReader(path));
            String s=bru.readLine();
            while(s!=null){
                stringBuffer.append(s + "\r\n");
                s = bru.readLine();
            }
            bru.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString().trim();
    }

    /**
     * Returns null at once for a missing file or when the lock cannot be taken, without waiting.
     * The FileOutputStream is opened in append mode, so existing content is kept.
     */
    public static FileLock tryLockFile(String path)
    {
        FileLock lock = null;
        File file = new File(path);
        if (file.exists()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file, true);
                java.nio.channels.FileChannel fileChannel = fos.getChannel();
                // When another program holds a lock, tryLock returns null, the isValid call
                // throws, and the catch closes the stream and returns null. A lock already held in
                // this process makes tryLock throw instead, with the same result. On success the
                // stream stays open for unlockFile.
                lock = fileChannel.tryLock();
                if (!lock.isValid()) {
                    lock = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                lock = null;
                closeQuietly(fos);
            }
        }
        return lock;
    }

    /**
     * Releases the lock before closing its channel. A null or already-invalid lock is skipped, so
     * this call does not close its channel.
     */
    public static void unlockFile(FileLock fileLock)
    {
        if (fileLock != null && fileLock.isValid()) {
            try {
                fileLock.release();
                fileLock.channel().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies until read returns 0 or -1, and leaves the input stream open for the caller. With
     * append false the target is truncated first.
     */
    public static boolean write2File(String dstPath, InputStream inputStream, boolean append)
    {
        try (FileOutputStream fileOutStream = new FileOutputStream(dstPath, append)) {
            byte[] bypData = new byte[4096];
            while (true) {
                int dwRead = inputStream.read(bypData);
                if (dwRead <= 0) break;
                fileOutStream.write(bypData, 0, dwRead);
            }
            fileOutStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the same loop for characters, which FileWriter writes in the default character
     * encoding. The reader is not closed here.
     */
    public static boolean write2File(String dstPath, Reader reader, boolean append)
    {
        FileWriter writer = null;
        try {
            writer = new FileWriter(dstPath, append);
            char[] bypData = new char[4096];
            while (true) {
                int dwRead = reader.read(bypData);
                if (dwRead <= 0) break;
                writer.write(bypData, 0, dwRead);
            }
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * A null content makes write throw, and the method returns false. By then the file has already
     * been opened and, without append, emptied.
     */
    public static boolean write2File(String dstPath, String content, boolean append)
    {
        FileWriter writer = null;
        try {
            writer = new FileWriter(dstPath, append);
            writer.write(content);
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
