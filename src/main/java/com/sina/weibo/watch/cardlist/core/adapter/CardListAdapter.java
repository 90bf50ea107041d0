/*
 * Flattens Card sections into one list of CardModel cells for a vlayout RecyclerView. Each card
 * that has cells adds them to the flat list and adds a [start, end) range paired with the card to
 * sectionRanges. If the card has a LayoutHelper, that helper is added too, sized to the card's
 * cell count. View types come from each cell's getViewType through a triangular encoding that the
 * CellFactory decodes. Binding finds a cell's owning card by binary search over sectionRanges,
 * with the results memoized in positionCache.
 */
package com.sina.weibo.watch.cardlist.core.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.VirtualLayoutAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.CellFactory;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 适配器将Card内部的视图类型和LayoutHelper形成映射，并创建对应的CellViewHolder bind数据
 *
 */
public final class CardListAdapter extends VirtualLayoutAdapter {

    private CardListHost context;
    private CellFactory mFactory;

    /**
     * Ranges are contiguous and ordered by start, which the binary search in searchSection relies
     * on.
     */
    private ArrayList<Pair<Range<Integer>, Card>> sectionRanges = new ArrayList<>();
    private List<CardModel> cards = new ArrayList<>();
    /**
     * Maps a flat position to its section index. Only setCards clears it, because appending adds
     * positions past the end and leaves the old entries valid.
     */
    private SparseIntArray positionCache = new SparseIntArray();

    public CardListAdapter(CardListHost context,CellFactory factory,@NonNull VirtualLayoutManager layoutManager) {
        super(layoutManager);
        this.context = context;
        this.mFactory = factory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCellViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCellViewHolder((BaseCellViewHolder) holder, position);
    }


    public BaseCellViewHolder createCellViewHolder(ViewGroup parent, int viewType) {
        Log.d("CardList", "onCreateViewHolder(),viewType = " + viewType);
        return mFactory.createViewHolder(context, viewType);
    }

    public void bindCellViewHolder(BaseCellViewHolder holder, int position) {
        Log.d("CardList", "onBindViewHolder(),holder = " + holder + ", position = " + position);
        CardModel model = cards.get(position);
        // 获取position所在卡片的索引
        int sectionIndex = findSectionIndex(position);
        // A position outside every range is bound with a null card.
        Card outterCard = sectionIndex >= 0 ? sectionRanges.get(sectionIndex).second : null;
        holder.bind(position, outterCard, model);
    }

    public CardModel getCard(int position) {
        if (position < 0 || position >= cards.size()) {
            return null;
        }
        return cards.get(position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions get -1, which CardCellFactory decodes to no factory and a simple
        // holder.
        return position >= 0 && position < cards.size() ? getCardViewType(cards.get(position)) : -1;
    }

    public void setCards(List<Card> cards) {
        sectionRanges.clear();
        this.cards.clear();
        positionCache.clear();
        // A null or empty list still replaces the layout helpers and refreshes, which leaves an
        // empty list.
        if (cards == null || cards.size() == 0) {
            setLayoutHelpers(Collections.<LayoutHelper>emptyList());
        } else {
            sectionRanges.ensureCapacity(cards.size());
            setLayoutHelpers(buildSections(cards, this.cards, sectionRanges));
        }
        notifyDataSetChanged();
    }

    // 追加数据
    public void appendCards(List<Card> cards) {
        if (cards == null || cards.size() == 0) {
            return;
        }
        // Copies the current helpers so the new sections follow them, then hands the whole list
        // back to the layout manager.
        List<LayoutHelper> sections = new ArrayList<>(getLayoutHelpers());
        sectionRanges.ensureCapacity(sectionRanges.size() + cards.size());
        sections.addAll(buildSections(cards, this.cards, sectionRanges));
        setLayoutHelpers(sections);
        notifyDataSetChanged();
    }

    private List<LayoutHelper> buildSections(List<Card> cards, List<CardModel> containers,
                                             ArrayList<Pair<Range<Integer>, Card>> ranges) {

        if (cards == null || cards.size() == 0) {
            return new ArrayList<>();
        }
        List<LayoutHelper> helpers = new ArrayList<>(cards.size());
        // New ranges start at the current cell count, so appended sections continue the numbering.
        // Example: cards with 3 and 2 cells on an empty list give [0,3) and [3,5).
        int sectionStart = containers.size();
        for (int i = 0, count = cards.size(); i < count; i++) {
            Card card = cards.get(i);
            // 获取卡片所包含的语义内容
            if (getSectionCount(card) == 0) {
                continue;
            }
            List<CardModel> list = getSectionCards(card);
            if (list == null || list.size() == 0) {
                continue;
            }
            containers.addAll(list);
            int sectionEnd = list.size() + sectionStart;
            ranges.add(Pair.create(Range.create(sectionStart, sectionEnd), card));
            LayoutHelper helper = card.getLayoutHelper();
            // A card without a LayoutHelper still adds its cells and its range, but no helper.
            if (helper != null) {
                helper.setItemCount(list.size());
                helpers.add(helper);
            }
            sectionStart = sectionEnd;
        }
        return helpers;
    }

    private int getSectionCount(Card card) {
        if (card == null) {
            return 0;
        }
        return card.getCells().size();
    }

    private List<CardModel> getSectionCards(Card card) {
        if (card == null) {
            return Collections.emptyList();
        }
        return card.getCells();
    }

    // 通过viewType获取
    private int getCardViewType(CardModel model) {
        if (model == null) {
            return -1;
        }
        int start = 0;
        int type = model.getViewType();
        // Encodes view type t as t(t+1)/2 (0, 1, 3, 6 for t = 0..3), which CardCellFactory decodes
        // to factory index 0 and inner type t.
        return start + type * (type + 1) / 2 + start;
    }

    private int findSectionIndex(int positionOfListView) {
        return searchSection(positionOfListView, null);
    }

    /**
     * Binary search for the section whose range holds the position. When ranges is non-null, the
     * cache is not read and the array receives that range's lower and upper bounds. Example: with
     * [0,3) and [3,5), position 4 first checks index 0, whose upper bound 3 is not above 4, then
     * moves right and returns 1.
     */
    private int searchSection(int positionOfListView, int[] ranges) {
        if (ranges == null) {
            // 优化
            int pos = positionCache.get(positionOfListView, -1);
            // -1 from sparse array : default value
            if (pos != -1) {
                return pos;
            }
        }

        int low = 0;
        int high = sectionRanges.size() - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            Pair<Range<Integer>, Card> r = sectionRanges.get(mid);
            if (r != null) {
                if (r.first.getLower() <= positionOfListView && r.first.getUpper() > positionOfListView) {
                    r = sectionRanges.get(mid);
                    if (ranges != null) {
                        ranges[0] = r.first.getLower();
                        ranges[1] = r.first.getUpper();
                    }
                    // Every found index is cached, including hits from calls that passed ranges.
                    positionCache.put(positionOfListView, mid);
                    return mid;
                } else if (r.first.getUpper() <= positionOfListView) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            } else {
                // wrong : cannot find
                return -1;
            }

        }

        // Returns -1 when no range holds the position, for example past the last cell.
        return -1;

    }

    /**
     * Counts sections, meaning cards that contributed at least one cell, not cells.
     */
    public int getCardCount() {
        return sectionRanges.size();
    }
}
