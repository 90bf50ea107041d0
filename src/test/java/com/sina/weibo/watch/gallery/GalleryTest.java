/*
 * Follows a pictures card from the main feed into the gallery screen and checks its pages, its
 * position indicator and its image loading. The card is found by its label text and clicked, and
 * the intent Robolectric records is used to build GalleryActivity. After a recreate, the fragment
 * managers are walked one level deep to count gallery and photo fragments. Those counts must match
 * the new pager.
 */
package com.sina.weibo.watch.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sina.weibo.watch.ServerTest;
import com.sina.weibo.watch.cardlist.common.view.LinkCellView;
import com.sina.weibo.watch.foundation.business.MVPInPagerFragment;
import com.sina.weibo.watch.main.MainFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends ServerTest {


    @Test
    public void aPicturesCellOpensOnePagePerPicture() throws Exception {
        MainFrameActivity main = startMainScreen();
        final RecyclerView list = main.findViewById(com.sina.weibo.watch.feed.R.id.flow_recycler_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                // The list is scrolled to its end on each check so a cell further down gets bound
                // before its label is looked for.
                return texts(list).contains("点击查看原图 共3张");
            }
        });
        // Only children currently attached to the RecyclerView are checked, which is why the wait
        // above scrolled the cell into view; every matching cell is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (cell instanceof LinkCellView && texts(cell).contains("点击查看原图 共3张")) {
                cell.performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, next).setup();
        final GalleryActivity gallery = controller.get();
        ViewPager pager = gallery.findViewById(R.id.gallery_pager);
        final TextView indicator = gallery.findViewById(R.id.gallery_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        // The indicator is one-based: page index 0 of 3 reads 1/3.
        assertEquals("1/3", indicator.getText().toString());

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looked up anew on every check because the view may not exist yet; null counts as
                // not loaded.
                SubsamplingScaleImageView photo = gallery.findViewById(GalleryIds.ViewIds.photo);
                return photo != null && photo.hasImage();
            }
        });
        // The image request carries the width 240 as its w parameter.
        assertEquals("240", server.lastParams("/images/p2_bmiddle.png").get("w"));

        pager.setCurrentItem(1);
        // The indicator is read straight after setCurrentItem with no wait, so it must update
        // synchronously.
        assertEquals("2/3", indicator.getText().toString());

        // Recreated, the screen shows one gallery again, with its pages and none left over from
        // before.
        controller.recreate();
        // A mutable copy, since child fragments are appended to it below.
        List<Fragment> fragments = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        int galleries = 0;
        int photos = 0;
        // Iterates a snapshot so the list can grow during the loop; only top-level fragments are
        // visited, so children are added one level deep and never walked further.
        for (Fragment fragment : new ArrayList<>(fragments)) {
            galleries += fragment instanceof GalleryFragment ? 1 : 0;
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        for (Fragment fragment : fragments) {
            photos += fragment instanceof MVPInPagerFragment ? 1 : 0;
        }
        pager = controller.get().findViewById(R.id.gallery_pager);
        assertEquals(1, galleries);
        assertEquals(3, pager.getAdapter().getCount());
        // The number of photo fragments must equal the pager's child views, so no page fragment
        // survives the recreate without a view of its own.
        assertEquals(pager.getChildCount(), photos);
    }

}
