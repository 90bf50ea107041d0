/*
 * Room database for accounts, exposing the DAO that reads and writes users.
 */
package com.sina.weibo.watch.foundation.account.db;

import com.sina.weibo.watch.foundation.data.AppDatabase;

public abstract class AccountDatabase extends AppDatabase {
    public abstract AccountDao getAccountDao();
}
