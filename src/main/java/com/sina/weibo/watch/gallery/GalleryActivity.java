package com.sina.weibo.watch.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.sina.weibo.watch.foundation.base.AbstractActivity;
import com.sina.weibo.watch.gallery.parser.IntentParser;

public class GalleryActivity extends AbstractActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(true);

        // Context, view and presenter are wired before the fragment is added, so the fragment's
        // callback already has its view and model.
        GalleryContext context = new GalleryContext(this);
        GalleryViewImpl view = new GalleryViewImpl(context);
        GalleryPresenterImpl presenter = new GalleryPresenterImpl(context, view);
        presenter.setModel(IntentParser.parse(getIntent(), savedInstanceState));
        view.setPresenter(presenter);

        GalleryFragment fragment = new GalleryFragment();
        fragment.setCallback(presenter);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment goes into R.id.fragment_container, which has to be in the activity_gallery
        // layout inflated below. After recreation it replaces the restored one at once, so the
        // instance shown is the one wired to this new presenter.
        ft.replace(R.id.fragment_container, fragment);
        ft.commitNow();
    }

    @Override
    protected View createContentView() {
        // The toolbar is hidden, so the gallery layout fills the whole content view.
        toolBar.setVisibility(View.GONE);
        return LayoutInflater.from(this).inflate(R.layout.activity_gallery, null);
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }
}
