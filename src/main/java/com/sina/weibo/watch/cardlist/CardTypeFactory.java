/*
 * Plug-in contract for one family of card cells. parseCard turns a JSON object into a CardModel,
 * createViewHolder builds the holder for a numeric cell type inside a CardListHost, and toJson
 * turns a model back into JSON. parseCard and createViewHolder have to agree on the type codes,
 * because the code a model is parsed with later selects its holder.
 */
package com.sina.weibo.watch.cardlist;

import com.google.gson.JsonElement;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.core.model.CardModel;

import org.json.JSONObject;

/**
 * 实现Card协议的cell，同时可以将View和Data结合
 * <p>
 * 需要实现生成复写和生成Response的Java Object (可以是gson)的方法
 * <p>
 * 需要实现将response的Java Object封装成CardModel的方法
 */
public interface CardTypeFactory {

    CardModel parseCard(JSONObject json);

    /**
     * In DefaultCellFactory, the JSON type codes parsed by parseCard also select the view holder
     * here.
     */
    BaseCellViewHolder createViewHolder(CardListHost context, int cellType);

    /**
     * The reverse of parseCard, except that it yields a Gson tree rather than an org.json object.
     */
    JsonElement toJson(CardModel model);
}
