/*
 * An empty FrameLayout subclass whose three constructors chain down to the three-argument one, so
 * creation from code or from XML ends in the same superclass call.
 */
package com.sina.weibo.watch.widget.toastbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ToastBar extends FrameLayout {
	public ToastBar(@NonNull Context context) {
		this(context, null);
	}

	public ToastBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToastBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
