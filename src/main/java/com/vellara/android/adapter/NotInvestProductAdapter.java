package com.vellara.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.bean.InvestProjectBaseDetail;
import com.vellara.android.utils.model.MoneyFormatter;

/**
 * The products the user has not invested in yet (NotInvestProgductActivity, type 1), with the
 * interest an investment of the open amount is expected to bring.
 */
public class NotInvestProductAdapter extends BaseProductAdapter {

    public NotInvestProductAdapter(Context context, Typeface typeface, View.OnClickListener clickListener) {
        super(context, typeface, clickListener);
    }

    @Override
    protected void bindExtra(TextView extraView, InvestProjectBaseDetail product) {
        if (product.getExpectTotalInterest() > 0) {
            extraView.setText("预期收益" + MoneyFormatter.format(product.getExpectTotalInterest()) + "元");
            extraView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
        }
    }
}
