/*
 * Buffers formatted log records in memory and appends them to a file in batches. log formats each
 * record with a level letter, clock time and a tag padded to 50 characters, queues it, and calls
 * flush once 100 or more are waiting; flush can also be called directly. The queue is guarded by
 * its own monitor and file writing by lock, so callers adding records wait only for the queue,
 * while one batch at a time is written.
 */
package com.vv51.mvbox.videorecorder.log;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

public class FileLogger {
    private String filePath = "";
    private Queue<String> pending = new LinkedList<String>();
    private Object lock = new Object();

    /**
     * Maps priorities 1 to 5 to V, D, I, W and E; anything else, such as 6, becomes U.
     */
    private String levelToString(int level) {
        String ret;
        switch (level) {
            case 1:
                ret = "V";
                break;
            case 2:
                ret = "D";
                break;
            case 3:
                ret = "I";
                break;
            case 4:
                ret = "W";
                break;
            case 5:
                ret = "E";
                break;
            default:
                ret = "U";
                break;
        }
        return ret;
    }

    /**
     * Fixes the tag at 50 characters: a 60-character tag keeps only its last 50, and a
     * 46-character tag gets 4 leading spaces, so tags line up right-aligned.
     */
    private String padTag(String tag) {
        String blank = "";
        int length = tag.length();
        int tagLen = 50;

        if (length > tagLen) {
            blank = tag.substring(length - tagLen, length);
        } else {
            int delta = tagLen - length;
            StringBuilder sb = new StringBuilder(tagLen);
            for (int i = 0; i < delta; i ++) {
                sb.append(' ');
            }
            sb.append(tag);
            blank = sb.toString();
        }
        return blank;
    }

    public void flush() {
        // The queue is copied and emptied under its monitor, so records logged during the write go
        // into the next batch.
        Queue<String> tmp = new LinkedList<String>();
        synchronized (pending) {
            tmp.addAll(pending);
            pending.clear();
        }

        if (tmp.isEmpty()) {
            return;
        }

        synchronized (lock) {
            FileWriter writer = null;
            FileLock fileLock = null;
            try {
                // Opens in append mode; I/O errors are swallowed, and records taken for this batch
                // are not put back in the queue.
                writer = new FileWriter(filePath, true);
                for (String str : tmp) {
                    writer.write(str);
                }
                writer.flush();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fileLock != null) {
                    try {
                        fileLock.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void log(int level, String tag, String msg) {
        // Levels below 1 are dropped; levels above 5 are still written, with the letter U.
        if (level < 1) {
            return;
        }

        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; hh
        // is the 12-hour clock with no AM/PM marker, so 01:00 and 13:00 print alike.
        SimpleDateFormat time = new SimpleDateFormat("hh:mm:ss:SSS");
        // Example: level 3 at 14:05:09.007 gives I 02:05:09:007, then the padded tag and the
        // message, ended by CRLF.
        String record = String.format(
                "%s %s %s %s\r\n",
                levelToString(level),
                time.format(new Date()).toString(),
                padTag(tag),
                msg
        );
        synchronized (pending) {
            pending.add(record);
        }

        // Reaching 100 queued records triggers a flush on the calling thread.
        if (pending.size() >= 100) {
            flush();
        }
    }
}
