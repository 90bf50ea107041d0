/*
 * Placeholder cell whose view type 0 maps to factory 0.
 */
package com.sina.weibo.watch.cardlist.core.model;

/**
 * 占位模型
 *
 */
public class EmptyCardModel extends CardModel {
    @Override
    public int getViewType() {
        return 0;
    }
}
