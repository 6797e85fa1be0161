/*
 * Binds each row of R.layout.item_information from a ZixunListData.Zixun: title, publish time, a
 * divider with no left inset on the first row, and a label that is hidden for selected items and
 * shown otherwise.
 */
package com.vellara.android.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.vellara.android.R;
import com.vellara.android.bean.ZixunListData;
import com.vellara.android.view.adapter.BaseQuickAdapter;
import com.vellara.android.view.adapter.BaseViewHolder;

public class InformationListAdapter extends BaseQuickAdapter {
    /**
     * Left margin read from the layout on the first bind and reused afterwards; null until then.
     */
    private Integer dividerLeftMargin;

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast assumes every item given to this adapter is a Zixun; any other type throws
        // ClassCastException.
        bindInformation(helper,(ZixunListData.Zixun)item,position);
    }

    public InformationListAdapter() {
        super(R.layout.item_information);
    }

    protected void bindInformation(BaseViewHolder holder, ZixunListData.Zixun zixun, int position) {
        holder.setText(R.id.information_title_tv, zixun.getTitle());
        holder.setText(R.id.information_date_tv, zixun.getPublishTime());

        View divider = holder.getView(R.id.information_divider_v);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        // Captured once, before any row changes it, so a reused row can get back the layout's own
        // inset. Example: a layout inset of 16 gives 0 on row 0 and 16 on every other row.
        if (dividerLeftMargin == null) {
            dividerLeftMargin = layoutParams.leftMargin;
        }
        layoutParams.leftMargin = position == 0 ? 0 : dividerLeftMargin;
        divider.setLayoutParams(layoutParams);

        if (zixun.isSelected()) {
            holder.getView(R.id.information_label_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.information_label_tv).setVisibility(View.VISIBLE);
        }
    }
}
