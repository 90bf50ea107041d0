/*
 * Shows a user header row of avatar, title and description, each filled from its model through the
 * shared item binder. The holder stores the expanded flag with setExpanded and then calls reset.
 * reset sets the cell's background drawable only when that flag is true. Besides the three child
 * references, the flag is the only state the view declares.
 */
package com.sina.weibo.watch.cardlist.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sina.weibo.watch.cardlist.ResourceIds;
import com.sina.weibo.watch.cardlist.core.view.BaseCellView;
import com.sina.weibo.watch.foundation.item.ItemBinder;
import com.sina.weibo.watch.foundation.item.model.ImageModel;
import com.sina.weibo.watch.foundation.item.model.TextItem;
import com.sina.weibo.watch.foundation.item.view.AvatarItemView;
import com.sina.weibo.watch.foundation.item.view.TextItemView;

public class UserInfoCellView extends BaseCellView {
    private AvatarItemView avatarView;
    private TextItemView titleView;
    private TextItemView descView;

    /**
     * Only reset reads this flag, so it must be set before reset runs.
     */
    private boolean expanded;

    public UserInfoCellView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.fl_cell_user_info, this);

        // The children found under these ids must be of these view types, or the casts throw
        // ClassCastException.
        avatarView = (AvatarItemView) findViewById(ResourceIds.id.avatar);
        titleView = (TextItemView) findViewById(ResourceIds.id.title);
        descView = (TextItemView) findViewById(ResourceIds.id.desc);

        // The cell fills its parent's width and wraps its height.
        setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setAvatar(ImageModel data) {
        ItemBinder.bind(data, avatarView);
    }

    public void setTitle(TextItem data) {
        ItemBinder.bind(data, titleView);
    }

    public void setDesc(TextItem data) {
        ItemBinder.bind(data, descView);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void reset() {
        // When the cell is not expanded, reset leaves the background as it is.
        if (expanded) {
            setBackgroundResource(ResourceIds.drawable.bg_cell_user_info);
        }
    }
}
