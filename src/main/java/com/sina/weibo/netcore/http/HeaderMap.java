/*
 * A TreeMap with case-insensitive key order, filled from an existing header map.
 */
package com.sina.weibo.netcore.http;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Headers looked up whatever the case of their name. The status line, which the JDK keeps under
 * a null key, is left out.
 */
public class HeaderMap extends TreeMap<String, List<String>> {

    public HeaderMap(Map<String, List<String>> headers) {
        // CASE_INSENSITIVE_ORDER lets get("content-type") find "Content-Type". When two names
        // differ only in case, the one put later is kept.
        super(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null) {
                    put(entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
