/*
 * Adapts SimpleClickListener so a subclass only has to handle plain item taps: onItemClick
 * forwards to the abstract onSimpleItemClick, and the long-click and child-click callbacks do
 * nothing.
 */
package com.vellara.android.view.adapter;

import android.view.View;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter,view,position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
