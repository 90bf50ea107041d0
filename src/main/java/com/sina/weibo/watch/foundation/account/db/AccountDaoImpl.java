/*
 * Stores and loads User rows in the account_data table through Room. saveUser binds a User's five
 * fields to an INSERT OR REPLACE statement inside a transaction, so a row with the same uid is
 * overwritten. getActiveUser reads rows whose state is 1 and maps the first one back into a User,
 * or returns null when none matches.
 */
package com.sina.weibo.watch.foundation.account.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.sina.weibo.watch.foundation.user.User;

public class AccountDaoImpl implements AccountDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    public AccountDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insert; it holds the SQL text and the field
        // binding.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `account_data`(`uid`,`aid`,`gsid`,`type`,`state`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Text columns get SQL NULL when the getter returns null; positions 1 to 5 follow
                // the column order in createQuery.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                if (value.getAid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAid());
                }
                if (value.getGsid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGsid());
                }
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getState());
            }
        };
    }

    @Override
    public void saveUser(User user) {
        // Without setTransactionSuccessful before endTransaction the insert is rolled back, which
        // is what happens when insert throws.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUser.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public User getActiveUser() {
        User _result;
        // The query has no bind arguments, hence 0; it comes from Room's pool and must be
        // released.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM account_data WHERE state = 1", 0);
        Cursor _cursor = this.__db.query(_sql);
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfAid = _cursor.getColumnIndexOrThrow("aid");
            int _cursorIndexOfGsid = _cursor.getColumnIndexOrThrow("gsid");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            // Only the first matching row is used; if several rows have state 1, the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.setUid(_cursor.getString(_cursorIndexOfUid));
                _result.setAid(_cursor.getString(_cursorIndexOfAid));
                _result.setGsid(_cursor.getString(_cursorIndexOfGsid));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws, so the cursor and pooled query are always
            // freed.
            _cursor.close();
            _sql.release();
        }
    }
}
