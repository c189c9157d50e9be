/*
 * Feeds a ListView from a list of T. For a fresh row, getView asks the subclass for a holder of
 * the row's view type. For a recycled row, it takes the holder from the view's tag. Either way it
 * binds the item, its position and the total count, then returns the holder's view.
 */
package com.belrato.base.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter whose rows are BaseHolder views, reused through the view tag.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected Context context;
    private final List<T> data;

    public BasicAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract BaseHolder<T> getHolder(int viewType);

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks for any position of it.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null) {
            holder = getHolder(getItemViewType(position));
        } else {
            // Relies on every recycled view carrying its row's BaseHolder as the tag.
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.bindData(getItem(position), position, getCount());
        return holder.getHolderView();
    }
}
