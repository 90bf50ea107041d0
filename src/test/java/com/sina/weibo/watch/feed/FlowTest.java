/*
 * Drives the main screen's single channel through a full paging cycle against the server: first
 * page, a failing next page with a retry footer, the recovered page, and the final page. It ends
 * with a fresh start served from the cache while the server fails. The shows helper is the wait
 * condition throughout. Every parameter check reads the last call to the timeline path, so it
 * reflects the most recent request only.
 */
package com.sina.weibo.watch.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.main.MainFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FlowTest extends ServerTest {

    private static final String FLOW = "/statuses/unread_hot_timeline";

    /** The list, scrolled to its end, shows the text. */
    private static Callable<Boolean> shows(final RecyclerView list, final String text) {
        // The scroll happens inside call, so each evaluation targets the item count at that
        // moment, which grows as pages arrive.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return texts(list).contains(text);
            }
        };
    }

    @Test
    public void channelPagesCardsLoadMoreRetryAndCache() throws Exception {
        MainFrameActivity main = startMainScreen();
        final RecyclerView list = main.findViewById(R.id.flow_recycler_view);
        await(shows(list, "Load more"));
        list.scrollToPosition(0);
        await(shows(list, "Load more"));

        // One page: the group whose containerId matches; its extras are the flow request's params.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.feed_view_pager)).getAdapter().getCount());
        assertEquals("2", server.lastParams(FLOW).get("count"));
        assertEquals(ApiServer.CONTAINER_ID, server.lastParams(FLOW).get("containerid"));

        // A failed page: the footer offers a retry, whose tap loads the page.
        server.setFailing(FLOW, true);
        // A downward fling of 8000 px/s carries the list past its last item so the next page is
        // asked for, and that request now fails.
        list.fling(0, 8000);
        await(shows(list, "Tap to retry"));
        server.setFailing(FLOW, false);
        // The footer is the adapter's last item; findViewByPosition returns it only while it is
        // laid out, which the scroll inside the last wait has just ensured.
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        footer.performClick();
        await(shows(list, "Morning run, ten kilometres."));
        // The retried request carries max_id 5003 as its paging cursor.
        assertEquals("5003", server.lastParams(FLOW).get("max_id"));

        // The last page ends loading more.
        list.fling(0, 8000);
        await(shows(list, "No more posts"));
        assertTrue(texts(list).contains("The last post of the stream."));

        // With the server away, a new main screen shows the first page from the cache.
        server.setFailing(FLOW, true);
        MainFrameActivity again = startMainScreen();
        RecyclerView cached = again.findViewById(R.id.flow_recycler_view);
        await(shows(cached, "Load more"));
        assertTrue(texts(cached).contains("Three pictures from the harbour."));
        // Only the first page is cached: the second page's post, loaded earlier in this test, is
        // absent.
        assertFalse(texts(cached).contains("Morning run, ten kilometres."));
    }
}
