/*
 * Static helpers: building a multipart text body from a bundle, writing a hex dump to the log, and
 * reading a stream into a UTF-8 string.
 */
package com.sina.weibo.netcore.Utils;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the push HTTP client.
 */
public final class PushUtil {
    private PushUtil() {
    }

    /** The multipart parts of the bundle's values that are not bytes, separated by the boundary. */
    public static String encodePostBody(Bundle params, String boundary) {
        StringBuilder body = new StringBuilder();
        // Byte-array and null values are skipped, so binary parts must be written elsewhere.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null || value instanceof byte[]) {
                continue;
            }
            // The boundary line goes only between parts, never before the first or after the last.
            // With keys a=1 and b=2 and boundary X, the result is part a, then CRLF--X CRLF, then
            // part b.
            if (body.length() > 0) {
                body.append("\r\n--").append(boundary).append("\r\n");
            }
            body.append("Content-Disposition: form-data; name=\"").append(key).append("\"\r\n\r\n").append(value);
        }
        return body.toString();
    }

    public static void printByte2HexString(String tag, byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02x gives two lowercase hex digits per byte, padded with a leading zero.
            hex.append(String.format("%02x", b));
        }
        NetLog.i(tag, hex.toString());
    }

    public static String streamToStr(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads 4096-byte chunks until the end of the stream, and does not close the stream.
        // Decoding happens once at the end, so multi-byte characters split across chunks stay
        // whole.
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
