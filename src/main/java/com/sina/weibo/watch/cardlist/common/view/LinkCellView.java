/*
 * Draws a pictures row in one of two forms: a single underlined link line showing the picture
 * count, or a thumbnail of the first picture given the total count. The holder passes the expanded
 * flag and the model to bindData. bindData shows one child and hides the other, or hides both when
 * the list is empty. Layout inflation and styling happen once, in the constructor chain, so every
 * bind only switches visibility and content.
 */
package com.sina.weibo.watch.cardlist.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sina.weibo.watch.cardlist.ResourceIds;
import com.sina.weibo.watch.cardlist.common.model.PicturesCell;
import com.sina.weibo.watch.cardlist.core.view.BaseCellView;
import com.sina.weibo.watch.foundation.device2.DensityUtil;
import com.sina.weibo.watch.foundation.item.view.ImageItemView;
import com.sina.weibo.watch.foundation.item.view.TextItemView;

public class LinkCellView extends BaseCellView {
    public TextItemView linkText;
    public ImageItemView imageView;

    public LinkCellView(@NonNull Context context) {
        this(context, null);
    }

    public LinkCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.fl_cell_link, this);

        linkText = (TextItemView) findViewById(ResourceIds.id.link);
        // The link is kept to one line and drawn in the link color at 14 dp. The size is converted
        // to pixels because the unit given is PX.
        linkText.setMaxLines(1);
        // The underline is added to the paint's other flags.
        linkText.getPaint().setFlags(linkText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkText.setTextColor(getResources().getColor(ResourceIds.color.color_5ea4f2));
        linkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14.0F));

        imageView = (ImageItemView) findViewById(ResourceIds.id.images);

        // The cell fills its parent's width and wraps its height.
        setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bindData(boolean expanded, PicturesCell data) {
        // picInfos must be non-null here, since its size is read directly.
        int count = data.picInfos.size();
        if (count > 0) {
            if (expanded) {
                linkText.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);

                // For example, three pictures give a label ending in " 共3张"; the expanded form
                // also sets the cell's background color.
                linkText.setText("点击查看原图" + " 共" + count + "张");
                setBackgroundColor(getResources().getColor(ResourceIds.color.color_1Affffff));
            } else {
                linkText.setVisibility(View.GONE);

                // Only the first picture is loaded, and the total count is passed to the image
                // view.
                imageView.loadImage(data.picInfos.get(0));
                imageView.setCount(count);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            linkText.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }
}
