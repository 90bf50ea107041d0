package com.sina.weibo.watch.foundation.account;

/**
 * 账号管理契约类
 */
public interface AccountContract {
    /**
     * 账号状态
     */
    enum AccountState {
        /**
         * 无效账号
         */
        INVALID,
        /**
         * 访客账号
         */
        VISITOR,
        /**
         * 有效账号
         */
        ACTIVE
    }


}
