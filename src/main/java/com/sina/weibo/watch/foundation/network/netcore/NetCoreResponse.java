/*
 * Presents a library Response as a NetResponse and tolerates a null response: code then reads 0
 * and message reads null.
 */
package com.sina.weibo.watch.foundation.network.netcore;

import com.sina.weibo.netcore.response.Response;
import com.sina.weibo.watch.foundation.network.NetResponse;

public class NetCoreResponse implements NetResponse {

    private Response response;

    public NetCoreResponse(Response response) {
        this.response = response;
    }

    public int code() {
        return response != null ? response.code() : 0;
    }

    @Override
    public boolean isSuccessful() {
        // Success means a code of exactly -1, so a null response, whose code is 0, never counts as
        // successful.
        return code() == -1;
    }

    @Override
    public String message() {
        return response != null ? response.message() : null;
    }

}
