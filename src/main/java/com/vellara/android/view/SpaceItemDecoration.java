/*
 * RecyclerView decoration that puts a fixed pixel gap above every item except the one at adapter
 * position 0.
 */
package com.vellara.android.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vellara.android.utils.model.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;


    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration() {
        // By default the gap is one dp, converted to pixels by DensityUtils.
        this.space = DensityUtils.dpToPx(1.0F);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Add top margin only for the cells that aren't the first row.
        int childPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position (NO_POSITION, -1) also gets the gap.
        if (childPosition != 0)
            outRect.top = space;
    }
}
