/*
 * Drives one photo page from a PhotoHolder kept in its own PhotoModelStoreImpl. Calls must come in
 * the order setModel, createView, then initAfterCreate. initAfterCreate shows loading and binds
 * the holder's thumbLoader, using view widgets that only createView sets; if no model was set, it
 * returns early and does nothing. The other lifecycle methods are empty, and getContext returns
 * null.
 */
package com.sina.weibo.watch.gallery.photo;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.gallery.photo.holder.PhotoHolder;

public class PhotoPresenter implements PhotoContract.Presenter {
    private PhotoContract.PhotoView view;
    private PhotoContract.PhotoModelStore modelStore;

    /**
     * Takes the concrete PhotoViewImpl but keeps it only as a PhotoView; each presenter creates
     * its own fresh store.
     */
    public PhotoPresenter(PhotoViewImpl view) {
        this.view = view;
        modelStore = new PhotoModelStoreImpl();
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public View createView(ViewGroup container) {
        return view.createView(container);
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        PhotoHolder holder=modelStore.getModel();
        if (null==holder){
            return;
        }
        view.showLoading();
        // Only the preview is bound here. PhotoViewImpl switches off the loading view once that
        // bitmap arrives.
        view.bindImage(holder.thumbLoader);

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void bindLifecycle(LifecycleOwner lifecycle) {

    }

    @Override
    public ContextDelegate getContext() {
        return null;
    }


    public void setModel(PhotoHolder model) {
        modelStore.setModel(model);
    }
}
