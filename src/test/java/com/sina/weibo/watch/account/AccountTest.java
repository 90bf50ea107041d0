/*
 * Robolectric tests of the code-login screen against the server from ServerTest. Each test waits
 * for the current user, opens AccountActivity and waits until the phone field shows PHONE. One
 * click of account_btn asks the server for a code, and then the same field and button take the
 * code. The tests cover a successful login (the activity finishes, the state becomes ACTIVE and
 * the saved row holds type 0 and state 1), empty and wrong codes that change nothing, and a failed
 * send that can be asked again.
 */
package com.sina.weibo.watch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.foundation.account.AccountContract;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.account.db.AccountDatabase;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.data.DatabaseManager;

import android.arch.persistence.room.migration.Migration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;


@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    /**
     * The number the screen is expected to fill in itself; the server issues codes for it, and the
     * send request must carry it.
     */
    private static final String PHONE = "13000000000";
    /**
     * Path of the send-code endpoint; the tests read its last parameters and switch it to failing.
     */
    private static final String SEND_CODE = "/2/account/login_sendcode";

    /**
     * Condition for await: true once the view's text equals text exactly. The text is read again
     * on every poll.
     */
    private static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    /** Opens the login screen, as the host would, once it shows the number. */
    private static AccountActivity open() throws Exception {
        final AccountManager accounts = AppCore.getInstance().getService(AccountManager.class);
        // Builds the activity only after a current user exists, the same wait as startMainScreen.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return accounts.getCurrentUser() != null;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
        final AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        final EditText phone = activity.findViewById(R.id.account_phone);
        // Returns only once the number has appeared, so callers click with the field already
        // filled.
        await(shows(phone, PHONE));
        return activity;
    }

    /** Opens the login screen and asks for a code for the shown number. */
    private static AccountActivity openAndRequestCode() throws Exception {
        AccountActivity activity = open();
        // The first click sends the code request for the number in the field; success shows as
        // account_desc changing to account_desc3.
        activity.findViewById(R.id.account_btn).performClick();
        await(shows((TextView) activity.findViewById(R.id.account_desc), activity.getString(R.string.account_desc3)));
        // Confirms that the request carried the displayed number as its phone parameter.
        assertEquals(PHONE, server.lastParams(SEND_CODE).get("phone"));
        return activity;
    }

    @Test
    public void theIssuedCodeSignsInTheActiveAccount() throws Exception {
        final AccountActivity activity = openAndRequestCode();
        ((EditText) activity.findViewById(R.id.account_phone)).setText(server.issuedCode(PHONE));
        // The field now holds the issued code, and a second click of the same button submits it.
        activity.findViewById(R.id.account_btn).performClick();
        // The activity finishing is the signal that the login went through.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        AccountManager accounts = AppCore.getInstance().getService(AccountManager.class);
        // Asserted straight after the activity finishes, so the state must already be ACTIVE by
        // then.
        assertEquals(AccountContract.AccountState.ACTIVE, accounts.getAccountState());
        final String uid = accounts.getCurrentUser().getUid();
        // The row is written asynchronously, so it is polled. "0/1" is type 0 and state 1 in the
        // format savedTypeAndState produces; a missing row gives null and the poll continues.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "0/1".equals(savedTypeAndState(uid));
            }
        });
    }

    @Test
    public void aWrongOrEmptyCodeLeavesTheStateAsItWas() throws Exception {
        AccountManager accounts = AppCore.getInstance().getService(AccountManager.class);
        final AccountActivity activity = openAndRequestCode();
        // Captured after the code was sent, so both failed attempts below must leave exactly this
        // value.
        AccountContract.AccountState before = accounts.getAccountState();
        EditText input = activity.findViewById(R.id.account_phone);
        Button button = activity.findViewById(R.id.account_btn);

        // An empty code: the click must not finish the activity. This is checked at once, without
        // await.
        input.setText("");
        button.performClick();
        assertFalse(activity.isFinishing());

        input.setText("not-the-code");
        button.performClick();
        // A wrong code must put the failure message into account_desc, and the activity stays
        // open.
        await(shows((TextView) activity.findViewById(R.id.account_desc), "验证失败！请检查后重试"));
        assertFalse(activity.isFinishing());
        assertEquals(before, accounts.getAccountState());
        // The issued code is still held by the server after the failed attempts, so a failure does
        // not use it up.
        assertTrue(server.issuedCode(PHONE) != null);
    }

    @Test
    public void aFailedCodeRequestCanBeAskedAgain() throws Exception {
        // Set before the screen opens, so the very first send attempt fails.
        server.setFailing(SEND_CODE, true);
        AccountActivity activity = open();
        TextView description = activity.findViewById(R.id.account_desc);
        activity.findViewById(R.id.account_btn).performClick();
        // The failure text replaces the description.
        await(shows(description, "service unavailable"));

        // With the failure switched off, the same button must reach the normal after-send text,
        // which shows the screen recovers from an error.
        server.setFailing(SEND_CODE, false);
        activity.findViewById(R.id.account_btn).performClick();
        await(shows(description, activity.getString(R.string.account_desc3)));
    }

    /** The saved row's type and state; Room refuses the main thread, so it is read on another. */
    private static String savedTypeAndState(final String uid) throws Exception {
        // Runs the query on a new thread; get() blocks the test thread until it returns, and
        // rethrows any failure wrapped in ExecutionException.
        FutureTask<String> read = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                Cursor row = AppCore.getInstance().getService(DatabaseManager.class)
                        .getDatabase(AccountDatabase.class, "account", false, new Migration[0])
                        .getOpenHelper().getReadableDatabase()
                        .query("SELECT type, state FROM account_data WHERE uid = ?", new Object[]{uid});
                try {
                    // Formats the row as "type/state": type 0 and state 1 give "0/1". It returns
                    // null when no row has that uid yet, so callers can keep polling.
                    return row.moveToFirst() ? row.getInt(0) + "/" + row.getInt(1) : null;
                } finally {
                    // Closed in finally, so the cursor is released even if reading a column
                    // throws.
                    row.close();
                }
            }
        });
        new Thread(read).start();
        return read.get();
    }
}
