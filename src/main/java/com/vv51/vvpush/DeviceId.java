/*
 * Keeps one device identifier per process in a static field. initDeviceId loads it from a file
 * named after the prefix, or builds prefix + ":" + a hash of a random UUID and saves it.
 * getDeviceId returns null until initDeviceId has run. The file holds an 8-byte big-endian
 * checksum of the id, then the id's bytes. A load only succeeds when the stored checksum matches
 * the one recomputed from the bytes that were read.
 */
package com.vv51.vvpush;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

public class DeviceId {

    private static String deviceId = null;
    private static String prefix = null;

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Writes the layout loadDeviceId expects: the checksum from StringUtil.checksum as 8
     * big-endian bytes, followed by deviceId.getBytes() in the platform default charset.
     */
    private static void saveDeviceId(Context context) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.putLong(StringUtil.checksum(deviceId));
        byteBuffer.flip();
        byte[] deviceIdData = deviceId.getBytes();


        String path = StoragePaths.getAppFilePath(context, "/ID", prefix + ".x");
        File file = new File(path);


        FileOutputStream fileOutputStream = null;
        try {
            // An existing file is overwritten; a path that is not a plain file is skipped.
            if (!file.createNewFile() && !file.isFile()) {
                return;
            }

            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteBuffer.array());
            fileOutputStream.write(deviceIdData);
            fileOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when an id was already in memory or was loaded from the file, and false when a
     * new one had to be generated. Once deviceId is set, a later prefix argument is ignored.
     */
    public static boolean initDeviceId(Context context, String prefix) {


        boolean hasCache = true;

        if (deviceId == null) {
            DeviceId.prefix = prefix;
            deviceId = loadDeviceId(context);
            if (deviceId == null) {
                deviceId = prefix + ":" + generateDeviceId(context);
                saveDeviceId(context);
                hasCache = false;
            }
        }
        return hasCache;
    }

    private static String loadDeviceId(Context context) {
        String cachId = null;

        String path = StoragePaths.getAppFilePath(context, "/ID", prefix + ".x");
        if (path == null) {
            return cachId;
        }
        File file = new File(path);
        if (!file.exists()) {
            return cachId;
        }
        if (!file.isFile()) {
            return cachId;
        }
        // Files over 1024 bytes or under 40 bytes (the 8-byte checksum plus at least 32 id bytes)
        // are rejected. For example, a 39-byte file yields null.
        if (file.length() > 1024) {
            return cachId;
        }
        if (file.length() < 8 + 32) {
            return cachId;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            byte[] buffer = new byte[8];
            byte[] deviceIdData = new byte[(int) file.length() - 8];
            // A short read makes the sum differ from the file length, so cachId stays null and a
            // new id gets generated.
            if (inputStream.read(buffer) + inputStream.read(deviceIdData) == file.length()) {
                cachId = new String(deviceIdData);

                ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                byteBuffer.put(buffer);
                byteBuffer.flip();
                long expectChecksum = StringUtil.checksum(cachId);
                long actualChecksum = byteBuffer.getLong();


                // On a mismatch the cached id is dropped, and the caller then replaces the file
                // with a fresh id.
                if (expectChecksum != actualChecksum) {
                    cachId = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachId;
    }

    private static String generateDeviceId(Context context) {
        // The UUID is random, so each generation yields a new id. It persists only through the
        // saved file.
        String uuid = UUID.randomUUID().toString();
        return StringUtil.hash(uuid);
    }
}
