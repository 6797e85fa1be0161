/*
 * Binds each reward record from an investment-success list into a row with one icon and one line
 * of text, where the amount is colored red. bindItem picks an icon and a string resource from the
 * record's reward type. Types 1 to 5 build their text through formatRewardText, which appends a
 * unit suffix chosen by the reward amount type, and then color a range with setAmountSpan. Types 6
 * and 7 build their own text, and type 7 branches again on amount type in bindAmountTypeReward.
 * Every span start is a hard-coded character offset, so it must match where the string resource
 * places the amount.
 */
package com.vellara.android.activities.invest.invest_success;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.InvestSuccessRewardInfo;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.input.ViewHolder;
import com.vellara.android.utils.model.MoneyFormatter;

import java.util.List;

public class InvestSuccessRewardAdapter extends BaseRecyclerAdapter<InvestSuccessRewardInfo> {
    /**
     * Package-private, so only code in this package can create the adapter.
     */
    InvestSuccessRewardAdapter(List<InvestSuccessRewardInfo> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_invest_success_info;
    }

    @Override
    public void bindItem(ViewHolder holder, int i) {
        // Reads the record at position i from the base adapter's data list; both views are looked
        // up in the row on every bind.
        InvestSuccessRewardInfo infoRemake = data.get(i);

        TextView textView = (TextView) holder.getView(R.id.success_item_remake_tv);
        ImageView imageView = (ImageView) holder.getView(R.id.success_item_remake_iv);

        double amount = infoRemake.getAmount();

        // Reward types outside 1 to 7 match no case, so the row's views keep whatever icon and
        // text they already held.
        switch (infoRemake.getRewardType()) {
            case 1:
                imageView.setImageResource(R.drawable.icon_ngau_tau);

                // The start offsets (12, 20, 20, 20, 10) are the positions of the amount inside
                // each string resource; changing one of those strings means changing its offset
                // here.
                setAmountSpan(textView, amount, formatRewardText(R.string.text_the_top, amount, infoRemake.getRewardAmoutType()), 12);

                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_tripod);

                setAmountSpan(textView, amount, formatRewardText(R.string.text_first, amount, infoRemake.getRewardAmoutType()), 20);

                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_second_place);

                setAmountSpan(textView, amount, formatRewardText(R.string.text_second, amount, infoRemake.getRewardAmoutType()), 20);

                break;
            case 4:
                imageView.setImageResource(R.drawable.icon_third_overall);

                setAmountSpan(textView, amount, formatRewardText(R.string.text_third, amount, infoRemake.getRewardAmoutType()), 20);

                break;
            case 5:
                imageView.setImageResource(R.drawable.icon_champion);

                setAmountSpan(textView, amount, formatRewardText(R.string.text_last, amount, infoRemake.getRewardAmoutType()), 10);

                break;
            case 6:
                imageView.setImageResource(R.drawable.ricon_eward);
                // The amount goes into text_add_interest directly, with no unit suffix. The span
                // runs from offset 4 to one character past the formatted amount: a six-character
                // amount gives end 6 + 4 + 1 = 11, coloring characters 4 through 10.
                SpannableString phaseString = new SpannableString(context.getString(R.string.text_add_interest, MoneyFormatter.format(amount)));
                phaseString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 4, MoneyFormatter.format(amount).length() + 4 + 1, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(phaseString);
                break;
            case 7:
                bindAmountTypeReward(infoRemake, textView, imageView, amount);
                break;
        }

    }

    /**
     * Colors the range from start to start plus the formatted amount's length, so s must already
     * hold the formatted amount beginning exactly at start. If s is shorter than that end, setSpan
     * throws IndexOutOfBoundsException.
     */
    private void setAmountSpan(TextView textView, double amount, String s, int start) {
        SpannableString secondString = new SpannableString(s);

        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.red)), start, MoneyFormatter.format(amount).length() + start, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(secondString);
    }

    /**
     * Fills resurce with the formatted amount plus a unit suffix. Amount types 1, 2 and 3 each
     * append their own literal suffix, and any other type appends nothing. Type 4 ignores resurce
     * and returns the add-interest string instead. For example, with type 2 and an amount that
     * formats as "50", the single format argument is "50" followed by the type-2 suffix.
     */
    public String formatRewardText(int resurce, double amount, int amountType) {
        String type;

        switch (amountType) {
            case 1:
                type = "元现金";
                break;
            case 2:
                type = "个前金币";
                break;
            case 3:
                type = "元体验金";
                break;
            case 4:
                return context.getString(R.string.text_add_interest, MoneyFormatter.format(amount));

            default:
                type = "";
                break;
        }

        return context.getString(resurce, MoneyFormatter.format(amount) + type);
    }

    /**
     * Handles reward type 7 by amount type. Types 2 and 3 show an obtain message with the amount
     * at offset 3, and type 4 shows the add-interest text colored from offset 3. Amount type 1 and
     * any other value set neither view.
     */
    private void bindAmountTypeReward(InvestSuccessRewardInfo infoRemake, TextView textView, ImageView imageView, double amount) {
        switch (infoRemake.getRewardAmoutType()) {
            case 2:
                imageView.setImageResource(R.drawable.icon_gold);
                setAmountSpanRes(textView, amount, R.string.text_obtain_qjb, 3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_experience_gold);
                setAmountSpanRes(textView, amount, R.string.text_obtain_ex, 3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ricon_eward);
                SpannableString phaseString = new SpannableString(context.getString(R.string.text_add_interest, MoneyFormatter.format(amount)));
                phaseString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 3, MoneyFormatter.format(amount).length() + 3 + 1, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(phaseString);

                break;
        }
    }

    /**
     * Unlike setAmountSpan, this formats the string resource itself with the amount, then colors
     * start to start plus the formatted length; start 3 with a five-character amount colors
     * characters 3 through 7.
     */
    private void setAmountSpanRes(TextView textView, double amount, int string, int start) {
        SpannableString thirdString = new SpannableString(this.context.getString(string, MoneyFormatter.format(amount)));

        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.red)), start, MoneyFormatter.format(amount).length() + start, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(thirdString);
    }
}
