/*
 * Empty lazy fragment; GalleryActivity sets the gallery presenter as its callback.
 */
package com.sina.weibo.watch.gallery;

import com.sina.weibo.watch.foundation.business.BaseLazyFragment;

public class GalleryFragment extends BaseLazyFragment {

}
