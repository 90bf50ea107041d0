/*
 * An empty subclass, so all of its behaviour comes from MVPInPagerFragment.
 */
package com.sina.weibo.watch.gallery.photo;

import com.sina.weibo.watch.foundation.business.MVPInPagerFragment;

public class PhotoFragment extends MVPInPagerFragment {


}
