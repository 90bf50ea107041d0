/*
 * An AppCompatTextView with only the standard constructors; ItemBinder sets a TextItem's text on
 * it. The shorter constructors pass null attrs and style 0.
 */
package com.sina.weibo.watch.foundation.item.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextItemView extends AppCompatTextView{
    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
