package com.lanvitec.core;

/**
 * Decoding helpers of the editor.
 */
public class ImageUtils {

    /** The power of two not above the wanted reduction (decoders round to powers of two); at least 1. */
    public static int calculateInSampleSize(int rawSampleSize) {
        int size = 1;
        while (rawSampleSize > 1) {
            size <<= 1;
            rawSampleSize >>= 1;
        }
        return size;
    }
}
