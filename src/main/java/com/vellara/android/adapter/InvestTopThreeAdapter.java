/*
 * Adds the three biggest investors of each project to the shared product row. bindExtra builds the
 * text one place at a time through appendInvestor and hides the line when there is nothing to
 * show. Binding runs on every row, including recycled ones, so visibility is set on every call.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.bean.InvestProjectBaseDetail;
import com.vellara.android.bean.InvestTopThreeListDatas;
import com.vellara.android.utils.model.MoneyFormatter;

/**
 * The projects with their three biggest investors (NotInvestProgductActivity, type 2): each row
 * adds the three names with their amounts, in the server's order.
 */
public class InvestTopThreeAdapter extends BaseProductAdapter {

    public InvestTopThreeAdapter(Context context, Typeface typeface, View.OnClickListener clickListener) {
        super(context, typeface, clickListener);
    }

    @Override
    protected void bindExtra(TextView extraView, InvestProjectBaseDetail product) {
        // A product of any other type has no investor data, so its line is hidden.
        if (!(product instanceof InvestTopThreeListDatas.InvestTopThreeData)) {
            extraView.setVisibility(View.GONE);
            return;
        }
        InvestTopThreeListDatas.InvestTopThreeData top = (InvestTopThreeListDatas.InvestTopThreeData) product;
        StringBuilder text = new StringBuilder();
        // Places are added in order first to third, and each one keeps its own number.
        appendInvestor(text, 1, top.getFirstMostUserName(), top.getFirstMostUserAmount());
        appendInvestor(text, 2, top.getSecondMostUserName(), top.getSecondMostUserAmount());
        appendInvestor(text, 3, top.getThirdMostUserName(), top.getThirdMostUserAmount());
        extraView.setText(text.toString());
        // If all three names are missing, the text is empty and the line is hidden rather than
        // left as a blank row.
        extraView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** A place without a name is left out. */
    private static void appendInvestor(StringBuilder text, int place, String name, double amount) {
        // A null or empty name skips the place entirely, amount included. If only the first name
        // is missing, the text starts with "2. ".
        if (name == null || name.length() == 0) {
            return;
        }
        // The newline goes only between entries, so the text never starts or ends with a blank
        // line.
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(place).append(". ").append(name).append("  ").append(MoneyFormatter.format(amount)).append("元");
    }
}
