/*
 * Single-method listener through which an upload reports the share of its request body sent so
 * far, as a whole percentage.
 */
package com.sina.weibo.netcore.http;

/**
 * Told how much of a request body has been sent, in percent.
 */
public interface ProgressCallback {
    void onProgressUpdate(int progress);
}
