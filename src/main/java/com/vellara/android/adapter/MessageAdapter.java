package com.vellara.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.utils.common.TimeFormatUtils;

import java.util.List;

/**
 * The pushed messages kept on the device (old MyMessageActivity): title, date, and the body cut to
 * two lines until the row is tapped. Unread messages (isRead 0) carry a dot. The list is the
 * caller's own.
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageInfo> messages;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
            holder = new MessageViewHolder();
            holder.unreadView = convertView.findViewById(R.id.msg_unread_dot);
            holder.titleView = (TextView) convertView.findViewById(R.id.msg_title_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.msg_date_text);
            holder.bodyView = (TextView) convertView.findViewById(R.id.msg_body_text);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageInfo message = messages.get(position);
        holder.unreadView.setVisibility(message.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.titleView.setText(message.getMsg_title());
        holder.dateView.setText(TimeFormatUtils.formatDateLabel(message.getMsg_createtime()));
        // A recycled row may have been expanded by a tap, so the limit is set again.
        holder.bodyView.setMaxLines(2);
        holder.bodyView.setText(message.getContent());
        return convertView;
    }

    static final class MessageViewHolder {
        View unreadView;
        TextView titleView;
        TextView dateView;
        TextView bodyView;
    }
}
