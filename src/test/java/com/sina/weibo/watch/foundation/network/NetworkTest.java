/*
 * Exercises the network stack at several levels against the local server. It covers
 * DefaultNetManager requests built with NetRequest.Builder and the WeiboNetCore call object. It
 * also covers the upload progress stream, the push HTTP client and the QUIC failure record. Most
 * tests reach DefaultNetManager through AppCore's service lookup and confirm what arrived by
 * reading server.lastParams for the request path.
 */
package com.sina.weibo.watch.foundation.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import android.os.Bundle;

import com.sina.weibo.netcore.Call;
import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.exception.WeiboCallIOException;
import com.sina.weibo.netcore.http.HttpRequest;
import com.sina.weibo.netcore.http.ProgressCallback;
import com.sina.weibo.netcore.http.PushHttpClient;
import com.sina.weibo.netcore.quic.ConnectionFailInfo;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.WatchApplication;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.network.exception.ServerErrorException;
import com.sina.weibo.watch.foundation.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends ServerTest {

    /**
     * The Robolectric application is cast to WatchApplication, so these tests rely on that class
     * being the configured application.
     */
    private static WatchApplication app() {
        return (WatchApplication) RuntimeEnvironment.getApplication();
    }

    private static DefaultNetManager net() {
        return AppCore.getInstance().getService(DefaultNetManager.class);
    }

    @Test
    public void getSendsItsParamsAndReturnsTheBody() throws Exception {
        // A path given without a leading slash reaches the server with one, as the lastParams
        // lookup on /groups/allgroups shows.
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1004).url("groups/allgroups")
                .param("tab_type", "1").build();

        String body = net().get(request).message();

        assertTrue(body, body.contains(ApiServer.CONTAINER_ID));
        assertEquals("1", server.lastParams("/groups/allgroups").get("tab_type"));
        // lang was never set on the builder, so zh_CN is a parameter the net stack adds by itself.
        assertEquals("zh_CN", server.lastParams("/groups/allgroups").get("lang"));
    }

    @Test
    public void getAsPostsItsParamsAndParsesTheReply() throws Exception {
        // postParam is handed a short here; the server receives it as the text 3.
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1007).url("/2/guest/login")
                .postParam("entity_type", (short) 3).build();

        User user = net().getAs(request, User.class);

        assertNotNull(user.getUid());
        // getAs maps the JSON reply onto User, and the server's gsid is the uid with a gsid-
        // prefix.
        assertEquals("gsid-" + user.getUid(), user.getGsid());
        assertEquals("3", server.lastParams("/2/guest/login").get("entity_type"));
    }

    @Test
    public void aReplyWithErrmsgRaisesServerErrorException() throws Exception {
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1004).url("statuses/show_details")
                .param("id", "no-such-post").build();
        try {
            net().get(request);
            fail("expected a server error");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ServerErrorException);
            assertEquals("post not found", e.getMessage());
        }
    }

    @Test
    public void withoutNetworkARequestFailsWithCode13() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything asking
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1004).url("groups/allgroups").build();
        try {
            net().get(request);
            fail("expected a failure");
        } catch (WeiboCallIOException e) {
            assertEquals(13, e.getErrorCode());
        }
    }

    @Test
    public void aCallExecutedTwiceFailsTheSecondTimeInsteadOfWaiting() throws Exception {
        final Call call = WeiboNetCore.getInstance(null).createCall(
                new Request.Builder().url("groups/allgroups").get().hostcode(1004).build());
        assertNotNull(call.execute());
        // The second execute runs on another thread with a 10 s bound, so a call that blocked
        // instead of failing ends the test with a timeout rather than hanging it.
        Future<Object> again = Executors.newSingleThreadExecutor().submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return call.execute();
            }
        });
        try {
            again.get(10, TimeUnit.SECONDS);
            fail("expected a failure");
        } catch (ExecutionException e) {
            // The executor wraps whatever call threw, so the cause is the net core's own
            // exception.
            assertTrue(e.getCause() instanceof WeiboCallIOException);
        }
    }

    @Test
    public void anUploadReportsItsProgressInPercent() throws Exception {
        HttpRequest.ProgressInputStream stream = new HttpRequest.ProgressInputStream(new ByteArrayInputStream(new byte[8]));
        final List<Integer> progress = new ArrayList<>();
        stream.setCallback(new ProgressCallback() {
            @Override
            public void onProgressUpdate(int percent) {
                progress.add(percent);
            }
        });
        // Eight bytes read four at a time: the callback gets 4 of 8 = 50, then 8 of 8 = 100.
        byte[] buffer = new byte[4];
        assertEquals(4, stream.read(buffer));
        assertEquals(4, stream.read(buffer));
        assertEquals(-1, stream.read(buffer));
        assertEquals(-1, stream.read());
        // The two reads at end of stream add no further report, so 100 appears once.
        assertEquals(Arrays.asList(50, 100), progress);
    }

    @Test
    public void aPlainPushPostReachesTheServer() throws Exception {
        Bundle params = new Bundle();
        params.putString("tab_type", "2");

        // Unlike NetRequest, which takes a host code and a path, this client takes the full URL
        // built from server.url().
        String reply = PushHttpClient.post(server.url() + "/groups/allgroups", params, app(), false);

        assertTrue(reply, reply.contains(ApiServer.CONTAINER_ID));
    }

    @Test
    public void quicStaysAvailableAfterSuccessesAndNotAfterThreeFailures() {
        for (int i = 0; i < 3; i++) {
            ConnectionFailInfo.updateQuicRecord(true, 100);
        }
        assertTrue(ConnectionFailInfo.isQuicAvailable());
        // Runs after the three successes, so three failures must turn QUIC off even with successes
        // already recorded.
        for (int i = 0; i < 3; i++) {
            ConnectionFailInfo.updateQuicRecord(false, 100);
        }
        assertFalse(ConnectionFailInfo.isQuicAvailable());
    }

    @Test
    public void switchingUserWithoutAContextKeepsTheCurrentOne() throws Exception {
        WeiboNetCore netCore = WeiboNetCore.getInstance(null);
        // The builder passed in carries no context; the instance must keep the one it had and
        // still serve a request.
        netCore.switchUser(new WeiboNetCore.Builder().uid(42).accessToken("token"));

        assertNotNull(netCore.getContext());
        assertNotNull(net().get(new NetRequest.Builder(app()).setHostCode(1004).url("groups/allgroups").build()));
    }
}
