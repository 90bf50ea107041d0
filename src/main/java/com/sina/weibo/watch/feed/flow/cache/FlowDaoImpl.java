/*
 * Room-backed flow store over the flow_data table. Saving binds the five persisted FlowData fields
 * into an insert-or-replace statement inside a transaction. Loading runs a one-row select by id
 * and copies the columns into a new FlowData. The transient card list is never written or read, so
 * callers rebuild it from the cards string.
 */
package com.sina.weibo.watch.feed.flow.cache;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.sina.weibo.watch.feed.flow.model.FlowData;

public class FlowDaoImpl implements FlowDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FlowData> __insertionAdapterOfFlowData;

    public FlowDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every save. Because the statement is INSERT OR
        // REPLACE, saving a flow whose id already exists overwrites that row instead of failing.
        this.__insertionAdapterOfFlowData = new EntityInsertionAdapter<FlowData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `flow_data`(`id`,`sinceId`,`perSize`,`cards`,`isMergeable`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FlowData value) {
                // Each nullable string column gets an explicit NULL bind, while the int and
                // boolean columns are always bound as longs.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.sinceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sinceId);
                }
                stmt.bindLong(3, (long) value.perSize);
                if (value.cards == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.cards);
                }
                // Booleans are stored as 1 or 0, and loadFlow reads any nonzero value back as
                // true.
                stmt.bindLong(5, (long) (value.isMergeable ? 1 : 0));
            }

        };
    }

    @Override
    public void saveFlow(FlowData flowData) {
        // The transaction commits only if insert returns normally. If it throws, endTransaction in
        // finally rolls back and the exception reaches the caller.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFlowData.insert(flowData);
            __db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public FlowData loadFlow(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM flow_data WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are looked up by name, so a missing column throws here rather than
            // reading the wrong slot.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfSinceId = _cursor.getColumnIndexOrThrow("sinceId");
            final int _cursorIndexOfPerSize = _cursor.getColumnIndexOrThrow("perSize");
            final int _cursorIndexOfCards = _cursor.getColumnIndexOrThrow("cards");
            final int _cursorIndexOfIsMergeable = _cursor.getColumnIndexOrThrow("isMergeable");
            final FlowData _result;
            // An unknown id gives an empty cursor and a null result, which LoadCachedFlowTask
            // reports as an error.
            if (_cursor.moveToFirst()) {
                _result = new FlowData();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.sinceId = _cursor.getString(_cursorIndexOfSinceId);
                _result.perSize = _cursor.getInt(_cursorIndexOfPerSize);
                _result.cards = _cursor.getString(_cursorIndexOfCards);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMergeable);
                _result.isMergeable = _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
