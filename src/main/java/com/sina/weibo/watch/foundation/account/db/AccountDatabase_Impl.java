/*
 * Builds the concrete Room database behind AccountDatabase. createOpenHelper gives Room a delegate
 * that creates or drops account_data, records a schema hash, checks the table's layout after
 * migration and forwards create and open events to registered callbacks. The SQLite helper itself
 * comes from the configured factory under the configured name. The invalidation tracker watches
 * account_data, clearAllTables empties it in a transaction, and getAccountDao lazily builds one
 * shared DAO.
 */
package com.sina.weibo.watch.foundation.account.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AccountDatabase_Impl extends AccountDatabase {

    /**
     * volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
     * read it without the lock.
     */
    private volatile AccountDao accountDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the two strings after the delegate are checked against the hash stored
        // in an existing file when it is opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is the NOT NULL primary key, which lets the DAO's INSERT OR REPLACE
                // overwrite a user with the same uid; aid and gsid may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account_data` (`uid` TEXT NOT NULL, `aid` TEXT, `gsid` TEXT, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // The schema hash lives in one row with id 42; INSERT OR REPLACE keeps it to that
                // single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"258e3ebecbddecff9fda135cd0a70630\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `account_data`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // the loop.
                if (AccountDatabase_Impl.this.mCallbacks != null) {
                    int _size = AccountDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AccountDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker starts before any callback sees it.
                AccountDatabase_Impl.this.mDatabase = db;
                AccountDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AccountDatabase_Impl.this.mCallbacks != null) {
                    int _size = AccountDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AccountDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected account_data layout: name, declared type, NOT NULL flag and primary-key
                // position (1 for uid, 0 for the others), with no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
                _columns.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
                _columns.put("aid", new TableInfo.Column("aid", "TEXT", false, 0));
                _columns.put("gsid", new TableInfo.Column("gsid", "TEXT", false, 0));
                _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo("account_data", _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(db, "account_data");
                // Any difference from the migrated file's real table fails the open, printing both
                // layouts, instead of letting the DAO run on a wrong schema.
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle account_data(com.sina.weibo.watch.foundation.user.User).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
            }
        }, "258e3ebecbddecff9fda135cd0a70630", "8c7d54039db44345b62ec92c127b0cf4");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "account_data");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, since the delete
        // below is blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `account_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public AccountDao getAccountDao() {
        // Fast path skips the lock once the DAO exists; the second null check stops two threads
        // that both saw null from building two instances.
        if (accountDao != null) {
            return accountDao;
        } else {
            synchronized(this) {
                if(accountDao == null) {
                    accountDao = new AccountDaoImpl(this);
                }
                return accountDao;
            }
        }
    }
}
