/*
 * Lists contacts from a list the caller owns, each with a check mark taken from the contact
 * itself. setData swaps the list and chooses plain or highlighted text. In highlighted mode, each
 * row colours the span of name and number that matched the search key, using the match indexes and
 * key length stored on the contact. setAllChecked and getCheckedCount work on whatever list is
 * current.
 */
package com.vellara.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.ContractInfo;

import java.util.List;

/**
 * The phone contacts of InviteFromContractActivity with their check marks. For search results the
 * part of the name or number that matched the key is coloured.
 */
public class ContractAdapter extends BaseAdapter {

    private Context context;
    private List<ContractInfo> contracts;
    /**
     * Starts false, so the list from the constructor shows plain text until setData says
     * otherwise. The flag then holds until the next setData.
     */
    private boolean highlight;

    public ContractAdapter(Context context, List<ContractInfo> contracts) {
        this.context = context;
        this.contracts = contracts;
    }

    /**
     * @param highlight true for search results, whose match indexes are coloured
     */
    public void setData(List<ContractInfo> contracts, boolean highlight) {
        // The new list replaces the old one by reference, without copying. Checks made on the old
        // list stay with its contacts.
        this.contracts = contracts;
        this.highlight = highlight;
        notifyDataSetChanged();
    }

    /**
     * Marks the contact objects themselves, so the caller's list sees the new state. A redraw then
     * makes every check box match.
     */
    public void setAllChecked(boolean checked) {
        for (ContractInfo contract : contracts) {
            contract.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts across the whole current list, including contacts scrolled out of view, because the
     * state lives on the contacts rather than the rows.
     */
    public int getCheckedCount() {
        int count = 0;
        for (ContractInfo contract : contracts) {
            if (contract.isChecked()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return contracts == null ? 0 : contracts.size();
    }

    @Override
    public Object getItem(int position) {
        return contracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContractViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contract, parent, false);
            holder = new ContractViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.contract_name_tv);
            holder.numberView = (TextView) convertView.findViewById(R.id.contract_number_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.contract_check);
            convertView.setTag(holder);
        } else {
            holder = (ContractViewHolder) convertView.getTag();
        }
        ContractInfo contract = contracts.get(position);
        // Both branches set the text, so a recycled row never keeps a highlight from an earlier
        // search.
        if (highlight) {
            holder.nameView.setText(markMatch(contract.getName(), contract.getNameMatchIndex(), contract.getSearchkeyLength()));
            holder.numberView.setText(markMatch(contract.getNumber(), contract.getNumberMatchIndex(), contract.getSearchkeyLength()));
        } else {
            holder.nameView.setText(contract.getName());
            holder.numberView.setText(contract.getNumber());
        }
        // The box only shows the contact's state. Nothing here listens for taps on it, so the
        // screen must update the contact and redraw.
        holder.checkBox.setChecked(contract.isChecked());
        return convertView;
    }

    /** The text with [index, index + length) coloured; an index of -1 leaves it plain. */
    private CharSequence markMatch(String text, int index, int length) {
        // Any range outside the text returns it plain. For example, an 11-digit number with index
        // 3 and key length 4 colours characters 3 to 6. Index 8 with length 4 gives 12 > 11, so
        // the number stays plain, as does any index of -1 or a length of 0.
        if (text == null || index < 0 || length <= 0 || index + length > text.length()) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        // The exclusive-exclusive flag keeps the colour from spreading to text inserted at either
        // edge of the span.
        marked.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_theme_color)),
                index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return marked;
    }

    static final class ContractViewHolder {
        TextView nameView;
        TextView numberView;
        CheckBox checkBox;
    }
}
