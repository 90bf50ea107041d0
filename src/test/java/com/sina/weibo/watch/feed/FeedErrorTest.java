/*
 * Runs the main screen against a server whose channel-list and timeline requests both fail from
 * class setup on. It checks that the feed still falls back to one channel and shows the
 * load-failure title. It then checks that the feed recovers once the timeline is allowed again and
 * the error view is tapped.
 */
package com.sina.weibo.watch.feed;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.main.MainFrameActivity;
import com.sina.weibo.watch.widget.WidgetResources;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;


@RunWith(RobolectricTestRunner.class)
public class FeedErrorTest extends ServerTest {

    private static final String FLOW = "/statuses/unread_hot_timeline";
    /**
     * Static, because BeforeClass runs before any instance exists; only FLOW is cleared later, by
     * the test itself, so the channel list fails throughout.
     */
    @BeforeClass
    public static void failing() {
        server.setFailing("/groups/allgroups", true);
        server.setFailing(FLOW, true);
    }

    @Test
    public void failedChannelsGiveTheDefaultChannelAndAFailedLoadShowsARetryableError() throws Exception {
        final MainFrameActivity main = startMainScreen();
        // The expected title comes from the app's own resources, so the check follows the string
        // resource and not a copy of its text.
        final String failed = main.getString(R.string.error_load_fail_title);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(main.getWindow().getDecorView()).contains(failed);
            }
        });
        // The default channel posts its own params.
        assertEquals("25", server.lastParams(FLOW).get("count"));
        assertEquals("discover|new_feed", server.lastParams(FLOW).get("extparam"));

        // Cleared before the tap, so the retry it starts reaches a working timeline; in the other
        // order the retry would fail as well.
        server.setFailing(FLOW, false);
        View errorView = main.findViewById(WidgetResources.id.error_layout);
        errorView.performClick();
        final RecyclerView list = main.findViewById(R.id.flow_recycler_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls to the last adapter item on each check so the end-of-list text, which
                // sits in that item, is bound and can be found.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return texts(list).contains("No more posts");
            }
        });
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
