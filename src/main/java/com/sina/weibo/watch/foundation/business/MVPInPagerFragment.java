/*
 * Pager fragment that forwards its lifecycle to a LifeCycleInPagerPresenter set through
 * setPresenter. onCreate binds the presenter and registers it as a lifecycle observer,
 * onCreateView takes its view, and onActivityCreated runs its follow-up initialisation.
 * onSaveInstanceState lets it add state, and onDestroyView tears it down. Every forward is skipped
 * while no presenter is set.
 */
package com.sina.weibo.watch.foundation.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.widget.fragment.InPagerFragment;

/**
 * 使用MVP架构的InPagerFragemnt.
 */
public class  MVPInPagerFragment extends InPagerFragment {

    protected BaseLifeCycleContract.LifeCycleInPagerPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a presenter set before onCreate is bound and observed; one set later still receives
        // the other calls.
        if (presenter!=null){
            presenter.bindLifecycle(this);
            getLifecycle().addObserver(presenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return presenter!=null?presenter.createView(container):null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter!=null){
            presenter.initAfterCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter!=null){
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter!=null){
            presenter.onSaveState(outState);
        }
    }

    public void setPresenter(BaseLifeCycleContract.LifeCycleInPagerPresenter presenter) {
        this.presenter = presenter;
        // Passing null throws NullPointerException at this call.
        presenter.getContext();
    }
}
