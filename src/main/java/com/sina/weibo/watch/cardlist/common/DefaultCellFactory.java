/*
 * Maps each integer cell type to a Gson model class, to a view holder with its view, and back to
 * JSON, all through one shared instance. parseCard reads the type from the JSON "type" field,
 * createViewHolder takes it from the caller, and toJson reads it from model.getViewType(). A cell
 * round-trips only if the three switches list the same codes. Types 1, 5, 100, 2, 3 and 0 each
 * have a case. Any other code becomes an empty model, a simple view holder, or an empty JSON
 * object.
 */
package com.sina.weibo.watch.cardlist.common;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.weibo.watch.cardlist.CardListHost;
import com.sina.weibo.watch.cardlist.CardTypeFactory;
import com.sina.weibo.watch.cardlist.common.holder.LinkCellViewHolder;
import com.sina.weibo.watch.cardlist.common.holder.LoadMoreCellViewHolder;
import com.sina.weibo.watch.cardlist.common.holder.OperationCellViewHolder;
import com.sina.weibo.watch.cardlist.common.holder.TextCellViewHolder;
import com.sina.weibo.watch.cardlist.common.holder.UserInfoCellViewHolder;
import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.cardlist.common.model.OperationCell;
import com.sina.weibo.watch.cardlist.common.model.PicturesCell;
import com.sina.weibo.watch.cardlist.common.model.TextCell;
import com.sina.weibo.watch.cardlist.common.model.UserInfoCell;
import com.sina.weibo.watch.cardlist.common.view.LinkCellView;
import com.sina.weibo.watch.cardlist.common.view.LoadMoreCellView;
import com.sina.weibo.watch.cardlist.common.view.OperationCellView;
import com.sina.weibo.watch.cardlist.common.view.TextCellView;
import com.sina.weibo.watch.cardlist.common.view.UserInfoCellView;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.core.holder.SimpleCellViewHolder;
import com.sina.weibo.watch.cardlist.core.model.CardModel;
import com.sina.weibo.watch.cardlist.core.model.EmptyCardModel;
import com.sina.weibo.watch.cardlist.core.view.SimpleCellView;
import com.sina.weibo.watch.foundation.device2.GsonHelper;

import org.json.JSONObject;

/**
 * simple cell 不需要具体CellFactory那么复杂的定制要求
 */
public class DefaultCellFactory implements CardTypeFactory {
    /**
     * Private, so the holder class below is the only source of an instance.
     */
    private DefaultCellFactory() {
    }

    public static final DefaultCellFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, and class initialization
     * runs once, so concurrent first calls get the same object without any locking here.
     */
    private static class SingletonHolder {
        private static final DefaultCellFactory INSTANCE = new DefaultCellFactory();
    }

    @Override
    public CardModel parseCard(JSONObject json) {
        CardModel model;
        // The object is turned back into text because Gson parses here from a string, not from
        // org.json types.
        String cellJson = json.toString();
        // optInt gives 0 when type is missing or not numeric, so such JSON takes case 0 and is
        // read as an EmptyCardModel. An unknown number such as 7 skips parsing and gets a fresh
        // EmptyCardModel.
        switch (json.optInt("type")) {
            case 1:
                model = GsonHelper.getGson().fromJson(cellJson, TextCell.class);
                break;
            case 5:
                model = GsonHelper.getGson().fromJson(cellJson, PicturesCell.class);
                break;
            case 100:
                model = GsonHelper.getGson().fromJson(cellJson, OperationCell.class);
                break;
            case 2:
                model = GsonHelper.getGson().fromJson(cellJson, ActionBean.class);
                break;
            case 3:
                model = GsonHelper.getGson().fromJson(cellJson, UserInfoCell.class);
                break;
            case 0:
                model = GsonHelper.getGson().fromJson(cellJson, EmptyCardModel.class);
                break;
            default:
                model = new EmptyCardModel();
                break;
        }
        return model;
    }

    @Override
    public BaseCellViewHolder createViewHolder(CardListHost context, int cellType) {
        // context must be non-null, since getActivity is called on it right after this line.
        Log.d("CardList", "createViewHolder: context : " + context + " ,cellType : " + cellType);
        BaseCellViewHolder cellViewHolder;
        Activity activity = context.getActivity();
        // Every call builds a new view and holder on the host's activity. The pairings differ from
        // the model classes: 5 gets a link view and 2 a load-more view, while 0 and unknown codes
        // both get SimpleCellViewHolder.
        switch (cellType) {
            case 1:
                cellViewHolder = new TextCellViewHolder(context, new TextCellView(activity));
                break;
            case 5:
                cellViewHolder = new LinkCellViewHolder(context, new LinkCellView(activity));
                break;
            case 100:
                cellViewHolder = new OperationCellViewHolder(context, new OperationCellView(activity));
                break;
            case 2:
                cellViewHolder = new LoadMoreCellViewHolder(context, new LoadMoreCellView(activity));
                break;
            case 3:
                cellViewHolder = new UserInfoCellViewHolder(context, new UserInfoCellView(activity));
                break;
            case 0:
                cellViewHolder = new SimpleCellViewHolder(context, new SimpleCellView(activity));
                break;
            default:
                cellViewHolder = new SimpleCellViewHolder(context, new SimpleCellView(activity));
                break;
        }
        return cellViewHolder;
    }

    @Override
    public JsonElement toJson(CardModel model) {
        JsonElement jsonElement;
        // Switches on the model's own view type, not on any stored type field; a null model throws
        // here.
        switch (model.getViewType()) {
            case 1:
                // toJsonTree with a declared class serializes the fields of that class.
                jsonElement = GsonHelper.getGson().toJsonTree(model, TextCell.class);
                break;
            case 5:
                jsonElement = GsonHelper.getGson().toJsonTree(model, PicturesCell.class);
                break;
            case 100:
                jsonElement = GsonHelper.getGson().toJsonTree(model, OperationCell.class);
                break;
            case 2:
                jsonElement = GsonHelper.getGson().toJsonTree(model, ActionBean.class);
                break;
            case 3:
                jsonElement = GsonHelper.getGson().toJsonTree(model, UserInfoCell.class);
                break;
            case 0:
                jsonElement = GsonHelper.getGson().toJsonTree(model, EmptyCardModel.class);
                break;
            default:
                // An unknown view type yields an empty object, so none of the model's data is
                // written out.
                jsonElement = new JsonObject();
                break;
        }
        return jsonElement;
    }
}
