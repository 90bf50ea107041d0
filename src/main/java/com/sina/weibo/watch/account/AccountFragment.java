package com.sina.weibo.watch.account;

import com.sina.weibo.watch.foundation.business.BaseLazyFragment;

/**
 * 账户页面
 */

public class AccountFragment extends BaseLazyFragment{

}
