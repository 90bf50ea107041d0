/*
 * Builds a Room account database on a plain test application and checks the DAO round trip. The
 * table is empty at first. A saved user with state 1 comes back as the active user with every
 * field intact. Saving the same uid with state 0 replaces the row, so no active user remains.
 */
package com.sina.weibo.watch.foundation.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.sina.weibo.watch.foundation.account.db.AccountDao;
import com.sina.weibo.watch.foundation.account.db.AccountDatabase;
import com.sina.weibo.watch.foundation.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDatabaseTest {

    /**
     * gsid and aid are derived from the uid with a g and an a prefix, so each loaded field can be
     * checked against the uid alone; for uid 42 they are g42 and a42.
     */
    private static User user(String uid, int type, int state) {
        User user = new User();
        user.setUid(uid);
        user.setGsid("g" + uid);
        user.setAid("a" + uid);
        user.setType(type);
        user.setState(state);
        return user;
    }

    @Test
    public void savedActiveUserLoadsBackAndASaveReplacesTheRow() {
        // allowMainThreadQueries lets the test call the DAO directly on its own thread, which Room
        // otherwise rejects.
        AccountDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AccountDatabase.class, "account_test")
                .allowMainThreadQueries().build().getAccountDao();
        assertNull(dao.getActiveUser());

        dao.saveUser(user("42", 1, 1));
        User loaded = dao.getActiveUser();
        assertEquals("42", loaded.getUid());
        assertEquals("g42", loaded.getGsid());
        assertEquals("a42", loaded.getAid());
        assertEquals(1, loaded.getType());

        // Same uid, no longer active: the row is replaced and no active user is left.
        dao.saveUser(user("42", 1, 0));
        assertNull(dao.getActiveUser());
    }
}
