/*
 * getName returns the constant's name, for example "POST".
 */
package com.sina.weibo.netcore.http;

/**
 * HTTP methods, with the upper-case name that HttpURLConnection takes.
 */
public enum HttpMethod {
    GET, POST;

    public String getName() {
        return name();
    }
}
