/*
 * Gallery view over the fragment_gallery layout: createView inflates it and keeps its pager and
 * indicator, and the other methods forward to those two widgets. createView must run first, since
 * the widget fields stay null until then.
 */
package com.sina.weibo.watch.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class GalleryViewImpl implements GalleryContract.GalleryView {

    private GalleryContext context;
    private GalleryContract.GalleryPresenter presenter;
    private ViewPager viewPager;
    private TextView indicator;

    public GalleryViewImpl(GalleryContext context) {
        this.context = context;
    }

    @Override
    public View createView(ViewGroup container) {
        // attachToRoot is false, so the returned root is left for the fragment to attach to the
        // container.
        View root = LayoutInflater.from(context.getActivity()).inflate(R.layout.fragment_gallery, container, false);
        viewPager = (ViewPager) root.findViewById(R.id.gallery_pager);
        indicator = (TextView) root.findViewById(R.id.gallery_indicator);
        return root;
    }

    public void setPresenter(GalleryContract.GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    @Override
    public void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void setIndicatorText(String text) {
        indicator.setText(text);
    }

    @Override
    public int getCurrentItem() {
        // Zero-based index of the shown page; the presenter turns it into the indicator text.
        return viewPager.getCurrentItem();
    }
}
