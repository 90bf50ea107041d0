/*
 * Inflates the photo page and shows a MediaInfo image in a SubsamplingScaleImageView, with a
 * ProgressFrameLayout switching between its loading and content states. createView must run first,
 * because it sets the two widget fields that the other methods use. bindImage has Glide decode a
 * bitmap sized to the MediaInfo, then sets the zoom limits and start scale by comparing the
 * bitmap's size with the screen's.
 */
package com.sina.weibo.watch.gallery.photo;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sina.weibo.watch.foundation.gallery.model.MediaInfo;
import com.sina.weibo.watch.gallery.GalleryIds;
import com.sina.weibo.watch.widget.glide.GlideApp;
import com.sina.weibo.watch.widget.progress.ProgressFrameLayout;
import com.sina.weibo.watch.widget.util.ScreenUtils;

public class PhotoViewImpl implements PhotoContract.PhotoView {
    private PhotoFragmentDelegate fragment;
    private SubsamplingScaleImageView imageView;
    private ProgressFrameLayout progressView;
    private PhotoContract.Presenter presenter;

    public PhotoViewImpl(PhotoFragmentDelegate photoFragment) {
        fragment = photoFragment;
    }

    @Override
    public View createView(ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters, and the caller must
        // add the returned root itself.
        View root = LayoutInflater.from(fragment.getActivity()).inflate(
                GalleryIds.LayoutIds.fragment_photo, container, false);
        progressView = root.findViewById(GalleryIds.ViewIds.photo_container);
        imageView = root.findViewById(GalleryIds.ViewIds.photo);
        return root;
    }

    @Override
    public void showLoading() {
        progressView.showLoading();
    }

    public void hideLoading() {
        progressView.showContent();
    }

    @Override
    public void bindImage(MediaInfo mediaInfo) {
        // Any exception thrown while the request is built or started is caught and ignored, and
        // hideLoading is not called in that case.
        try {

            // The bitmap is requested at mediaInfo's width and height from its URL. The anonymous
            // target's onResourceReady(...) gets the decoded bitmap.
            GlideApp.with(fragment.getActivity()).asBitmap().override(mediaInfo.getWidth(), mediaInfo.getHeight())
                    .load(mediaInfo.getUrl())
                    .optionalFitCenter().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                              @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // The loading view switches to content first; every branch below then hands
                    // the bitmap to imageView.
                    hideLoading();
                    int screenWidth = ScreenUtils
                            .getScreenWidth(fragment.getAppContext());
                    int screenHeight = ScreenUtils
                            .getScreenHeight(fragment.getAppContext());
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    // A wide or square bitmap is scaled to fit its height to the screen height.
                    // For example, a 600x300 bitmap on a 360x720 screen gives scale 720/300 = 2.4,
                    // a maximum of 3.4 and a double-tap zoom of 2.4.
                    if (imageHeight <= imageWidth) {
                        float scale = 1.0f * screenHeight / imageHeight;

                        imageView.setMaxScale(scale + 1f);
                        imageView.setDoubleTapZoomScale(scale);

                        imageView.setImage(ImageSource.bitmap(resource));
                    } else if (imageHeight > screenHeight && imageWidth >= screenWidth) {
                        //长长图(单纯长长图)
                        if (1.0f * imageHeight / imageWidth > 1.0f * screenHeight / screenWidth) {
                            // Minimum scale type 4 is set only when the bitmap is relatively
                            // taller than the screen. For example, 540x2000 on 360x720 gives a
                            // ratio of 3.70, which is greater than 2.0.
                            imageView.setMinimumScaleType(4);
                        }
                        // The scale fits the bitmap's width to the screen. For 540x2000 on
                        // 360x720, scale = 360/540 = 0.667, the maximum is 2.667 and double tap
                        // zooms to 1.667; neither minimum-scale test holds, so the minimum scale
                        // is left as it was. For 800x3000, scale is 0.45, which is below 0.5, so
                        // it becomes the minimum scale. The image opens at that scale at point (0,
                        // 0) with no rotation.
                        float scale = 1.0f * screenWidth / imageWidth;
                        imageView.setMaxScale(scale + 2f);
                        if ((scale - 0.5f) > 0.5) {
                            imageView.setMinScale(scale);
                        } else if (scale < 0.5f) {
                            imageView.setMinScale(scale);
                        }
                        imageView.setDoubleTapZoomScale(scale + 1f);
                        imageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(scale, new PointF(0, 0),
                                        SubsamplingScaleImageView.ORIENTATION_0));
                    } else if (imageHeight < screenHeight && imageWidth < screenWidth) {
                        //长短图
                        float scale = 1.0f * screenWidth / imageWidth;
                        // This branch covers a bitmap that is taller than wide but smaller than
                        // the screen in both directions. The scale enlarges its width to the
                        // screen's width: for example, 200x500 on 360x720 gives 1.8, so the
                        // minimum is 1.8, double tap zooms to 3.8, the maximum is 4.8, and the
                        // image opens at 1.8.
                        imageView.setMinimumScaleType(1);
                        imageView.setMinScale(scale);
                        imageView.setDoubleTapZoomScale(scale + 2.0f);
                        imageView.setMaxScale(scale + 3f);

                        imageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(scale, new PointF(0, 0),
                                        SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        //长长图
                        imageView.setMaxScale(3.0f);
                        // All remaining taller-than-wide bitmaps get fixed limits (maximum 3,
                        // double tap 2) and no start state. Examples are a bitmap narrower than
                        // the screen but taller, such as 300x1500 on 360x720, or one exactly as
                        // tall as the screen, such as 300x720.
                        imageView.setDoubleTapZoomScale(2.0f);
                        imageView.setImage(ImageSource.bitmap(resource));
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public void setPresenter(PhotoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
