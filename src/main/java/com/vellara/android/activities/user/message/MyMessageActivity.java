/*
 * Runs the message centre: once login is confirmed in onResume, setupListView wires
 * pull-to-refresh, paging and the adapter. Each refresh or page loads one server page into
 * messages; refreshDisplay then rereads the locally stored push messages, merges both into one
 * sorted list and shows the first currentPage pages of it. Deleting a row removes it from the
 * screen at once and asks either the preferences store (push messages) or the server (other
 * messages) to drop it. Opening a row shows its details and marks it read locally.
 */
package com.vellara.android.activities.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activity.MessageDetailActivity;
import com.vellara.android.bean.Message;
import com.vellara.android.bean.MessageBaseInfo;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.MessageListDatas;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.common.comparator.MessageBaseInfoComparator;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.model.ValidationHelper;
import com.vellara.android.view.pullToRefresh.PullToRefreshBase;
import com.vellara.android.view.pullToRefresh.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
public class MyMessageActivity extends ToolbarBaseActivity {
    private static final int PAGE_SIZE = 10;

    PullToRefreshListView pullRefreshListView;
    MessageListAdapter adapter;

    /**
     * Push messages held in the app preferences; reloaded from there on every refreshDisplay.
     */
    List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * Server messages accumulated page by page; cleared on pull-to-refresh.
     */
    List<Message> messages = new ArrayList<>();
    int currentPage = 1;
    /**
     * -1 means not yet known; it is set once, from the first successful response.
     */
    int maxPage = -1;

    /**
     * The merged, sorted rows currently on screen, in the same order as the adapter's copy.
     */
    ArrayList<MessageBaseInfo> displayedMessages = new ArrayList<>();

    @Override
    protected String getToolbarTitle(Button leftBtn) {
        return "消息中心";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void getIntentData(Bundle intent) {

    }

    @Override
    public void initData() {
        ValidationHelper.AccountValidator.checkLoginWithBundle(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Guards setupListView so returning to the activity does not rewire the list again.
     */
    boolean loaded = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (ValidationHelper.AccountValidator.checkLoginWithBundle(this)) {
            if (!loaded) {
                setupListView();
                loaded = true;
            }
        }
    }

    private void setupListView() {

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                String label = DateUtils.formatDateTime(MyMessageActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resets to page one and drops the old server messages, so the coming page
                // replaces them instead of being appended.
                currentPage = 1;
                messages.clear();

                loadMessages();
            }
        });

        pullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Stops paging once currentPage reaches maxPage; while maxPage is still -1 this
                // never loads more.
                if (currentPage < maxPage) {
                    currentPage++;
                    loadMessages();
                }
            }
        });

        ListView lv = pullRefreshListView.getRefreshableView();

        adapter = new MessageListAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

            // The tag is the row position set in fillViewHolder, which indexes the adapter's copy
            // of displayedMessages, so the same pos addresses both lists.
            int pos=(Integer)v.getTag();
                if ((displayedMessages.size()) > pos && pos >= 0) {
                    MessageBaseInfo message = displayedMessages.get(pos);
                    deleteMessage(message);
                    // Removed from both lists so they stay in step; deleteMessage has already
                    // taken what it needs from the message.
                    displayedMessages.remove(pos);
                    adapter.removeItem(pos);
                    ViewUtils.showToast(MyMessageActivity.this, "消息已删除");
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        });
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The list's positions run one ahead of displayedMessages, hence the minus one.
                MessageBaseInfo messageInfo = displayedMessages.get(position - 1);
                // A new MessageBaseInfo built from the row is sent; the row's own object is what
                // gets marked read below.
                MessageBaseInfo msgInfoToSent = new MessageBaseInfo(messageInfo);

                Intent intent = new Intent(MyMessageActivity.this, MessageDetailActivity.class);
                intent.putExtra("vellara.extra.message_info", msgInfoToSent);
                startActivity(intent);
                // The read flag changes only the local row, so the red dot disappears without a
                // server call here.
                if (!messageInfo.isRead()) {
                    messageInfo.setRead(true);
                    adapter.notifyDataSetInvalidated();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        pullRefreshListView.setRefreshing();
    }

    private void loadMessages() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("loginID", AppPreferences.getInstance().getLoginId());
        // pageNo is the one-based currentPage and pageNum the page size of 10.
        params.put("pageNo", currentPage);
        params.put("pageNum", PAGE_SIZE);
        ApiCaller.requestWithProgress(this, R.string.load_ing, Function.getMessagerList, params, new StringCallback() {
            @Override
            public void onResult(String result) {
                try {
                    parseMessageList(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.getInstance(MyMessageActivity.this).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                }

            }
        });
    }

    private void parseMessageList(String result) throws Exception {
        // Called before parsing so the refresh indicator stops even if parsing throws.
        pullRefreshListView.onRefreshComplete();

        Type type = new TypeToken<TotalResultObject<MessageListDatas>>() {
        }.getType();
        TotalResultObject<MessageListDatas> objects = new Gson().fromJson(result, type);

        if (ApiCaller.handleResult(this, objects, 4001)) {
            MessageListDatas datas = objects.getData();
            // This local list shadows the field; it holds just the new page, which is appended to
            // the field.
            List<Message> messages = datas.getPageList();
            this.messages.addAll(messages);
            refreshDisplay();
            if (maxPage == -1) {
                // Server pages plus the pages the local push messages fill, rounded up: with 3
                // server pages and 12 push messages, 3 + 1 + 1 = 5.
                maxPage = datas.getTotalPages() + (messageInfos.size() / PAGE_SIZE) + ((messageInfos.size() % PAGE_SIZE) > 0 ? 1 : 0);
            }
        }
    }

    private void refreshDisplay() {
        // Push messages are reread each time so deletions or new arrivals show up in the merge.
        loadUserMessages();
        ArrayList<MessageBaseInfo> totalMsg = new ArrayList<>();
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            Message message = messages.get(i);
            // i is kept as the item's index in its source list; removePushMessage uses it to find
            // the stored message.
            MessageBaseInfo tmp = new MessageBaseInfo(message, i);
            totalMsg.add(tmp);
        }

        size = messageInfos.size();
        for (int i = 0; i < size; i++) {
            MessageInfo message = messageInfos.get(i);
            MessageBaseInfo tmp = new MessageBaseInfo(message, i);
            totalMsg.add(tmp);
        }

        Collections.sort(totalMsg, new MessageBaseInfoComparator());

        int msgSize = totalMsg.size();
        // Shows pages one through currentPage of the merged list: on page 2, at most 20 rows.
        int tempDiplayPos = currentPage * PAGE_SIZE;
        displayedMessages.clear();
        for (int i = 0; (i < msgSize && i < tempDiplayPos); i++) {
            displayedMessages.add(totalMsg.get(i));
        }
        // The adapter copies this list, so later changes here need another setMessages or
        // removeItem to reach the screen.
        adapter.setMessages(displayedMessages);

    }

    protected void deleteMessage(MessageBaseInfo info) {
        // Push messages are removed from local storage; other messages go to the server through
        // markAsRead with operateType 0.
        if (info.isPush()) {
            removePushMessage(info);
        } else {
            markAsRead(info);
        }
    }

    private void markAsRead(final MessageBaseInfo info) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("loginID", AppPreferences.getInstance().getLoginId());
        map.put("messageId", info.getId());
        map.put("operateType", 0);
        ApiCaller.request(this.getApplicationContext(), Function.operateMessagerStatus, map, new StringCallback() {
            @Override
            public void onResult(String result) {
                try {
                    handleMarkReadResult(result, info);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.getInstance(MyMessageActivity.this).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                }
            }
        });
    }

    private void handleMarkReadResult(String result, MessageBaseInfo mInfo) throws Exception {
        Type type = new TypeToken<TotalResultObject<Object>>() {
        }.getType();
        TotalResultObject<Object> obj = new Gson().fromJson(result, type);
        if (ApiCaller.handleResult(this, obj, 4001)) {
            int pos = -1;
            // Earlier removals shift the indexes taken at display time, so the message is found by id.
            String targetId = String.valueOf(mInfo.getId());
            for (int i = 0; i < messages.size(); i++) {
                // Ids are compared as strings, wrapping each server message the same way
                // refreshDisplay does.
                if (targetId.equals(String.valueOf(new MessageBaseInfo(messages.get(i), i).getId()))) {
                    pos = i;
                    break;
                }
            }
            if ((messages.size()) > pos && pos >= 0) {
                messages.remove(pos); }
        }
    }

    private void removePushMessage(final MessageBaseInfo messageBaseInfo) {
        // The index given when refreshDisplay built this item, valid only if messageInfos has not
        // changed since.
        int pos = messageBaseInfo.getIndex();

        if (messageInfos.size() > pos && pos >= 0) {

            AppPreferences pref = AppPreferences.getInstance();
            List<MessageInfo> msgInfos = pref.getMessages();

            if (pos >= 0 && pos < msgInfos.size()) {
                MessageInfo msgInfo = msgInfos.get(pos);
                // The stored title must match as well, so a shifted index does not remove a
                // different message; on mismatch nothing is removed.
                if (!TextUtils.isEmpty(msgInfo.getMsg_title())
                        && !TextUtils.isEmpty(messageBaseInfo.getTitle())
                        && msgInfo.getMsg_title().equals(messageBaseInfo.getTitle())) {

                    pref.removeMessage(pos);
                    // Reloaded so messageInfos matches the store after removal.
                    messageInfos = pref.getMessages();
                }
            }
        }
    }

    private void loadUserMessages() {
        messageInfos = AppPreferences.getInstance().getMessages();
    }
}
