/*
 * Footer view that shows one of four forms for a paging state code: load more, loading with a
 * spinner, no more, or error; code 3 hides its container instead. updateState records the code in
 * the public state field and switches the children to match. A tap on the view itself calls the
 * retry listener only while that field is 4. Each shown form uses the supplied text, or a built-in
 * label when the text is null or empty.
 */
package com.sina.weibo.watch.cardlist.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sina.weibo.watch.cardlist.ResourceIds;
import com.sina.weibo.watch.cardlist.core.view.BaseCellView;

public class LoadMoreCellView extends BaseCellView implements View.OnClickListener {
    private LinearLayout container;
    private ProgressBar progressBar;
    private TextView contentText;

    private OnRetryListener retryListener;

    /**
     * Holds the last code passed to updateState; onClick reads it to decide whether a tap means
     * retry.
     */
    public int state;

    public LoadMoreCellView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.ly_load_more, this);
        container = (LinearLayout) findViewById(ResourceIds.id.load_more_container);
        progressBar = (ProgressBar) findViewById(ResourceIds.id.load_more_progress);
        contentText = (TextView) findViewById(ResourceIds.id.load_more_content);

        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Registers the view as its own click listener so that taps reach onClick.
        setOnClickListener(this);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * This changes child visibility, so it must run on the UI thread like any Android view update.
     */
    public void updateState(int state, String text) {
        this.state = state;
        // Codes outside 0 to 4 change no child, though the state field still takes the new value.
        switch (state) {
            // load more
            case 0: {
                showLoadMore(text);
            }
            break;

            // loading
            case 1: {
                showLoading(text);
            }
            break;

            // no more
            case 2: {
                showNoMore(text);
            }
            break;

            // hidden
            case 3: {
                hideContainer();
            }
            break;

            // error
            case 4:
                showError(text);
                break;
        }
    }

    private void showLoadMore(String text) {
        // Every shown form makes the container visible again, undoing an earlier hide for code 3.
        container.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            contentText.setText("加载更多");
        } else {
            contentText.setText(text);
        }
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading(String text) {
        container.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            contentText.setText("加载中...");
        } else {
            contentText.setText(text);
        }
        // The loading form is the only one that shows the progress bar; the other forms hide it.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showNoMore(String text) {
        container.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            contentText.setText("没有更多了");
        } else {
            contentText.setText(text);
        }
        progressBar.setVisibility(View.GONE);
    }

    private void showError(String text) {
        container.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            contentText.setText("发生了点小错误...");
        } else {
            contentText.setText(text);
        }
        progressBar.setVisibility(View.GONE);
    }

    private void hideContainer() {
        // Only the container is hidden; the text and the progress bar keep their own visibility
        // until the next shown form sets it.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps forwarded with any view other than this one are ignored.
        if (v == this) {
            switch (state) {
                // retry only from the error state
                case 4: {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
                break;
            }
        }
    }

    /**
     * Callback for a tap made while the view is in the error state.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
