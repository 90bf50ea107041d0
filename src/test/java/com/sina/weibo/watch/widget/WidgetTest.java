/*
 * Tests three widgets on a plain Application, without the app's own start-up. It checks the
 * generated GlideApp entry, ProgressFrameLayout's switch between content and error overlay, and
 * MixtureImageView's measuring before any image is set. Each test builds its widget directly on
 * the Robolectric application context.
 */
package com.sina.weibo.watch.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.sina.weibo.watch.widget.glide.GlideApp;
import com.sina.weibo.watch.widget.glide.GlideRequestBuilder;
import com.sina.weibo.watch.widget.glide.GlideRequests;
import com.sina.weibo.watch.widget.picture.MixtureImageView;
import com.sina.weibo.watch.widget.progress.ProgressFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetTest {

    @Test
    public void glideAppHandsOutTheAppsOwnRequestTypes() {
        Application app = RuntimeEnvironment.getApplication();
        GlideRequests requests = GlideApp.with(app);
        // Each chained call must keep the app's own builder type; no into() follows, so Glide
        // never starts loading the URL.
        GlideRequestBuilder<?> builder = requests.asBitmap().load("http://127.0.0.1/a.png").override(10, 20).optionalFitCenter();
        assertTrue(builder instanceof GlideRequestBuilder);
    }

    @Test
    public void progressFrameLayoutSwitchesBetweenContentAndOverlays() {
        Application app = RuntimeEnvironment.getApplication();
        ProgressFrameLayout layout = new ProgressFrameLayout(app);
        View content = new View(app);
        layout.addView(content);

        // The content view added before is hidden, and the third argument lands in the
        // error_content view of the overlay.
        layout.showError(0, "title", "tap to retry", null);
        assertEquals(View.GONE, content.getVisibility());
        View error = layout.findViewById(WidgetResources.id.frame_layout_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("tap to retry", ((TextView) layout.findViewById(WidgetResources.id.error_content)).getText().toString());

        // The same overlay view found above is hidden again rather than removed, and the content
        // comes back.
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void mixtureImageViewMeasuresBeforeItsImageHasLoaded() {
        MixtureImageView view = new MixtureImageView(RuntimeEnvironment.getApplication());
        // Width is exactly 200 and height unspecified, with no image to derive a height from; the
        // width must still come back as 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, view.getMeasuredWidth());
    }
}
