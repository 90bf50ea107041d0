/*
 * Gson model for the paging footer, holding a state code, a text for each shown state and a params
 * object. Its view type is 2.
 */
package com.sina.weibo.watch.cardlist.common.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.foundation.gson.GsonObject;

public class ActionBean extends CardModel {
    /**
     * 状态
     */
    @SerializedName("state")
    public int state = 0;
    /**
     * These are the texts for codes 0, 1, 2 and 4; a null or empty one makes the view use its
     * default label.
     */
    @SerializedName("pendText")
    public String pendText;
    @SerializedName("loadingText")
    public String loadingText;
    @SerializedName("noMoreText")
    public String noMoreText;
    @SerializedName("errorText")
    public String errorText;
    /**
     * The next page's paging parameters (max_id, since_id, page, total).
     */
    @SerializedName("params")
    public GsonObject paramJson;

    @Override
    public int getViewType() {
        return 2;
    }
}
