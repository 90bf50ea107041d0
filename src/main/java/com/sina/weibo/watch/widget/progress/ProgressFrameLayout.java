/*
 * A frame layout that shows either its own children, treated as content, or one of three inflated
 * state layouts: loading, empty or error. Every public show method goes through setStatus. It
 * hides the other state layouts, shows the chosen one (inflating and adding it as a child on first
 * use) and hides or shows the content children. Children count as content unless they carry one of
 * the three state tags, which the inflate methods set before adding each state layout. The loading
 * spinner is tinted with a color read from the view's attributes.
 */
package com.sina.weibo.watch.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sina.weibo.watch.widget.WidgetResources;

import java.util.ArrayList;
import java.util.List;

public final class ProgressFrameLayout extends FrameLayout {

    /**
     * These final fields hold constant strings, so Java treats them as constants and setStatus can
     * use them as case labels.
     */
    private final String statusLoading        = "loading";
    private final String statusContent        = "content";
    private final String statusEmpty          = "empty";
    private final String ERROR                = "error";

    /**
     * The last status passed to setStatus; starts as content, with no state layout inflated.
     */
    private String status = statusContent;

    /**
     * The root of whichever state layout was inflated last; each inflate method overwrites it.
     */
    private View               view;

    private LayoutInflater     inflater;

    private FrameLayout        loadingLayout;
    private ProgressBar        loadingProgressBar;

    private FrameLayout        emptyLayout;
    private ImageView          emptyIcon;
    private TextView           emptyText;

    private FrameLayout        errorLayout;
    private LinearLayout       errorClickArea;
    private ImageView          errorIcon;
    private TextView           errorTitle;
    private TextView           errorContent;

    /**
     * The spinner tint from the loading_progress_bar_color attribute, or the white color resource
     * when it is not given.
     */
    private int progressColor;

    /**
     * Every child added without a state tag, in the order added, including children from XML.
     */
    private List<View> contentViews = new ArrayList<>();

    public ProgressFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ProgressFrameLayout(@NonNull Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressFrameLayout(@NonNull Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    //加载自定义属性
    private void initAttributes(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, WidgetResources.styleable.Progress);

        progressColor = typedArray.getColor(WidgetResources.styleable.Progress_loading_progress_bar_color,
                getResources().getColor(WidgetResources.color.color_white)
        );
        typedArray.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload of ViewGroup ends in this one, so XML children and the state
        // layouts all pass through here.
        super.addView(child, index, params);
        // Tags are matched by equals against the strings the inflate methods set; a child with no
        // tag or any other tag becomes content.
        if (child.getTag() == null || !(child.getTag().equals("ProgressActivity.TAG_LOADING")
                || child.getTag().equals("ProgressActivity.TAG_EMPTY")
                || child.getTag().equals("ProgressActivity.TAG_ERROR"))) {
            contentViews.add(child);
        }
    }

    public void showLoading() {
        setStatus(statusLoading, 0, null, null, null );
    }

    public void showContent() {
        setStatus(statusContent, 0, null, null, null);
    }

    public void showEmpty(int icon, String title, String content) {
        setStatus(statusEmpty, icon, title, content, null);
    }

    public void showError(int icon, String title, String content, View.OnClickListener listener) {
        setStatus(ERROR, icon, title, content, listener);
    }

    private void setStatus(String newStatus, int icon, String title, String content, View.OnClickListener listener) {
        status = newStatus;
        switch (status) {
            case statusLoading:
                showLoadingState();
                break;
            case statusContent:
                showContentState();
                break;
            case statusEmpty:
                showEmptyState();
                // Must follow showEmptyState, which inflates the layout on first use; before that
                // emptyIcon is null.
                emptyIcon.setImageResource(icon);
                emptyText.setText(content);
                break;
            case ERROR:
                showErrorState();
                // The same order rule applies: the error views exist only after showErrorState has
                // inflated them.
                errorIcon.setImageResource(icon);
                errorTitle.setText(title);
                errorContent.setText(content);
                // The listener goes on the click area, not the whole error layout; passing null
                // removes the previous one.
                errorClickArea.setOnClickListener(listener);             //设置点击事件
                break;
            default:
                break;
        }
    }

    private void showLoadingState() {
        hideEmptyView();
        hideErrorView();

        // On first use this adds the loading layout as a new child, drawn above the content
        // children added earlier.
        inflateLoadingView();                         //加载Loading布局
        setContentVisibility(false);
    }

    private void showContentState() {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();

        setContentVisibility(true);
    }

    private void showEmptyState() {
        hideLoadingView();
        inflateEmptyView();                     //加载空白数据布局
        hideErrorView();

        setContentVisibility(false);
    }

    private void showErrorState() {
        hideLoadingView();
        hideEmptyView();
        inflateErrorView();                         //加载错误布局

        setContentVisibility(false);
    }

    private void hideEmptyView() {
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void hideErrorView() {
        if (null != errorLayout) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the recorded content children change; the state layouts are handled by their own hide
     * and inflate methods.
     */
    private void setContentVisibility(boolean visibility) {
        // 显示内容部分
        for (View view : contentViews) {
            view.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    private void inflateLoadingView() {
        if (null == loadingLayout) {
            // Inflated without a parent; the layout found in it is added to this view below.
            view = inflater.inflate(WidgetResources.layout.progress_frame_layout_loading_view, null);
            loadingLayout = view.findViewById(WidgetResources.id.frame_layout_loading);
            // The tag has to be set before addView, or the override would record this layout as
            // content and hide it along with the content.
            loadingLayout.setTag("ProgressActivity.TAG_LOADING");
            loadingProgressBar = view.findViewById(WidgetResources.id.progress_bar);
            // SRC_IN replaces the spinner's colors with progressColor while keeping its shape.
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
            loadingProgressBar.requestLayout();
            addView(loadingLayout);
        } else {
            // Later calls only make the existing layout visible again.
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void inflateEmptyView() {
        if (null == emptyLayout) {
            view = inflater.inflate(WidgetResources.layout.progress_frame_layout_empty_view, null);
            emptyLayout = view.findViewById(WidgetResources.id.frame_layout_empty);
            // Tagged before addView for the same reason as the loading layout.
            emptyLayout.setTag("ProgressActivity.TAG_EMPTY");
            emptyIcon = view.findViewById(WidgetResources.id.empty_icon);
            emptyText = view.findViewById(WidgetResources.id.empty_content);
            addView(emptyLayout);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void inflateErrorView() {
        if (null == errorLayout) {
            view = inflater.inflate(WidgetResources.layout.progress_frame_layout_error_view, null);
            errorLayout = view.findViewById(WidgetResources.id.frame_layout_error);
            // Tagged before addView so the override does not record it as content.
            errorLayout.setTag("ProgressActivity.TAG_ERROR");
            errorClickArea = view.findViewById(WidgetResources.id.error_layout);
            errorIcon = view.findViewById(WidgetResources.id.error_icon);
            errorTitle = view.findViewById(WidgetResources.id.error_title);
            errorContent = view.findViewById(WidgetResources.id.error_content);
            addView(errorLayout);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
