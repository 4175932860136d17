/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.ralnoria.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @description: MD5（32 位小写十六进制）
 */
public class MD5Util {

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x restores the leading zeros
            // BigInteger drops, so a digest starting with byte 0x0a still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this is not expected
            // to happen.
            throw new IllegalStateException(e);
        }
    }
}
