package com.im.imsdk.utils;

import java.util.Base64;

/**
 * Base64 in the standard alphabet. decode also takes the URL-safe alphabet and missing padding,
 * as the payload part of a JWT uses them.
 */
public class Base64Util {

    public static byte[] decode(String text) {
        String normalized = text.trim().replace('-', '+').replace('_', '/');
        while (normalized.length() % 4 != 0) {
            normalized += "=";
        }
        return Base64.getMimeDecoder().decode(normalized);
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
