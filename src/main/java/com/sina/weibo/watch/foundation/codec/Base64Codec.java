/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, both working
 * on byte arrays. Encoding maps every 3 input bytes to 4 alphabet characters. Decoding pulls 6
 * bits per character through a lookup table and emits a byte once 8 bits have gathered. Both
 * methods are static and share only the fixed tables built at class load.
 */
package com.sina.weibo.watch.foundation.codec;

/**
 * Base64 is a popular encoding algorithm.
 */
public final class Base64Codec {

    /**
     * Index 64 is the padding character, which encode picks for absent trailing bytes.
     */
    private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    /**
     * Maps each byte value 0–255 to its 6-bit value, or to -1 for characters that decode skips,
     * '=' included.
     */
    private static byte[] DECODE_TABLE = new byte[256];

    static {
        // setup default entries with invalid data
        for (int i = 0; i < 256; i++) {
            DECODE_TABLE[i] = -1;
        }

        // create valid entries
        for (int i = 'A'; i <= 'Z'; i++) {
            DECODE_TABLE[i] = (byte)(i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            DECODE_TABLE[i] = (byte)(i + 26 - 'a');
        }
        for (int i = '0'; i <= '9'; i++) {
            DECODE_TABLE[i] = (byte)(i + 52 - '0');
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    public static byte[] decode(byte[] data) {
        // Three bytes per four characters, less one for each trailing '='; for "TWE=" this gives
        // (4+3)/4*3 = 3, then 2.
        int oversize = (data.length + 3) / 4 * 3;

        if (data.length > 0 && data[data.length - 1] == '=') {
            oversize--;
        }
        if (data.length > 1 && data[data.length - 2] == '=') {
            oversize--;
        }

        byte[] result = new byte[oversize];

        int bits = 0;
        int value = 0;

        int pos = 0;

        for (int i = 0; i < data.length; i++) {
            // Masking with 255 turns negative bytes into indexes 128–255, all of which hold -1.
            byte unit = DECODE_TABLE[data[i] & 255];
            if (unit < 0) {
                continue;
            }
            // Older high bits overflow out of value, which does no harm because at most 14 low
            // bits are ever read.
            value = value << 6 | unit;
            bits += 6;

            // For "TWE=", T and W give 12 bits, so one byte is emitted and 4 bits remain; E raises
            // this to 10 and emits the second byte.
            if (bits >= 8) {
                bits -= 8;
                int out = (value >> bits) & 0xff;
                result[pos++] = (byte) out;
            }
        }

        // Skipped characters other than the counted padding still add to the expected size, so
        // such input ends here with an exception.
        if (pos != result.length) {
            throw new RuntimeException("miscalculated data length!");
        }

        return result;
    }

    public static byte[] encode(byte[] data) {
        byte[] out = new byte[(data.length + 2) / 3 * 4];

        int i = 0;
        int index = 0;
        while (i < data.length) {
            boolean quad = false;
            boolean trip = false;

            int val = (0xff & (int) data[i]);
            val <<= 8;

            if ((i + 1) < data.length) {
                val |= (0xff & (int) data[i + 1]);
                trip = true;
            }

            val <<= 8;

            if ((i + 2) < data.length) {
                val |= (0xff & (int) data[i + 2]);
                quad = true;
            }

            // quad marks a third input byte and trip a second one; without them the last one or
            // two characters become '='. For example, the single byte 0x4D yields "TQ==".
            out[index + 3] = (byte) ALPHABET[(quad ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index + 2] = (byte) ALPHABET[(trip ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index + 1] = (byte) ALPHABET[val & 0x3F];
            val >>= 6;
            out[index + 0] = (byte) ALPHABET[val & 0x3F];

            i += 3;
            index += 4;
        }

        return out;
    }

}
