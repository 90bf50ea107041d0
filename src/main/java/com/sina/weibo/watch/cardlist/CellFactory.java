package com.sina.weibo.watch.cardlist;

import com.google.gson.JsonElement;
import com.sina.weibo.watch.cardlist.core.holder.BaseCellViewHolder;
import com.sina.weibo.watch.cardlist.core.model.CardModel;

/**
 * 实现Card协议的cell，同时可以将View和Data结合
 * <p>
 * 需要实现生成复写和生成Response的Java Object (可以是gson)的方法
 * <p>
 * 需要实现将response的Java Object封装成CardModel的方法
 */
public interface CellFactory {
    CardModel parseCard(String modelJson);

    BaseCellViewHolder createViewHolder(CardListHost context, int cellType);

    JsonElement toJson(CardModel model);

    /**
     * Takes a CardTypeFactory, which parses from a JSONObject rather than from a string.
     */
    void addFactory(CardTypeFactory factory);
}
