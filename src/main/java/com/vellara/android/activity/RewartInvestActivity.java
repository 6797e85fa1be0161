/*
 * Shows the five investment reward amounts on the reward page and sends taps on their rows to
 * product or investment lists. setupViews reads the figures from the session's cached system
 * parameters, or shows fixed defaults when none are cached. Only when parameters exist are the
 * rows made clickable, so onClick can fire only in that case. onClick sends the first row to the
 * product list with type 1, the next three rows to the same list with type 2, and the last row to
 * the collected-investment list.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.bean.InvestRewardData;
import com.vellara.android.bean.SystemParamsData;

public class RewartInvestActivity extends BaseActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_invest_layout);
		setupViews();	
	}

	private void setupViews() {
		
		View leftLayout = findViewById(R.id.left_layout);
		TextView tittleText = (TextView) findViewById(R.id.title_text);
		tittleText.setText("大咖奖");
		// The back area uses its own listener object that holds this activity, not the activity's
		// onClick.
		leftLayout.setOnClickListener(new RewardBackListener(this));
		
		View cameoutTopLayout = findViewById(R.id.cameouttop_layout);
		View scholarLayout = findViewById(R.id.scholar_layout);
		View secondLayout = findViewById(R.id.second_layout);
		View tspLayout = findViewById(R.id.tsp_layout);
		View ddtxLayout  = findViewById(R.id.ddtx_layout);
		
		
		
		TextView cameoutTopText = (TextView) findViewById(R.id.cameouttop_tv);
		TextView scholarText = (TextView) findViewById(R.id.scholar_tv);
		TextView secondText = (TextView) findViewById(R.id.second_tv);
		TextView tspText = (TextView) findViewById(R.id.tsp_tv);
		TextView ddtxText = (TextView) findViewById(R.id.ddtx_tv);
		
		UserSession session = UserSession.from(this);
		SystemParamsData pa = session.getSystemParams();
		
		// With no cached system parameters, the screen shows the fixed amounts 5, 15, 10, 5 and 5.
		// It also leaves every row without a click listener, so taps on the rows do nothing.
		if(pa == null){
			cameoutTopText.setText(String.valueOf(5));
			scholarText.setText(String.valueOf(15));
			secondText.setText(String.valueOf(10));
			tspText.setText(String.valueOf(5));
			ddtxText.setText(String.valueOf(5));
		}else{
			
			InvestRewardData data = pa.getInvestReward();
		    // Each amount becomes an int before it is shown, so the text never contains a decimal
		    // part.
		    int firstInvestReward	 = data.getFirstInvestRewardAmount().intValue();
		    int firstMostReward = data.getFirstMostRewardAmount().intValue();
		   
		    int secondMostReward
		    = data.getSecondMostRewardAmount().intValue();
		    int thirdMostReward	 = data.getThirdMostRewardAmount().intValue();
		   
		    int lastInvestReward	= data.getLastInvestRewardAmount().intValue();;
		  
		    cameoutTopText.setText(String.valueOf(firstInvestReward));
		    scholarText.setText(String.valueOf(firstMostReward));
		    secondText.setText(String.valueOf(secondMostReward));
		    tspText.setText(String.valueOf(thirdMostReward));
		    ddtxText.setText(String.valueOf(lastInvestReward));
		    
			// Listeners are attached only in this branch, so the rows respond only when real
			// reward data was loaded.
			cameoutTopLayout.setOnClickListener(this);
			scholarLayout.setOnClickListener(this);
			secondLayout.setOnClickListener(this);
			tspLayout.setOnClickListener(this);
			ddtxLayout.setOnClickListener(this);
		}
	
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.cameouttop_layout:
			openCameoutProductList();
			break;
		case R.id.scholar_layout:
		// These three rows lead to the same place with the same extra, so the opened screen cannot
		// tell which one was tapped.
		case R.id.second_layout:
		case R.id.tsp_layout:
			openOtherProductList();
			break;
		case R.id.ddtx_layout:
			openCollectInvestList();
			break;
		}

	}

	private void openCollectInvestList() {
		Intent i = new Intent(this,CollectInvestListActivity.class);
		startActivity(i);
	}
	
	private void openOtherProductList() {
		Intent i = new Intent(this,NotInvestProgductActivity.class);
		// Type 2 separates this list from the type 1 list that openCameoutProductList opens; both
		// use the same extra key.
		i.putExtra("vellara.extra.invest_progduct_type", 2);
		startActivity(i);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	private void openCameoutProductList() {
		Intent i = new Intent(this,NotInvestProgductActivity.class);
		i.putExtra("vellara.extra.invest_progduct_type", 1);
		startActivity(i);
	}
}
