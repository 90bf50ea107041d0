/*
 * Lets a lazily loaded pager fragment hand both its view and its first data load to a
 * PagerCallback supplied through setCallback, so the page's logic lives outside the fragment
 * subclass.
 */
package com.sina.weibo.watch.foundation.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.widget.fragment.LazyPagerFragment;

public class BaseLazyFragment extends LazyPagerFragment {

    protected FragmentCallbacks.PagerCallback callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.d("Fragment","onCreateView: ");
        // With no callback set the fragment has no view, so the callback must be set before the
        // fragment creates its view.
        return callback!=null?callback.onCreateView(container):null;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        Log.d("Fragment","onStartPagerFragment: ");
        if (callback!=null){
            callback.onPagerStart(savedInstanceState);
        }
    }

    public void setCallback(FragmentCallbacks.PagerCallback callback) {
        this.callback = callback;
    }
}
