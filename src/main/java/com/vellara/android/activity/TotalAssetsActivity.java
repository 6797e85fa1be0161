/*
 * Shows the user's assets as a pie chart and as formatted amounts, with links to the investment
 * and fund records. onCreate reads a MyAsset snapshot from UserSession, sets up the chart through
 * setupPieChart, which calls loadPieData, and then fills the text fields. loadPieData reads the
 * same snapshot again to get the slice values. The balance, in both the text and the chart, is the
 * cash balance plus the coin balance.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.vellara.android.activities.user.fund_record.FundRecordActivity;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.AppUtils;
import com.vellara.android.bean.MyAsset;

import java.util.ArrayList;

public class TotalAssetsActivity extends BaseActivity implements
		View.OnClickListener {

	PieChart pieChart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_total_assets);

		View leftLayout = findViewById(R.id.left_layout);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.title_total_assets);

		leftLayout.setOnClickListener(new TotalAssetsBackListener(this));

		// This is a static read of the cached asset snapshot; the other asset screens' values do
		// not reach here any other way.
		MyAsset myAsset = UserSession.getMyAsset();
		double collectCapital = myAsset.getCollectCapital();
		double collectTotalIncome = myAsset.getCollectTotalIncome();
		double cashBalance = myAsset.getCashBalance();
		double coinBalance = myAsset.getCoinBalance();
		double freezeAssets = myAsset.getFreezeAssets();
		// The total is shown exactly as stored and is not worked out from the parts, so it need
		// not equal the sum of the slices.
		double totalAssets = myAsset.getTotalAssets();
		double allInvest = myAsset.getAllInvest();
		double receivedTotalIncome = myAsset.getReceivedTotalIncome();

		setupPieChart();

		TextView collectCapitalText = (TextView) findViewById(R.id.collect_capital_tv);
		TextView collectTotalIncomeText = (TextView) findViewById(R.id.collect_total_income_tv);
		TextView balanceText = (TextView) findViewById(R.id.balance_tv);
		TextView freezeAssetsText = (TextView) findViewById(R.id.freeze_assets_tv);
		TextView accumulatedInvestmentText = (TextView) findViewById(R.id.accumulated_investment_tv);
		TextView accumulatedProfitText = (TextView) findViewById(R.id.accumulated_profit_tv);
		TextView totalAssetsText = (TextView) findViewById(R.id.total_assets_tv);

		View investHistoryLayout = findViewById(R.id.invest_history_tv);
		View assetsRecordLayout = findViewById(R.id.assets_record_tv);

		collectCapitalText.setText(AppUtils.formatMoney(collectCapital));
		collectTotalIncomeText.setText(AppUtils
				.formatMoney(collectTotalIncome));
		// Cash and coin are added before formatting; for example, 100.0 cash and 20.5 coin show as
		// one balance of 120.5.
		balanceText.setText(AppUtils.formatMoney(cashBalance + coinBalance));
		freezeAssetsText.setText(AppUtils.formatMoney(freezeAssets));
		accumulatedInvestmentText.setText(AppUtils.formatMoney(allInvest));
		accumulatedProfitText
				.setText(AppUtils.formatMoney(receivedTotalIncome));
		totalAssetsText.setText(AppUtils.formatMoney(totalAssets));

		investHistoryLayout.setOnClickListener(this);
		assetsRecordLayout.setOnClickListener(this);
	}

	private void setupPieChart() {

		pieChart = (PieChart) findViewById(R.id.pie_chart_view);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setDescription("");
		pieChart.c(0, 10, 0, 10);
		pieChart.setHoleRadius(60);
		// The translucent circle (70) is wider than the hole (60), so a thin translucent ring
		// shows around the empty center.
		pieChart.setTransparentCircleRadius(70f);
		pieChart.setDrawCenterText(false);

		pieChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		pieChart.setRotationEnabled(true);
		// Touch rotation and tap highlighting are both on; loadPieData clears any highlight each
		// time data is set.
		pieChart.setHighlightPerTapEnabled(true);

		pieChart.setExtraBottomOffset(0);

		loadPieData();

		pieChart.b(1400, Easing.EasingOption.EaseInOutQuad);

		Legend l = pieChart.getLegend();
		// The legend sits to the right of the chart and takes its colors from the data set's color
		// list.
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
	}

	private void loadPieData() {
		// 回收本金
		// 累计收款
		// 余额
		// 冻结金额
		MyAsset myAsset = UserSession.getMyAsset();
		// The values come from the same static snapshot that onCreate read, so the chart and the
		// text show the same figures.
		double collectCapital = myAsset.getCollectCapital();
		double collectTotalIncome = myAsset.getCollectTotalIncome();
		double cashBalance = myAsset.getCashBalance();
		double coinBalance = myAsset.getCoinBalance();
		double freezeAssets = myAsset.getFreezeAssets();

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Entries use x indexes 0 to 3 in a fixed order (capital, income, balance, frozen), and
		// the colors list below follows that same order. The values become floats, so very large
		// amounts lose precision in slice size but not in the text fields.
		yVals1.add(new Entry((float) collectCapital, 0));
		yVals1.add(new Entry((float) collectTotalIncome, 1));
		yVals1.add(new Entry((float) (cashBalance + coinBalance), 2));
		yVals1.add(new Entry((float) freezeAssets, 3));

		ArrayList<String> xVals = new ArrayList<String>();
		// Five empty labels cover every x index the entries use, so no slice names are drawn.
		for (int i = 0; i < 5; i++) {
			xVals.add("");
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.a(2f); // 设置扇形之间的间隔
		dataSet.b(5f); // 设置扇形往外弹出的距离

		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(getResources().getColor(R.color.collect_capital_color));
		colors.add(getResources().getColor(R.color.collect_total_income));
		colors.add(getResources().getColor(R.color.balance_color));
		colors.add(getResources().getColor(R.color.freeze_assets_color));

		dataSet.c(false);
		dataSet.a(colors);

		PieData data = new PieData(xVals, dataSet);
		data.a(new com.github.mikephil.charting.e.h());
		data.d(-1);

		// Data is set first, then highlights are cleared, then invalidate redraws the chart with
		// the new slices.
		pieChart.setData(data);

		// undo all highlights
		pieChart.highlightValues((Highlight[]) null);
		pieChart.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invest_history_tv:
			openInvestRecord();
			break;
		case R.id.assets_record_tv:
			openFundRecord();
			break;
		}
	}

	private void openFundRecord() {
		Intent i = new Intent(this, FundRecordActivity.class);
		startActivity(i);
	}

	private void openInvestRecord() {
		Intent i = new Intent(this, InvestRecordActivity.class);
		startActivity(i);
	}
}
