/*
 * digest hashes a string's UTF-8 bytes with the named algorithm and returns lower-case hex. encode
 * and hash choose MD5 and SHA-1, and checksum gives a CRC32.
 */
package com.vv51.vvpush;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * Hashes for the device id and the login credential.
 */
public class StringUtil {

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask makes each byte 0 to 255, so byte -1 prints as ff; each byte becomes
                // two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // A missing algorithm or charset surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex MD5, as the login packet carries it.
     */
    public static String encode(String text) {
        return digest("MD5", text);
    }

    /**
     * Lower-case hex SHA-1, 40 characters.
     */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    public static long checksum(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes());
        // CRC32 fills only the low 32 bits, so the result is 0 to 4294967295.
        return crc.getValue();
    }
}
