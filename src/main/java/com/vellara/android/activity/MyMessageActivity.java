/*
 * Shows the user's stored messages in a list, plus a switch for push notifications, both read from
 * the UserSession singleton. The message list from the session goes to MessageAdapter. Tapping a
 * row marks an unread message as read through the session and expands that row to the full
 * content. Toggling the switch writes the new push setting back to the session and shows a toast.
 */
package com.vellara.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.adapter.MessageAdapter;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.util.DensityUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.SwitchButton;

import java.util.List;

public class MyMessageActivity extends BaseActivity{

	private ListView msgListView;
	MessageAdapter messageAdapter;
	
	SwitchButton switchButton;
	
	List<MessageInfo> messages;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		View backArrow=findViewById(R.id.left_layout);
		backArrow.setVisibility(View.VISIBLE);
		TextView firstRightText=(TextView) findViewById(R.id.title_text);
		firstRightText.setText("信息中心");
		backArrow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		switchButton=(SwitchButton) findViewById(R.id.information_wb);
		
		msgListView=(ListView) findViewById(R.id.msg_list);
		int divderHeight = (int)getResources().getDimension(R.dimen.list_divider_height);
		msgListView.setDividerHeight(DensityUtils.scaleSize(divderHeight));
		
		UserSession  userSession=UserSession.getInstance(this);
		// The same list object is passed to MessageAdapter below, so the adapter shows exactly
		// what the session returned here.
		messages=userSession.getMessages();
		
		// The initial state is applied before the change listener is attached, so opening the
		// screen does not call updatePushSetting or show its toast.
		switchButton.setCheckedImmediately(userSession.isPushEnabled(this));
		switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(SwitchButton button, boolean isChecked) {
				updatePushSetting(isChecked);
				
			}
		});
		
		messageAdapter=new MessageAdapter(this, messages);
		
		msgListView.setAdapter(messageAdapter);
		msgListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				MessageInfo messageInfo=(MessageInfo) parent.getItemAtPosition(position);
				if(messageInfo.getIsRead()==0){
					UserSession.getInstance(MyMessageActivity.this).markAsRead(messageInfo);
				}
			}
			
		});
		// 后设置的监听会替换前一个
		msgListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				MessageInfo messageInfo=(MessageInfo) parent.getItemAtPosition(position);
				// Only messages whose isRead is 0 are sent to markAsRead; messages already read
				// skip the session call.
				if(messageInfo.getIsRead()==0){
					UserSession.getInstance(MyMessageActivity.this).markAsRead(messageInfo);
				}
				TextView msgTextView=(TextView) view.findViewById(R.id.msg_body_text);
				// Lifting the line limit and setting the full content expands the tapped row in
				// place; requestLayout and invalidate make the list measure and redraw it at its
				// new height.
				msgTextView.setMaxLines(Integer.MAX_VALUE);
				msgTextView.setText(messageInfo.getContent());
				view.requestLayout();
				view.invalidate();
			}
			
		});
		
	}
	
	/**
	 * Persists the choice through the session first, then confirms it with a toast naming the new
	 * state.
	 */
	protected void updatePushSetting(boolean ischecked){
		UserSession.getInstance(MyMessageActivity.this).setPushEnabled(ischecked, this);
		ToastUtils.showMessage(this, ischecked?"推送功能已打开":"推送功能已关闭");
		
	}
	
}
