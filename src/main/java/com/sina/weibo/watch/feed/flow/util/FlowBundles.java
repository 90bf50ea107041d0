/*
 * Helpers that turn flow load state into Android Bundles for requests. applyPagingState copies the
 * next-page action's parameters into FlowLoadParams.extras and sets the action's state to 3 when
 * it finds no further page. buildRequestBundle later reads those extras for loads other than
 * pull-down, and mergeBundles joins the result with the channel params.
 */
package com.sina.weibo.watch.feed.flow.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.feed.flow.model.FlowLoadParams;
import com.sina.weibo.watch.foundation.gson.GsonObject;
import com.sina.weibo.watch.foundation.device2.JsonBundle;

import java.util.Iterator;

public final class FlowBundles {
    // region For flow.

    /**
     * Action中包含的是下一页的分页信息.
     */
    public static void applyPagingState(FlowLoadParams request, ActionBean nextPageActionBean) {
        // With a null request or a null action nothing is written; a non-null action on its own is
        // still set to state 3.
        if (nextPageActionBean == null || request == null) {
            if (nextPageActionBean != null) {
                nextPageActionBean.state = 3;
            }
            return;
        }

        if (request.extras == null) {
            request.extras = new Bundle();
        }

        GsonObject actionParamJson = nextPageActionBean.paramJson;
        if (actionParamJson == null || actionParamJson.length() == 0)  {
            nextPageActionBean.state = 3;
            return;
        }

        String maxId = actionParamJson.optString("max_id");
        String sinceId = actionParamJson.optString("since_id");
        int page = actionParamJson.optInt("page");
        int total = actionParamJson.optInt("total");

        boolean hasParameter = false;
        // Every key with a non-empty string value is copied into extras, paging keys included.
        // hasParameter records whether any key falls outside max_id, since_id, page and total.
        for (Iterator<String> it = actionParamJson.keys(); it.hasNext();) {
            String key = it.next ();
            if (!hasParameter && !"max_id".equals(key) && !"since_id".equals(key) && !"page".equals(key) && !"total".equals(key)) {
                hasParameter = true;
            }

            String value = actionParamJson.optString(key);
            if (!TextUtils.isEmpty(value)) {
                request.extras.putString(key, value);
            }
        }

        if (page == 0 && total == 0 && TextUtils.isEmpty(maxId) && TextUtils.isEmpty(sinceId)) {
            // 检测所有的分页信息都没有，而且参数也没有，标记此Action已经处理完毕.
            if (!hasParameter) {
                nextPageActionBean.state = 3;
            }
            return;
        }

        // Cursor paging: a max_id of "0" ends the list, as does a since_id equal to max_id. An
        // empty value removes a stale key left by an earlier page.
        if (!TextUtils.isEmpty(maxId)) {
            request.extras.putString("max_id", maxId);
            if ("0".equals(maxId)) {
                nextPageActionBean.state = 3;
            }
        } else {
            request.extras.remove("max_id");
        }

        if (!TextUtils.isEmpty(sinceId)) {
            request.extras.putString("since_id", sinceId);
            if (sinceId.equals(maxId)) {
                nextPageActionBean.state = 3;
            }
        } else {
            request.extras.remove("since_id");
        }

        // Page numbers are used only when neither cursor id is present.
        if (!TextUtils.isEmpty(maxId) || !TextUtils.isEmpty(sinceId)) {
            return;
        }

        // Example: with total 50, no page in the action and no page in extras, getInt returns 0,
        // so 0 + 1 = 1, which is bumped to 2; since 50 > 2 * 20, page 2 is stored. With total 30
        // the same page fails 30 > 40 and the action is closed.
        if (total > 0) {
            if (page <= 0) {
                page = request.extras.getInt("page") + 1;
                if (page == 1) {
                    page = page + 1;
                }
            }
            if (page > 0) {
                if (total > page * 20) {
                    request.extras.putInt("page", page);
                } else if (total == 0) {
                    // Do nothing
                } else {
                    nextPageActionBean.state = 3;
                }
            }
        } else {
            // Without a total, the page is advanced the same way when the action gives none, and
            // it is stored with no end check.
            if (page <= 0) {
                page = request.extras.getInt("page") + 1;
                if (page == 1) {
                    page = page + 1;
                }
            }
            if (page > 0) {
                request.extras.putInt("page", page);
            }
        }
    }

    // endregion

    // region Commons.

    public static Bundle toBundle(GsonObject json) {
        return JsonBundle.toBundle(json);
    }

    public static Bundle buildRequestBundle(FlowLoadParams loadParams) {
        Bundle params = new Bundle();
        if (loadParams == null) {
            return params;
        }

        if (!TextUtils.isEmpty(loadParams.getType())) {
            params.putString("load_type", loadParams.getType());
        }

        // pull_down sends only since_id from the params. Every other type sends all extras, such
        // as the paging keys set by applyPagingState.
        if ("pull_down".equals(loadParams.getType())) {
            // pull_down
            if (!TextUtils.isEmpty(loadParams.sinceId)) {
                params.putString("since_id", loadParams.sinceId);
            }
        } else {
            Bundle extras = loadParams.extras;
            if (extras != null && extras.size () > 0) {
                params.putAll(extras);
            }
        }
        return params;
    }

    public static Bundle mergeBundles(Bundle bundle1, Bundle bundle2) {
        Bundle bundle = new Bundle();
        if (bundle1 != null && bundle1.size() > 0) {
            bundle.putAll(bundle1);
        }
        if (bundle2 != null && bundle2.size() > 0) {
            bundle.putAll(bundle2);
        }

        // Example: {max_id: 10, since_id: 5} becomes {max_id: 10}, so a request never carries both
        // cursors.
        Object maxId = bundle.get("max_id");
        if (maxId != null && !TextUtils.isEmpty(maxId.toString())) {
            bundle.remove("since_id");
        }
        return bundle;
    }

    // endregion
}
