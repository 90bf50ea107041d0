/*
 * Stand-in for the device that runs the app: starts the stand-in API server, launches the app
 * under Robolectric from the manifest's launcher activity, lets the app's own code go on from
 * screen to screen, and prints the texts the screen it arrives at shows and the account the app
 * started with.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// ServerTest starts the API server before the application is created, so that the app's visitor
// login reaches it.
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // The app moves on by itself; follow each screen it opens, and give the last one time to load.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The new screen is created, started and resumed, but the screen it replaces is
                // never paused or stopped, as a device would do.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(25);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        AccountManager accounts = AppCore.getInstance().getService(AccountManager.class);
        User user = accounts.getCurrentUser();
        System.out.println("Account: " + (user == null ? "none" : "uid " + user.getUid())
                + ", state " + accounts.getAccountState());
    }
}
