package com.sina.weibo.watch.feed.flow.model;

import android.os.Bundle;

public final class FlowLoadParams {
    // region Fields.

    public Bundle headers = new Bundle();
    public Bundle extras = new Bundle();

    // endregion

    // region Dynamic Fields.

    public transient String type;

    /**
     * Sent only for pull_down loads; other load types send extras instead.
     */
    public transient String sinceId;

    // endregion

    // region Getters.
    public String getType() {
        return type;
    }

    // endregion
}
