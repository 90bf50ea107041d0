/*
 * Fragment with a userVisible flag that its overrides never set; both only call the superclass, so
 * the flag stays false unless a subclass changes it.
 */
package com.sina.weibo.watch.widget.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class InPagerFragment extends Fragment {

    protected boolean userVisible = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
