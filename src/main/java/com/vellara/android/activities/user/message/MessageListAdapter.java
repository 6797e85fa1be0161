/*
 * Backs the message list: it keeps its own copy of the messages handed in by setMessages,
 * appendMessages or removeItem, and each change triggers notifyDataSetChanged. getView inflates or
 * recycles a row, caching its views in a MessageViewHolder, then fillViewHolder paints title,
 * content, read dot, date and a type-specific icon and title colour. The delete area of each row
 * carries its position as a tag plus the shared deleteListener, so the listener can tell which row
 * was tapped.
 */
package com.vellara.android.activities.user.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.vellara.android.R;
import com.vellara.android.bean.MessageBaseInfo;
import com.vellara.android.utils.common.TimeFormatUtils;
import com.vellara.android.utils.common.manager.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; callers' lists are copied into it, never kept.
     */
    private List<MessageBaseInfo> messages = new ArrayList<>();
    private Context context;
    /**
     * Shared by every row's delete area; the listener reads the row position from the view tag.
     */
    View.OnClickListener deleteListener;

    public MessageListAdapter(Context context, View.OnClickListener deleteListener) {
        this.context = context;
        this.deleteListener = deleteListener;
    }

    public void setMessages(List<MessageBaseInfo> messages) {
        // A null list is ignored, while an empty list clears the rows.
        if (messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    public void appendMessages(List<MessageBaseInfo> msg) {
        // Null or empty pages change nothing and skip the refresh.
        if (msg != null && msg.size() != 0) {
            this.messages.addAll(msg);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        // Out-of-range positions, such as -1 or the current size, are ignored.
        if (position < messages.size() && position >= 0) {
            messages.remove(position);
            notifyDataSetChanged();
        }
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
        // Ids are just positions, so they shift when an item is removed.
        return position;
    }


    public void fillViewHolder(int position, MessageViewHolder holder) {
        MessageBaseInfo messageInfo = messages.get(position);

        holder.titleView.setText(messageInfo.getTitle());
        holder.contentView.setText(messageInfo.getContent());
        // The red dot appears only for unread messages.
        holder.redDotView.setVisibility(messageInfo.isRead() ? View.GONE : View.VISIBLE);

        holder.dateView.setText(TimeFormatUtils.formatDateLabel(messageInfo.getCreateDate()));

        String msgType = messageInfo.getType();

        // Types "1" to "4" each pick an icon and title colour; any other type sets neither, so a
        // recycled row keeps whatever the previous item set.
        if (msgType.equals("1")) {
            holder.iconView.setBackgroundResource(R.drawable.icon_messager_business);

            holder.titleView.setTextColor(context.getResources().getColor(R.color.messager_title_business));
        } else if (msgType.equals("2")) {
            holder.iconView.setBackgroundResource(R.drawable.icon_messager_direct);

            holder.titleView.setTextColor(context.getResources().getColor(R.color.messager_title_direct));

        } else if (msgType.equals("3")) {
            holder.iconView.setBackgroundResource(R.drawable.icon_messager_system);

            holder.titleView.setTextColor(context.getResources().getColor(R.color.messager_title_system));

        } else if (msgType.equals("4")) {
            holder.iconView.setBackgroundResource(R.drawable.icon_messager_activive);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.messager_title_activive));
        }

        // Re-tagged on every fill, because a recycled row may now show a different position.
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(deleteListener);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params from the XML are not applied
            // here.
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item_layout, null);
            holder = new MessageViewHolder();

            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

            holder.iconView = convertView.findViewById(R.id.icon_view);
            holder.redDotView = convertView.findViewById(R.id.red_dot_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
            holder.deleteView = convertView.findViewById(R.id.delete_layout);

            // Runs only when a row is first inflated, not when it is reused.
            ScreenAdapter.scaleViewAxes(convertView);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
            // A recycled row is closed without animation so a swipe left open on one message does
            // not appear on another.
            holder.swipeLayout.close(false);
        }
        fillViewHolder(position, holder);
        return convertView;
    }

    private class MessageViewHolder {
        SwipeLayout swipeLayout;
        View iconView;
        View redDotView;
        TextView dateView;
        TextView titleView;
        TextView contentView;
        View deleteView;
    }
}
