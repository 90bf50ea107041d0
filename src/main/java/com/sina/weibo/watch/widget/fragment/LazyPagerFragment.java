/*
 * Delays a subclass's loadData until the fragment's activity and view exist, and runs it at most
 * once per view lifetime. onActivityCreated and setUserVisibleHint both lead into onDataInitiated,
 * which loads only when viewCreated is true and dataStarted is false. onDestroyView clears the
 * flags, so a recreated view loads again.
 */
package com.sina.weibo.watch.widget.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

public class LazyPagerFragment extends Fragment {

    protected boolean userVisible;
    protected boolean viewCreated;
    protected boolean dataStarted;

    protected Bundle savedState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Fragment", "onActivityCreated: ");

        // May be null on first creation; loadData receives this same bundle.
        this.savedState = savedInstanceState;
        viewCreated = true;
        startPresenter();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("Fragment", "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);

        this.userVisible = isVisibleToUser;
        // Visibility does not gate loading: a hint before the view exists does nothing, and one
        // after it finds dataStarted already set.
        startPresenter();
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserInvisible();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("Fragment", "onDestroyView: ");

        viewCreated = false;
        userVisible = false;
        dataStarted = false;
    }

    private void startPresenter(){
        Log.d("Fragment", "startPresenter: ");

        onDataInitiated();
    }

    private void onUserVisible(){
        Log.d("Fragment", "onUserVisible: ");

    }

    private void onUserInvisible() {
        Log.d("Fragment", "onUserInvisible: ");
    }

    private void onDataInitiated(){
        Log.d("Fragment", "onDataInitiated: ");
        if (viewCreated && !dataStarted){
            dataStarted = true;
            loadData(savedState);
        }
    }

    public void loadData(Bundle state){

    }

}
