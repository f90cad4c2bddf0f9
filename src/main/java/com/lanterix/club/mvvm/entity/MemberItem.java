/*
 * List row for a multi-type adapter: it pairs a view type with a model of any type T. The adapter
 * reads getItemType to choose the layout for the row.
 */
package com.lanterix.club.mvvm.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberItem<T> implements MultiItemEntity {
    /**
     * viewType has no setter, so a row keeps the layout type it was built with; only the model can
     * be swapped.
     */
    private int viewType;
    private T model;

    public MemberItem(int viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }



    @Override
    public int getItemType() {
        return viewType;
    }


    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
