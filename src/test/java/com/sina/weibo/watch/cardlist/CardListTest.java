/*
 * Robolectric tests of a card list built the way a host builds one. JSON is parsed into Cards
 * through DefaultCellFactory, set into a RecyclerView, and the load-more footer is driven through
 * loading, error and retry. The DataCallback only records each ActionBean the list asks for, so
 * the tests count requests and set the footer's result themselves with setMoreState. A second test
 * checks that each card's layout range starts where the previous card's cells end.
 */
package com.sina.weibo.watch.cardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sina.weibo.watch.cardlist.common.DefaultCellFactory;
import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.cardlist.common.model.TextCell;
import com.sina.weibo.watch.cardlist.common.model.UserInfoCell;
import com.sina.weibo.watch.cardlist.common.view.LoadMoreCellView;
import com.sina.weibo.watch.cardlist.core.CardListBuilder;
import com.sina.weibo.watch.cardlist.core.CardListController;
import com.sina.weibo.watch.cardlist.core.more.DataCallback;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.device2.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardListTest {

    /**
     * Two cards. The first holds a type-3 user-info cell and a type-1 text cell. The second holds
     * a type-2 footer in state 0 with a text for each state and params whose max_id is "7"; the
     * assertions below confirm how each type is parsed.
     */
    private static final String JSON = "[{\"type\":1,\"cells\":["
            + "{\"type\":3,\"portrait\":{\"url\":\"http://127.0.0.1:1/a.png\"},\"title\":{\"text\":\"Ada\"},\"desc\":{\"text\":\"hi\"}},"
            + "{\"type\":1,\"content\":\"Hello watch\"}]},"
            + "{\"type\":0,\"cells\":[{\"type\":2,\"state\":0,\"pendText\":\"More\",\"loadingText\":\"Loading\","
            + "\"noMoreText\":\"The end\",\"errorText\":\"Tap to retry\",\"params\":{\"max_id\":\"7\"}}]}]";

    @Test
    public void cardsAreParsedShownAndTheFooterLoadsFailsAndRetries() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ActionBean> requested = new ArrayList<>();
        // Created here, so the test can reach the adapter and the view holders directly.
        RecyclerView recyclerView = new RecyclerView(activity);
        CardListController list = newList(activity, recyclerView, requested);

        List<Card> cards = list.parseCards(JSON);
        assertEquals(2, cards.size());
        assertTrue(cards.get(0).getCells().get(0) instanceof UserInfoCell);
        assertEquals("Hello watch", ((TextCell) cards.get(0).getCells().get(1)).content);
        ActionBean footer = (ActionBean) cards.get(1).getCells().get(0);
        // The footer's params object is kept as parsed, so the next-page request can read max_id
        // from it.
        assertEquals("7", footer.paramJson.optString("max_id"));

        list.setData(cards);
        // Runs whatever is queued on the main looper, so the adapter and its holders are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cells from both cards are flattened into one list: 2 + 1 = 3 items.
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        // Position 2 is the footer, the last of the three items, and it starts with its pendText.
        LoadMoreCellView footerView = (LoadMoreCellView) recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("More", text(footerView));

        // Reaching the footer asks for the next page and shows it loading.
        list.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        // One request for the footer, whose state moves from 0 to 1 while it is loading.
        assertEquals(1, requested.size());
        assertEquals(1, footer.state);
        // A second onLoadMore while the footer is loading must not ask again, so the count stays
        // at 1.
        list.onLoadMore();
        assertEquals(1, requested.size());

        // A failed page puts the footer in its error state; a tap on it asks again.
        list.setMoreState(4);
        // setMoreState(4) puts the footer into its error state, which shows errorText once the
        // main looper has run the rebind.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again, because the rebind may have moved the footer into a different view.
        footerView = (LoadMoreCellView) recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Tap to retry", text(footerView));
        // Clicking the error footer retries: a second request, and the state returns to 1.
        footerView.performClick();
        assertEquals(2, requested.size());
        assertEquals(1, footer.state);
    }

    @Test
    public void groupsOfFiveCellsEachKeepTheirOwnRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardListController list = newList(activity, new RecyclerView(activity), new ArrayList<ActionBean>());
        String cell = "{\"type\":1,\"content\":\"text\"}";
        String group = "{\"type\":1,\"cells\":[" + cell + "," + cell + "," + cell + "," + cell + "," + cell + "]}";

        List<Card> cards = list.parseCards("[" + group + "," + group + "]");
        list.setData(cards);

        // Each group has five cells, so the first card's range starts at 0 and the second card's
        // at 0 + 5 = 5.
        assertEquals(0, (int) cards.get(0).getLayoutHelper().getRange().getLower());
        assertEquals(5, (int) cards.get(1).getLayoutHelper().getRange().getLower());
    }

    /** A card list as a host builds it, shown in the activity's recycler view. */
    private static CardListController newList(final Activity activity, RecyclerView recyclerView,
                                              final List<ActionBean> requested) {
        // Initialises DeviceInfo with this activity before the builder runs.
        DeviceInfo.init(activity);
        // The ActivityContext supplies the activity, its application context and the AppCore
        // singleton to the builder.
        CardListController list = new CardListBuilder().init(new ActivityContext() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public Context getAppContext() {
                return activity.getApplicationContext();
            }

            @Override
            public AppCore getAppConfig() {
                return AppCore.getInstance();
            }
        }).addFactory(DefaultCellFactory.getInstance()).setLoadListener(new DataCallback() {
            @Override
            public void onLoadMore(ActionBean bean) {
                // Records the bean instead of fetching anything, so the test can count requests
                // and decide the outcome itself.
                requested.add(bean);
            }
        }).build();
        // Making the recycler view the content view lets it be laid out, so
        // findViewHolderForAdapterPosition finds bound holders.
        activity.setContentView(recyclerView);
        list.attachRecyclerView(recyclerView);
        return list;
    }

    private static String text(View footer) {
        // Reads the footer's label through ResourceIds; the label shows the text for the footer's
        // current state.
        return ((TextView) footer.findViewById(ResourceIds.id.load_more_content)).getText().toString();
    }
}
