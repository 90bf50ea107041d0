/*
 * Room implementation of FeedDatabase built around one table, flow_data. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates that table and forwards create and
 * open events to registered callbacks. The open hook also stores the live database and starts
 * invalidation tracking. getFlowDao lazily builds one FlowDaoImpl per database instance, and
 * clearAllTables empties flow_data inside a transaction.
 */
package com.sina.weibo.watch.feed.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.sina.weibo.watch.feed.flow.cache.FlowDao;
import com.sina.weibo.watch.feed.flow.cache.FlowDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class FeedDatabase_Impl extends FeedDatabase {
    /**
     * volatile so a FlowDao published by one thread under the lock is fully visible to threads
     * that read it without the lock in getFlowDao.
     */
    private volatile FlowDao _flowDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version the helper compares against the
        // version stored in the database file.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and nullability here must match the TableInfo built in
                // validateMigration, or validation after a migration throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_data` (`id` TEXT NOT NULL, `sinceId` TEXT, `perSize` INTEGER NOT NULL, `cards` TEXT, `isMergeable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash the helper receives as its first hash argument; on
                // open the two are compared to detect a schema change made without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e1bc53b74eedd1f3a3f2a6195c93c3ee\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `flow_data`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if(FeedDatabase_Impl.this.mCallbacks != null) {
                    int _size = FeedDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)FeedDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                FeedDatabase_Impl.this.mDatabase = _db;
                FeedDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(FeedDatabase_Impl.this.mCallbacks != null) {
                    int _size = FeedDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)FeedDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of flow_data; the last Column argument is the primary-key
                // position, so only id (1) is in the key and the others are 0.
                HashMap<String, TableInfo.Column> _columnsFlowData = new HashMap(5);
                _columnsFlowData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsFlowData.put("sinceId", new TableInfo.Column("sinceId", "TEXT", false, 0));
                _columnsFlowData.put("perSize", new TableInfo.Column("perSize", "INTEGER", true, 0));
                _columnsFlowData.put("cards", new TableInfo.Column("cards", "TEXT", false, 0));
                _columnsFlowData.put("isMergeable", new TableInfo.Column("isMergeable", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFlowData = new HashSet(0);
                HashSet<TableInfo.Index> _indicesFlowData = new HashSet(0);
                TableInfo _infoFlowData = new TableInfo("flow_data", _columnsFlowData, _foreignKeysFlowData, _indicesFlowData);
                TableInfo _existingFlowData = TableInfo.read(_db, "flow_data");
                // Any difference between expected and actual schema, including a missing table,
                // aborts opening with both descriptions in the message.
                if(!_infoFlowData.equals(_existingFlowData)) {
                    throw new IllegalStateException("Migration didn\'t properly handle flow_data(com.sina.weibo.watch.feed.flow.model.FlowStruct).\n Expected:\n" + _infoFlowData + "\n Found:\n" + _existingFlowData);
                }
            }
        }, "e1bc53b74eedd1f3a3f2a6195c93c3ee", "b09e9b10b27a0c8f22ea22532badf3a6");
        // The open helper is the callback of the SQLite configuration, so the factory-built helper
        // drives create, open and validation through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete runs synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `flow_data`");
            super.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always ends; if execSQL threw before
            // setTransactionSuccessful, the delete is rolled back.
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new String[]{"flow_data"});
    }

    @Override
    public FlowDao getFlowDao() {
        // Double-checked locking: the fast path skips the lock once the DAO is set, and the second
        // null check inside stops two threads from both creating a FlowDaoImpl.
        if (_flowDao != null) {
            return _flowDao;
        } else {
            synchronized(this) {
                if(_flowDao == null) {
                    _flowDao = new FlowDaoImpl(this);
                }

                return _flowDao;
            }
        }
    }
}
