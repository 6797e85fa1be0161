/*
 * Maps wrapper positions onto three bands: headers first, then the inner adapter's rows, then
 * footers. Each header and footer gets its own view type key, so onCreateViewHolder can tell them
 * from inner types and wrap the stored view in a plain holder. Inner rows are delegated with the
 * header count subtracted from their position.
 */
package com.vellara.android.view.refresh;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vellara.android.utils.common.ViewActionListener;

/**
 * Wraps another adapter and shows header views before and footer views after its rows. Headers
 * and footers span a whole grid row. The item click listener gets the row and its position in the
 * inner adapter.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 100000 plus the order of addition, and footer types are 200000 plus it.
     * Inner adapter view types must stay clear of these values.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<View>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<View>();
    private RecyclerView.Adapter mInnerAdapter;
    private ViewActionListener mOnItemClickListener;

    public void setAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void setOnItemClickListener(ViewActionListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType);
        if (view == null) {
            view = mFootViews.get(viewType);
        }
        if (view != null) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // keyAt(position) works because header keys rise from 100000 in order of addition, so
            // the i-th header's key is 100000 + i.
            return mHeaderViews.keyAt(position);
        }
        if (isFooter(position)) {
            // Example: 2 headers, 5 inner rows and 1 footer. Position 7 gives footer index 7 - 2 -
            // 5 = 0, type 200000, and positions 2 to 6 map to inner rows 0 to 4.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            // Header and footer views are shown as given; nothing is bound into them.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        if (mOnItemClickListener != null) {
            // Set after the inner bind, so it replaces any click listener the inner adapter put on
            // itemView. The position is read at click time rather than captured at bind, so it
            // stays right after insertions or removals; NO_POSITION is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onViewAction(v, position - getHeadersCount());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // In a GridLayoutManager, headers and footers take the full span count. Inner rows
                // keep the span the previous lookup gave, or 1 when there was none.
                if (isHeader(position) || isFooter(position)) {
                    return layoutManager.getSpanCount();
                }
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Header and footer holders go to WrapperUtils.setFullSpan and never reach the inner
        // adapter; inner holders are forwarded to it.
        if (isHeader(position) || isFooter(position)) {
            WrapperUtils.setFullSpan(holder);
        } else {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        // Keys come from the current size, so after removedFootView the next footer reuses the
        // freed key.
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    /**
     * Removes the footer added last, if any.
     */
    public void removedFootView() {
        if (mFootViews.size() > 0) {
            mFootViews.removeAt(mFootViews.size() - 1);
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        // With no inner adapter there are zero inner rows, so every position after the headers is
        // a footer.
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooter(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }
}
