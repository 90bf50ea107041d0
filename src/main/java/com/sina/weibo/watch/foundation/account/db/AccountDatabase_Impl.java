package com.sina.weibo.watch.foundation.account.db;

import android.arch.b.b.a_2;
import android.arch.b.b.e;
import android.arch.b.b.g;

import java.util.HashMap;
import java.util.HashSet;

public class AccountDatabase_Impl extends AccountDatabase {

    private volatile AccountDao accountDao;

    @Override
    protected android.arch.b.a.c b(a_2 configuration) {
        g openHelper = new g(configuration, new g.a(1) {
            @Override
            public void m(android.arch.b.a.b db) {
                // The uid column is the primary key, so at most one row exists per uid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account_data` (`uid` TEXT NOT NULL, `aid` TEXT, `gsid` TEXT, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps a single row, so rerunning this replaces that row rather than
                // adding one. The hash must stay equal to the first hash passed at the end of this
                // constructor call.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"258e3ebecbddecff9fda135cd0a70630\")");
            }

            @Override
            public void l(android.arch.b.a.b db) {
                db.execSQL("DROP TABLE IF EXISTS `account_data`");
            }

            @Override
            protected void b(android.arch.b.a.b db) {
                // Hands the database to every registered callback in list order; a null list is
                // skipped.
                if (AccountDatabase_Impl.this.bJ != null) {
                    int _size = AccountDatabase_Impl.this.bJ.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((e.b) AccountDatabase_Impl.this.bJ.get(_i)).b(db);
                    }
                }
            }

            @Override
            public void c(android.arch.b.a.b db) {
                // The database is stored and g(db) runs before any callback sees it.
                AccountDatabase_Impl.this.bE = db;
                AccountDatabase_Impl.this.g(db);
                if (AccountDatabase_Impl.this.bJ != null) {
                    int _size = AccountDatabase_Impl.this.bJ.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((e.b) AccountDatabase_Impl.this.bJ.get(_i)).c(db);
                    }
                }
            }

            @Override
            protected void n(android.arch.b.a.b db) {
                // These entries must mirror the CREATE TABLE statement column for column, or the
                // comparison below fails.
                final HashMap<String, android.arch.b.b.b.a.a_2> _columns = new HashMap<String, android.arch.b.b.b.a.a_2>(5);
                _columns.put("uid", new android.arch.b.b.b.a.a_2("uid", "TEXT", true, 1));
                _columns.put("aid", new android.arch.b.b.b.a.a_2("aid", "TEXT", false, 0));
                _columns.put("gsid", new android.arch.b.b.b.a.a_2("gsid", "TEXT", false, 0));
                _columns.put("type", new android.arch.b.b.b.a.a_2("type", "INTEGER", true, 0));
                _columns.put("state", new android.arch.b.b.b.a.a_2("state", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a.b> _foreignKeys = new HashSet<android.arch.b.b.b.a.b>(0);
                final HashSet<android.arch.b.b.b.a.d> _indices = new HashSet<android.arch.b.b.b.a.d>(0);
                final android.arch.b.b.b.a _info = new android.arch.b.b.b.a("account_data", _columns, _foreignKeys, _indices);
                final android.arch.b.b.b.a _existing = android.arch.b.b.b.a.a(db, "account_data");
                // A mismatch with the stored account_data table throws and lists both layouts.
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle account_data(com.sina.weibo.watch.foundation.user.User).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
            }
        }, "258e3ebecbddecff9fda135cd0a70630", "8c7d54039db44345b62ec92c127b0cf4");
        final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.b(configuration.context)
                .k(configuration.name)
                .a(openHelper)
                .I();
        final android.arch.b.a.c _helper = configuration.ba.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.b.b.c R() {
        return new android.arch.b.b.c(this, "account_data");
    }

    @Override
    public AccountDao getAccountDao() {
        // The field is volatile, so a reader that skips the lock still sees the fully built DAO.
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
