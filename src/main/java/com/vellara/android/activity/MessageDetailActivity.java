/*
 * Shows one message passed in the intent as a MessageBaseInfo extra and marks it read as soon as
 * it is opened. initViews reads the extra, calls markAsRead, then fills in the title, body, time
 * and, when present, a link that opens WebViewActivity. Unread push messages are marked read in
 * the list kept by AppPreferences. Other unread messages are marked through the
 * operateMessagerStatus server call, whose reply is checked against 4001.
 */
package com.vellara.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.MessageBaseInfo;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.Function;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.callback.StringCallback;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.common.manager.ToastManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息详情
 */
public class MessageDetailActivity extends ToolbarBaseActivity {
    private final static String TAG = "MessageDetailActivity";

    private TextView tvTitle;
    private TextView tvCreateTime;
    private TextView tvContent;
    private TextView tvUrl;

    @Override
    public int checkGesturePassword() {
        return R.layout.message_detail_layout;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {

    }

    @Override
    protected String getToolbarTitle(Button leftButton) {
        return "详情";
    }

    @Override
    public void initViews() {
        tvTitle = (TextView) findViewById(R.id.msg_title);
        tvContent = (TextView) findViewById(R.id.msg_content);
        tvCreateTime = (TextView) findViewById(R.id.msg_create_time);
        tvUrl = (TextView) findViewById(R.id.msg_url);

        Intent intent = getIntent();
        // The message is read from the vellara.extra.message_info extra, and markAsRead and the
        // setters below use it directly.
        if(intent != null){
            // 取参数
            MessageBaseInfo message = (MessageBaseInfo)intent.getSerializableExtra("vellara.extra.message_info");

            // 标记已读
            markAsRead(message);

            // 填充内容
            final String title = message.getTitle();
            tvTitle.setText(title);
            // The body is prefixed with two full-width spaces as a paragraph indent.
            tvContent.setText("　　" + message.getContent());
            tvCreateTime.setText("时间：" + message.getCreateDate());
            final String url = message.getUrl();

            // The link row is set up only for a non-empty url; otherwise tvUrl is left untouched.
            if(!ValidateUtils.isEmpty((Object) url)){
                tvUrl.setText("链接地址：" + url);
                tvUrl.setAutoLinkMask(Linkify.ALL);
                tvUrl.setMovementMethod(LinkMovementMethod.getInstance());
                // This listener returns true for every event, so the view's own touch handling,
                // including LinkMovementMethod, does not act on it. The url opens in
                // WebViewActivity under the vellara.extra.web_url key on ACTION_DOWN, so the page
                // starts on press rather than on release.
                tvUrl.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            Intent intent = new Intent(MessageDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("vellara.extra.web_url", url);
                            startActivity(intent);
                        }

                        return true;
                    }
                });
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 对消息标记已读
     */
    private void markAsRead(final MessageBaseInfo message){
        // Messages that are already read make no call at all. isPush decides whether the read
        // state is changed locally or on the server.
        if(!message.isRead()){
            if(message.isPush()){

                // 推送消息更新状态
                markPushRead(message);

            } else{

                // 调用服务端更新状态
                markReadOnServer(message);
            }
        }
    }

    /**
     * 标记服务端已读
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void markReadOnServer(final MessageBaseInfo message){
        Map params = new LinkedHashMap();
        params.put("loginID", AppPreferences.getInstance().getLoginId());
        params.put("messageId", message.getId());
        params.put("operateType", 1);
        // Sent with the application context and no progress view; only handleMarkResult acts on
        // the reply.
        ApiCaller.request(getApplicationContext(), Function.operateMessagerStatus, params, new StringCallback() {
            @Override
            public void onResult(String result) {
                try {
                    handleMarkResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.getInstance(MessageDetailActivity.this).showType(ToastManager.ToastType.DATA_HANDLE_EXCEPTION);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void handleMarkResult(String result) throws Exception{
        Gson g = new Gson();
        TotalResultObject totalObj = new TotalResultObject();
        totalObj = g.fromJson(result, new TypeToken<TotalResultObject<Object>>() {
        }.getType());
        // The boolean from handleResult is not used, so nothing on screen changes after a
        // successful mark.
        ApiCaller.handleResult(this, totalObj, 4001);
    }
    /**
     * 标记推送消息状态为已读
     */
    private void markPushRead(final MessageBaseInfo message){
        AppPreferences appPrefs = AppPreferences.getInstance();
        List<MessageInfo> oldMsgList = appPrefs.getMessages();

        int index = message.getIndex();
        // The stored index must fall inside the saved list, and the title at that slot must match,
        // before anything is rewritten. If the list has changed since the message was shown, it is
        // left alone.
        if(index >= 0 && index < oldMsgList.size()){
            MessageInfo oldTarget = oldMsgList.get(index);
            if(oldTarget.getMsg_title().equals(message.getTitle())){

                // 设置已读后更新到SP存储
                appPrefs.removeMessage(index);
                // Removing and reinserting at the same index keeps the message in place. For
                // example, index 2 of 5 stays at 2 with isNew set to 1.
                oldTarget.setIsNew(1);
                appPrefs.insertMessage(oldTarget, index);
            }
        }
    }
}
