/*
 * Checks the app's start-up path. The splash logs in a visitor, saves it and starts the main
 * screen, and a recreated main screen holds exactly one flow page. Re-adding its feed returns the
 * fragment already shown. The push service and the guard broadcast receiver must be declared in
 * the manifest and run. The account database is read through DatabaseManager on a separate thread,
 * and waits repeat that read until the save lands.
 */
package com.sina.weibo.watch.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.account.db.AccountDatabase;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.data.DatabaseManager;
import com.sina.weibo.watch.foundation.device2.FragmentHelper;
import com.sina.weibo.watch.foundation.guard.GuardUnionReceiver;
import com.sina.weibo.watch.foundation.push.PushService;
import com.sina.weibo.watch.foundation.user.User;
import com.sina.weibo.watch.feed.flow.FlowFragment;
import com.sina.weibo.watch.main.feed.FeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import android.arch.persistence.room.migration.Migration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {


    @Test
    public void splashLogsInAVisitorAndOpensTheMainScreen() throws Exception {
        // setup() runs the splash through resume; the test then waits for the splash to finish by
        // itself.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        // Robolectric records the started intent instead of launching it; the main screen is built
        // from that same intent further down.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());

        final AccountManager accounts = AppCore.getInstance().getService(AccountManager.class);
        // The saved row may land after the splash has finished, so the database read is repeated
        // until a user appears.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return loadSavedUser() != null;
            }
        });
        User saved = loadSavedUser();
        // The row on disk is the same account the AccountManager holds in memory.
        assertEquals(accounts.getCurrentUser().getUid(), saved.getUid());
        assertEquals(1, saved.getType());
        assertEquals("gsid-" + saved.getUid(), saved.getGsid());
        // Only the presence of device_name on the login request is checked, not its value.
        assertNotNull(server.lastParams("/2/guest/login").get("device_name"));

        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);
    }

    @Test
    public void theMainScreenComesBackWhenRecreatedWithItsOneFeed() throws Exception {
        startMainScreen();
        // startMainScreen runs first; the screen under test is a second MainFrameActivity built by
        // its own controller.
        ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class).setup();
        // recreate() destroys and rebuilds the activity from its saved state, which is where
        // fragments from before would reappear.
        controller.recreate();
        final MainFrameActivity main = controller.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(main.getWindow().getDecorView()).contains("Ada");
            }
        });

        // One page, the new one: none is left over from before.
        FragmentManager fragments = main.getSupportFragmentManager();
        // The feed fragment is found by its class name as the tag.
        Fragment shown = fragments.findFragmentByTag(FeedFragment.class.getName());
        int pages = 0;
        // Pages are counted both in the activity's manager and in the feed's child manager, so a
        // stale page in either place raises the total above 1.
        for (Fragment fragment : fragments.getFragments()) {
            pages += fragment instanceof FlowFragment ? 1 : 0;
        }
        for (Fragment fragment : shown.getChildFragmentManager().getFragments()) {
            pages += fragment instanceof FlowFragment ? 1 : 0;
        }
        assertEquals(1, pages);

        // Adding the feed again hands back the one shown.
        assertSame(shown, FragmentHelper.add(fragments, new FeedFragment(), R.id.main_fragment_container));
        assertTrue(shown.isAdded());
    }

    @Test
    public void backgroundPartsAreDeclaredAndRunTheirBodies() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, PushService.class).putExtra("start_service_type", 1);
        // resolveService returns null when no manifest entry matches the intent, so this checks
        // the declaration.
        assertNotNull(app.getPackageManager().resolveService(push, 0));
        // Runs create, one start command with startId 1, and destroy; the test passes if none of
        // them throws.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1).destroy();

        // setPackage limits both the query and the broadcast to this app's own receivers.
        Intent guard = new Intent("com.sina.weibo.watch.guard.NEW_DATA").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(guard, 0);
        // Only the first receiver found is checked.
        assertEquals(GuardUnionReceiver.class.getName(), receivers.get(0).activityInfo.name);
        app.sendBroadcast(guard);
        // Idling the main looper delivers the broadcast, so the receiver runs before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room refuses the main thread, so the account database is read on another one. */
    private static User loadSavedUser() throws Exception {
        // FutureTask lets get() both wait for the thread and rethrow, wrapped in
        // ExecutionException, anything the read threw.
        FutureTask<User> read = new FutureTask<>(new Callable<User>() {
            @Override
            public User call() {
                // Reads the database named account with no migrations.
                return AppCore.getInstance().getService(DatabaseManager.class)
                        .getDatabase(AccountDatabase.class, "account", false, new Migration[0])
                        .getAccountDao().getActiveUser();
            }
        });
        new Thread(read).start();
        return read.get();
    }
}
