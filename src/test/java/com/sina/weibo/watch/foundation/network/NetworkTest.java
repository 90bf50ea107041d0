package com.sina.weibo.watch.foundation.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sina.weibo.netcore.exception.WeiboCallIOException;
import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.WatchApplication;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.network.exception.ServerErrorException;
import com.sina.weibo.watch.foundation.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends ServerTest {

    private static WatchApplication app() {
        return (WatchApplication) RuntimeEnvironment.getApplication();
    }

    private static DefaultNetManager net() {
        return AppCore.getInstance().getService(DefaultNetManager.class);
    }

    @Test
    public void getSendsItsParamsAndReturnsTheBody() throws Exception {
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1004).url2("groups/allgroups")
                .param("tab_type", "1").build();

        String body = net().get(request).message();

        assertTrue(body, body.contains(ApiServer.CONTAINER_ID));
        assertEquals("1", server.lastParams("/groups/allgroups").get("tab_type"));
        assertEquals("zh_CN", server.lastParams("/groups/allgroups").get("lang"));
    }

    @Test
    public void getAsPostsItsParamsAndParsesTheReply() throws Exception {
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1007).url2("/2/guest/login")
                .postParam("entity_type", (short) 3).build();

        User user = net().getAs(request, User.class);

        assertNotNull(user.getUid());
        assertEquals("gsid-" + user.getUid(), user.getGsid());
        assertEquals("3", server.lastParams("/2/guest/login").get("entity_type"));
    }

    @Test
    public void aReplyWithErrmsgRaisesServerErrorException() throws Exception {
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1004).url2("statuses/show_details")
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
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetRequest request = new NetRequest.Builder(app()).setHostCode(1004).url2("groups/allgroups").build();
        try {
            net().get(request);
            fail("expected a failure");
        } catch (WeiboCallIOException e) {
            assertEquals(13, e.getErrorCode());
        }
    }
}
