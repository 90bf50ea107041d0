package com.sina.weibo.watch.feed.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.feed.R;
import com.sina.weibo.watch.main.MainFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;


@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTest {


    /**
     * Searches every text in the activity's window, so it matches content anywhere on screen, not
     * just inside a list.
     */
    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).contains(text);
            }
        };
    }

    private static DetailActivity openDetail(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setup() takes the activity through create, start, resume and visible, so the screen has
        // begun loading by the time this returns.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the argument;
     * partial matches don't count, and null means no such view under the root.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A drag from the left edge to the middle of the screen. */
    private static void dragFromLeftEdge(Activity activity) {
        // Events are dispatched on the decor view so that any layout placed between the decor and
        // the content gets the chance to intercept them.
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Starts 2 px from the left at y 200; moves to x 100 and x 220, then releases at 220, a
        // drag of 218 px over 150 ms.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 220, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 220, 200, 0));
    }

    @Test
    public void aCardsLinkOpensThePostsDetail() throws Exception {
        final MainFrameActivity main = startMainScreen();
        final RecyclerView list = main.findViewById(R.id.flow_recycler_view);
        await(shows(main, "First light on the new watch face."));

        // The text cell's own view carries the card's link.
        View text = findText(list, "First light on the new watch face.");
        ((View) text.getParent().getParent()).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built by hand from that intent next.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        await(shows(detail, "First light on the new watch face."));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Ada"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Writes about engines"));
        // The detail request asks for post 5001, the id behind the tapped card.
        assertEquals("5001", server.lastParams("/statuses/show_details").get("id"));
    }

    @Test
    public void anUnknownPostOrAUriWithoutIdEndsInTheErrorView() throws Exception {
        DetailActivity unknown = openDetail("watch://detail?mid=9999");
        await(shows(unknown, unknown.getString(R.string.error_load_fail_title)));

        // With no query at all the screen has no id to request, yet it must still reach the error
        // view and not wait forever.
        DetailActivity noId = openDetail("watch://detail");
        await(shows(noId, noId.getString(R.string.error_load_fail_title)));
    }

    @Test
    public void aDragFromTheLeftEdgeClosesTheDetailButNotTheMainScreen() throws Exception {
        DetailActivity detail = openDetail("watch://detail?mid=5002");
        await(shows(detail, "Three pictures from the harbour."));
        dragFromLeftEdge(detail);
        // isFinishing turns true as soon as finish() is called, so the result can be checked
        // straight after the gesture with no wait.
        assertTrue(detail.isFinishing());

        MainFrameActivity main = startMainScreen();
        // The same gesture on a main screen built afterwards must leave it running.
        dragFromLeftEdge(main);
        assertFalse(main.isFinishing());
    }
}
