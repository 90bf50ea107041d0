/*
 * Empty BaseLazyFragment subclass; the activity sets the presenter as its pager callback.
 */
package com.sina.weibo.watch.feed.detail;

import com.sina.weibo.watch.foundation.business.BaseLazyFragment;

public class DetailFragment extends BaseLazyFragment {
}
