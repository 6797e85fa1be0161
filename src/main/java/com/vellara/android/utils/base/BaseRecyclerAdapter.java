/*
 * Holds the rows' data and an optional tap listener. RecyclerView calls onCreateViewHolder, which
 * inflates the subclass's row layout, then onBindViewHolder, which lets the subclass fill the row
 * and attaches the listener when one is set.
 */
package com.vellara.android.utils.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.input.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row inflates getItemLayoutId() and is filled by
 * bindItem. setData and addData change the list; the caller notifies the view.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected List<T> data;
    protected Context context;
    private ViewActionListener itemListener;

    public BaseRecyclerAdapter(Context context) {
        this(new ArrayList<T>(), context);
    }

    public BaseRecyclerAdapter(List<T> data, Context context) {
        // A null list becomes an empty ArrayList, so getItemCount and isEmpty can use data without
        // a null test.
        this.data = data != null ? data : new ArrayList<T>();
        this.context = context;
    }

    protected abstract int getItemLayoutId();

    public abstract void bindItem(ViewHolder holder, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.inflate2(context, parent, getItemLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
        if (itemListener != null) {
            // Bound on every bind, so a reused holder gets the listener again; rows bound before
            // the listener was set stay without it until they are bound again.
            UiHelper.bindItemClick(holder, itemListener);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void setData(List<T> newData) {
        // Keeps the caller's list by reference, so later changes to it show in the adapter; null
        // empties it.
        data = newData != null ? newData : new ArrayList<T>();
    }

    public void addData(List<T> moreData) {
        if (moreData != null) {
            // Appends to the held list, which after setData is the caller's own list; that list
            // must support addAll.
            data.addAll(moreData);
        }
    }

    /** Row taps are reported with the row's position. */
    public void setOnItemClickListener(ViewActionListener listener) {
        itemListener = listener;
    }

    public void setOnViewActionListener(ViewActionListener listener) {
        setOnItemClickListener(listener);
    }
}
