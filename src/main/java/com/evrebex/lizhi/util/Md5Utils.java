/*
 * Computes hash digests and renders them as uppercase hexadecimal: a file streamed through MD5, or
 * a string or byte array through MD5 or SHA-256. Every public method returns null rather than
 * throwing when the digest cannot be computed. All paths end in toHex, which finishes the digest.
 */
package com.evrebex.lizhi.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Utils {
    private static final String MD5_ALGORITHM = "MD5";
    private static final String SHA256_ALGORITHM = "SHA-256";

    private static final int ONE = 1;
    private static final int BUFFER_SIZE = 1024;
    private static final int HEX_RADIX = 16;

    /**
     * Returns null when the path is not a regular file or any read fails; the file is read in
     * 1024-byte chunks, so large files need not fit in memory.
     */
    public static String fileMd5(File file) {
        String md5 = null;
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[BUFFER_SIZE];
            int len;
            try {
                digest = MessageDigest.getInstance(MD5_ALGORITHM);
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return md5;
            }
            md5 = toHex(digest);
        }
        return md5;
    }

    public static String md5(String str) {
        return digestString(str, MD5_ALGORITHM);
    }

    public static String md5OfBytes(byte[] bytes) {
        return digestBytes(bytes, MD5_ALGORITHM);
    }

    public static String sha256(String str) {
        return digestString(str, SHA256_ALGORITHM);
    }

    public static String sha256OfBytes(byte[] bytes) {
        return digestBytes(bytes, SHA256_ALGORITHM);
    }

    public static String digestString(String str, String algorithm) {
        // getBytes() uses the platform default charset, so the same text can hash differently
        // where that charset differs.
        byte[] bytes = str.getBytes();
        return digestBytes(bytes, algorithm);
    }

    public static String digestBytes(byte[] bytes, String algorithm) {
        MessageDigest digest = null;
        String ret = null;
        try {
            digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            ret = toHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static String toHex(MessageDigest digest) {
        final char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        byte[] bytes = digest.digest();
        char cc[] = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // b is sign-extended to an int, but masking after the unsigned shift keeps only the
            // high nibble: byte 0xAB gives 0xA and then 0xB, producing "AB". A 16-byte MD5 yields
            // 32 characters and a 32-byte SHA-256 yields 64.
            cc[2 * i] = hexDigits[b >>> 4 & 0xf];
            cc[2 * i + 1] = hexDigits[b & 0xf];
        }
        return new String(cc);
    }
}
