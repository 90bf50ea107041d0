/*
 * Builds view holders and converts between JSON and card models by handing each call to a
 * registered CardTypeFactory. createViewHolder splits a view type into a factory index and an
 * inner type by reversing a triangular pairing. parseCard and toJson use only the first registered
 * factory. When no factory fits, the result is a SimpleCellViewHolder, an EmptyCardModel or null.
 */
package com.sina.weibo.watch.cardlist.core;

import android.util.Log;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.CardTypeFactory;
import com.sina.weibo.watch.cardlist.CellFactory;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.cardlist.core.model.EmptyCardModel;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.core.holder.SimpleCellViewHolder;
import com.sina.weibo.watch.cardlist.core.view.SimpleCellView;

import org.json.JSONException;
import org.json.JSONObject;

public class CardCellFactory implements CellFactory {

    /**
     * Keys follow registration order: the n-th added factory sits at key n, which is the factory
     * index that createViewHolder decodes.
     */
    private SparseArray<CardTypeFactory> factories = new SparseArray<>();
    private CardListHost context;

    public CardCellFactory(CardListHost host) {
        this.context = host;
    }

    @Override
    public void addFactory(CardTypeFactory factory) {
        Log.d("CardList", "appendFactory: factory :" + factory);
        factories.append(factories.size(), factory);
    }

    @Override
    public BaseCellViewHolder createViewHolder(CardListHost context, int viewType) {
        Log.d("CardList", "createViewHolder: context : " + context + " ,viewType : " + viewType);
        // Example: viewType 4 gives base 2 (sqrt 33 ≈ 5.74), tmp 4 - 3 = 1 and type 1, so factory
        // 1 builds type 1. The adapter's encoding t(t+1)/2 always gives tmp 0 and type t. A
        // viewType of -1 makes the root NaN, so base is 0 and tmp is -1, which matches no factory.
        int baseViewType = (int) Math.floor((Math.sqrt(1 + 8 * viewType) - 1) / 2);
        int tmpViewType = viewType - (baseViewType * baseViewType + baseViewType) / 2;
        int type = baseViewType - tmpViewType;
        CardTypeFactory factory = factories.get(tmpViewType);
        return null != factory ? factory.createViewHolder(context, type) :
                new SimpleCellViewHolder(context,new SimpleCellView(context.getActivity()));
    }

    @Override
    public JsonElement toJson(CardModel model) {
        if (model == null) {
            return null;
        }
        String category = model.category;
        model.getViewType();
        CardTypeFactory factory = factories.get(0);
        return factory != null ? factory.toJson(model) : null;
    }

    @Override
    public CardModel parseCard(String data) {

        JSONObject object = null;
        try {
            object = new JSONObject(data);
        } catch (JSONException e) {
            // Malformed input is only logged; the object stays null and the method returns an
            // EmptyCardModel.
            e.printStackTrace();
        }
        if (object == null) {
            return new EmptyCardModel();
        }
        object.optString("category");
        object.optInt("type");
        CardTypeFactory factory = factories.get(0);
        final CardModel model = new EmptyCardModel();
        return factory != null ? factory.parseCard(object) : model;
    }
}
