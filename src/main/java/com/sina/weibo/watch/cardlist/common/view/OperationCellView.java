/*
 * Inflates the operation layout and fills its follow button and like view from button models
 * through the shared item binder. The holder calls setFollow and setLike on each bind. Beyond the
 * two child references the view declares no state of its own, so each bind fully replaces what the
 * binder shows.
 */
package com.sina.weibo.watch.cardlist.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.sina.weibo.watch.cardlist.ResourceIds;
import com.sina.weibo.watch.cardlist.core.view.BaseCellView;
import com.sina.weibo.watch.foundation.item.ItemBinder;
import com.sina.weibo.watch.foundation.item.model.ButtonItem;
import com.sina.weibo.watch.foundation.item.view.ButtonItemView;
import com.sina.weibo.watch.foundation.item.view.OperationItemView;

public class OperationCellView extends BaseCellView {
    private ButtonItemView followButton;
    private OperationItemView likeView;

    public OperationCellView(@NonNull Context context) {
        this(context, null);
    }

    public OperationCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The children found under these ids must be of these view types, or the casts throw
     * ClassCastException.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.fl_cell_operation, this);

        followButton = (ButtonItemView) findViewById(ResourceIds.id.follow);
        likeView = (OperationItemView) findViewById(ResourceIds.id.like);
    }

    public void setFollow(ButtonItem data) {
        ItemBinder.bind(data, followButton);
    }

    /**
     * Like is shown in an OperationItemView rather than a ButtonItemView, although both bind from
     * a ButtonItem.
     */
    public void setLike(ButtonItem data) {
        ItemBinder.bind(data, likeView);
    }
}
