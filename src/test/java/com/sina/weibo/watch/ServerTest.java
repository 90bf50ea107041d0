/*
 * Shared base for Robolectric tests that talk to a local ApiServer. Before the class, it starts
 * the server with start(0) and points HostProvider at its url through a system property; after the
 * class, it stops it. Tests then drive the app with await, which alternates between idling the
 * main looper and sleeping until a condition holds. They read the screen with texts, which gathers
 * the visible non-empty TextView texts depth first.
 */
package com.sina.weibo.watch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.weibo.netcore.Utils.HostProvider;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.main.MainFrameActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Base of the tests that run the app against the stand-in API server: starts it for the class,
 * and runs the main looper until a condition holds.
 */
public abstract class ServerTest {

    /**
     * Static, so every test and helper in a class shares one server; assigned in startServer and
     * used by subclasses to issue codes and inspect requests.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        // Has to be set before the app reads HostProvider.API_HOST_PROPERTY, so that its requests
        // go to this server.
        System.setProperty(HostProvider.API_HOST_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the main screen once the visitor login has given the app its user. */
    public static MainFrameActivity startMainScreen() throws Exception {
        // Waits for AccountManager to hold a current user, so the main screen starts with an
        // account already in place.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppCore.getInstance().getService(AccountManager.class).getCurrentUser() != null;
            }
        });
        // setup() drives the activity through create, start and resume, as Robolectric's
        // ActivityController does.
        return Robolectric.buildActivity(MainFrameActivity.class).setup().get();
    }

    /** The visible texts under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view returns before the recursion below, so none of its children are
        // collected either, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so a blank label adds no entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order after their parent, so texts come out in depth-first
        // pre-order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Runs posted work on the main thread until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second wall-clock deadline. It is checked only after a failed condition, so a
        // condition that holds on its first call returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Advances the paused main looper by 20 ms of virtual time so that posted and delayed
            // tasks run. The real sleep gives background threads, such as network replies, time to
            // finish. Each round costs at least 20 ms of real time, so there are at most about 500
            // rounds before the deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
