/*
 * Declares storage for account users: saving one and reading the active one.
 */
package com.sina.weibo.watch.foundation.account.db;

import com.sina.weibo.watch.foundation.user.User;

public interface AccountDao {
    void saveUser(User user);
    User getActiveUser();
}
