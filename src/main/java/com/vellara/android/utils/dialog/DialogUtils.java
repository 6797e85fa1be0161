/*
 * Static UI helpers grouped into nested classes. PromoDialogs builds custom-layout dialogs: each
 * creates a dialog, shows it, then swaps the window content for an inflated layout whose buttons
 * report through DialogHelper.DialogCallback (onFinish on close, onNext on proceed).
 * InvestStatusViews maps an investment record's status codes onto a status text, a label/date pair
 * and an icon, first writing defaults and then overriding them per code. RewardTextFormatter
 * renders the first conType 1 reward rule as a rate string.
 */
package com.vellara.android.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.InvestmentRecordDetailsBean;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.bean.RecommendInvestment;
import com.vellara.android.bean.RewardRule;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.model.LogUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 弹框工具类
 *
 * @FileName DialogUtils.java
 */
public class DialogUtils {

	/**
	 * Holds only static nested helpers, so it is not instantiated.
	 */
	private DialogUtils() {
	}

	/**
	 * 投资提示框
	 */
	public static class PromoDialogs {

		//投资前显示对话框
		public static void showInvestPrompt(final Context context, final RecommendInvestment investment) {
			// A null investment or null rule list shows nothing. An empty list still shows the
			// dialog, with the fallback title and an empty extra-rate text.
			if (investment == null || investment.getRewardRuleList() == null) return;

			// Only the first reward rule is consulted. The title uses its raw value when the
			// customer is new. The extra text, "+" plus the formatted value plus "%", appears only
			// when that rule's conType is 1. Otherwise the title falls back to the fixed phrase
			// and the extra text is empty.
			String promptText;
			String promptTitie;
			String promptFToptText;
			//基准年化率
			promptText = MoneyFormatter.formatRate(Double.valueOf(investment.getCreditRate()))
					+ "%";
			//新手额外加息标题
			promptTitie = investment.isIsNewCustomer() && investment.getRewardRuleList().size() > 0 ? "额外加息"
					+ investment.getRewardRuleList().get(0).getRewardValue()
					+ "%" : "预期年化收益高达";
			//额外加息数
			promptFToptText = investment.getRewardRuleList().size() > 0
					&& investment.getRewardRuleList().get(0).getConType() == 1 ? "+"
					+ MoneyFormatter.formatRate(Double.valueOf(investment
					.getRewardRuleList().get(0).getRewardValue()))
					+ "%" : "";

			final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context)
					.create();
			// Inflated with a null parent because the layout becomes the window's whole content
			// below.
			final LinearLayout view = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.dialog_invest_prompt, null);
			// The dialog is shown before its window is fetched and its content replaced, so the
			// inflated layout takes the place of the default dialog content.
			dialog.show();
			final Window window = dialog.getWindow();
			// With no window the method stops here, and the novice flag at the end is not cleared.
			if (window == null) return;
			window.setContentView(view);
			// A fully transparent window background leaves only the inflated layout's own drawing
			// visible.
			window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.full_transparent)));

			TextView promptTv = (TextView) view
					.findViewById(R.id.invest_prompt_dialog_Increase_interest_prompt_tv);
			TextView promptTv2 = (TextView) view
					.findViewById(R.id.invest_prompt_dialog_interest_tv);
			TextView promptTv3 = (TextView) view
					.findViewById(R.id.invest_prompt_dialog_Increase_interest_tv);
			promptTv.setText(promptTitie);
			promptTv2.setText(promptText);
			promptTv3.setText(promptFToptText);

			Button promptBtn = (Button) view
					.findViewById(R.id.invest_prompt_dialog_prompt_btn);
			view.findViewById(R.id.invest_prompt_dialog_cancel_btn).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// The enter/exit trace calls bracket the body of every click listener
							// in this class.
							NBSEventTraceEngine.onClickEventEnter(view, this);
							dialog.dismiss();
							NBSEventTraceEngine.onClickEventExit();
						}
					});

			promptBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					// Opens the project detail screen for this investment, keyed by its
					// investmentCode extra, then closes the prompt.
					Intent intent = new Intent(context, ProjectDetailActivity.class);
					intent.putExtra("investmentCode", investment.getInvestmentCode());
					context.startActivity(intent);
					dialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Records in preferences that the novice dialog has been handled. It is reached only
			// after the layout is installed and the listeners are attached.
			AppPreferences.getInstance().hideNoviceDialog();
		}

		//注册显示对话框
		public static AlertDialog createRegisterDialog(final Context context, boolean isNewCustomer, final DialogHelper.DialogCallback callback) {
			// Callers must handle a null return, which is the result when either argument is null.
			if (context == null || callback == null) {
				LogUtils.info("dialog params not null");
				return null;
			}
			SpannableString str1;
			SpannableString str2;
			// Span offsets are character indices with the end exclusive. In "您获得30元新手红包", 3 to 5
			// colours "30". In the second string, 9 to 11 colours the second "30". In the non-new
			// branch, 3 to 9 colours "10000元" and 8 to 12 colours "2.78".
			if (isNewCustomer) {
				str1 = new SpannableString("您获得30元新手红包");
				str1.setSpan(new ForegroundColorSpan(
						ContextCompat.getColor(context, R.color.red)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				str2 = new SpannableString("投资1000元多得30元现金哦~");
				str2.setSpan(new ForegroundColorSpan(
						ContextCompat.getColor(context, R.color.red)), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				str1 = new SpannableString("您获得10000元投资体验金");
				str1.setSpan(new ForegroundColorSpan(
						ContextCompat.getColor(context, R.color.red)), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				str2 = new SpannableString("成功投资获得利息2.78元，可提现哦~");
				str2.setSpan(new ForegroundColorSpan(
						ContextCompat.getColor(context, R.color.red)), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Uses the framework AlertDialog, unlike the support-library one in showInvestPrompt.
			final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

			alertDialog.show();

			final Window win = alertDialog.getWindow();

			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_notice, null);
			/**
			 *  初始化控件
			 */
			TextView titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
			TextView promptTv = (TextView) view.findViewById(R.id.dialog_prompt_tv);

			Button canceBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);
			Button sendgBtn = (Button) view.findViewById(R.id.dialog_post_btn);

			titleTv.setText(str1);
			promptTv.setText(str2);
			// Cancel calls onFinish and the post button calls onNext. Each then dismisses the
			// dialog and logs its own analytics event.
			canceBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					callback.onFinish();
					alertDialog.dismiss();
					MobclickAgent.onEvent(context, "use_register_experience_button");
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			sendgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					callback.onNext();
					alertDialog.dismiss();
					MobclickAgent.onEvent(context, "can`t_register_experience_button");
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			// The listeners are already attached to the inflated view, but that view is installed
			// only when a window exists.
			if (win == null) return alertDialog;

			win.setContentView(view);
			win.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
			return alertDialog;
		}//显示对话框

		/**
		 * No null checks are made on context or callback. The close icon triggers onFinish and the
		 * receive button triggers onNext, each followed by dismiss.
		 */
		public static void showGiftDialog(final Context context, double amount, final DialogHelper.DialogCallback callback) {

			final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.show();
			final Window win = alertDialog.getWindow();

			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_pic_gift, null);
			/**
			 *  初始化控件
			 */
			TextView amountTv = (TextView) view.findViewById(R.id.dialog_gift_amount_tv);
			ImageView closeIv = (ImageView) view.findViewById(R.id.dialog_gift_close_iv);
			Button receiveBtn = (Button) view.findViewById(R.id.dialog_gift_receive_btn);
			// The amount is shown through MoneyFormatter.formatMoney.
			amountTv.setText(MoneyFormatter.formatMoney(Double.valueOf(amount)));
			closeIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					callback.onFinish();
					alertDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			receiveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					callback.onNext();
					alertDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			// Without a window the dialog stays shown but without the gift layout.
			if (win == null) return;

			win.setContentView(view);
			win.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor
					(context, R.color.transparent)));
		}
	}

	/**
	 * 投资状态显示
	 */
	public static class InvestStatusViews {

		/**
		 * 显示投资状态
		 *
		 * @param record 投资记录
		 * @param con    上下文
		 */
		public static void applyInvestRecordStatus(final MyInvestRecord record, Context con, TextView statusTv, TextView statusplaceTv, TextView statusdateTv, View statusIv) {
			//设置投资记录状态
			if (statusplaceTv != null) {
				// Defaults are written first: the resource label with the creation time, then the
				// raise icon and the default colour at 307. The switch below overrides only what
				// each status changes. The label/date pair is touched only when statusplaceTv is
				// non-null, and the text/icon pair only when both statusTv and statusIv are
				// non-null.
				statusplaceTv.setText(con.getString(R.string.investment_record_date));
				statusdateTv.setText(record.getCreateTime());
			}

			if (statusTv != null && statusIv != null) {
				statusIv.setBackgroundResource(R.mipmap.icon_raise);
				statusTv.setTextColor(ContextCompat.getColor(con,
						R.color.consuming_tickets_amount_not_fulfilled));
			}

			// Codes other than 1, 2 and 3 keep the defaults and leave the status text unchanged.
			switch (record.getInvestStatus()) {
				case 1: {
					// Code 1 branches on the investment's own status. Below 6 means raising, 6 is
					// closed, 7 is failed, 8 or 9 is accruing and 10 is settled. Any value above
					// 10 keeps the defaults. For example, 8 sets "计息中" with the settle-date label
					// while keeping the raise icon and the default colour.
					int investStatus = record.getInvestmentStatus();
					if (investStatus < 6) {
						if (statusplaceTv != null) {
							statusplaceTv.setText("募集截止时间：");
							statusdateTv.setText(record.getCollectionFinalDate());
						}

						if (statusTv != null && statusIv != null) {
							statusTv.setText("募集中");
						}
					} else if (investStatus == 6) {
						if (statusTv != null && statusIv != null) {
							statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_first_color));
							statusTv.setText("募集截止");
							statusIv.setBackgroundResource(R.mipmap.icon_failure);
						}
					} else if (investStatus == 7) {
						if (statusTv != null && statusIv != null) {
							statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_first_color));
							statusTv.setText("募集失败");
							statusIv.setBackgroundResource(R.mipmap.icon_failure);
						}
					} else if (investStatus == 8 || investStatus == 9) {
						if (statusTv != null && statusIv != null) {
							statusTv.setText("计息中");
						}

						if (statusplaceTv != null) {
							statusplaceTv.setText("结清时间：");
							statusdateTv.setText(record.getSettleDate());
						}
					} else if (investStatus == 10) {
						if (statusplaceTv != null) {
							statusplaceTv.setText("结清时间：");
							statusdateTv.setText(record.getSettleDate());
						}

						if (statusTv != null && statusIv != null) {
							statusTv.setText("已结清");
							statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_two_color));

							statusIv.setBackgroundResource(R.mipmap.icon_transfer_right);
						}
					}
					break;
				}
				// Code 2 keeps the default icon and colour and only changes the text and the
				// deadline label.
				case 2: {

					if (statusplaceTv != null) {
						statusplaceTv.setText("转让截止时间：");
						statusdateTv.setText(record.getCollectionFinalDSate());
					}
					if (statusTv != null && statusIv != null) {
						statusTv.setText("转让中");
					}
					break;
				}
				// Code 3 switches to the completion colour and the transfer icon.
				case 3: {
					if (statusplaceTv != null) {
						statusplaceTv.setText("转让完成时间：");
						statusdateTv.setText(record.getReceivedDate());
					}
					if (statusTv != null && statusIv != null) {
						statusTv.setText("转让完成");
						statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_two_color));
						statusIv.setBackgroundResource(R.mipmap.icon_transfer_right);
					}
					break;
				}
			}
		}

		/**
		 * 显示投资状态
		 *  @param bean 投资记录
		 * @param con
		 */
		public static void applyInvestDetailsStatus(InvestmentRecordDetailsBean bean, Context con,
													TextView statusTv, TextView statusplaceTv,
													TextView statusdateTv, View statusIv) {
			//设置投资记录状态
			if (statusplaceTv != null) {
				// Uses the same mapping as applyInvestRecordStatus, but only statusplaceTv is
				// null-checked. statusTv and statusIv must be non-null, since they are written
				// unconditionally. Any code other than 1 to 3, or a status above 10 under code 1,
				// keeps the defaults.
				statusplaceTv.setText(con.getString(R.string.investment_record_date));
				statusdateTv.setText(bean.getCreateTime());
			}
			// Default icon and colour are set before the switch, which overrides them for the
			// closed, failed, settled and transfer-complete states.
			statusIv.setBackgroundResource(R.mipmap.icon_raise);
			statusTv.setTextColor(ContextCompat.getColor(con,
					R.color.consuming_tickets_amount_not_fulfilled));

			switch (bean.getInvestStatus()) {
				case 1:
					int investStatus = bean.getInvestmentStatus();
					if (investStatus < 6) {
						if (statusplaceTv != null) {
							statusplaceTv.setText("募集截至时间：");
							statusdateTv.setText(bean.getCollectionFinalDate());
						}
						statusTv.setText("募集中");
					} else if (investStatus == 6) {
						statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_first_color));
						statusTv.setText("募集截止");
						statusIv.setBackgroundResource(R.mipmap.icon_failure);
					} else if (investStatus == 7) {
						statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_first_color));
						statusTv.setText("募集失败");
						statusIv.setBackgroundResource(R.mipmap.icon_failure);
					} else if (investStatus == 8 || investStatus == 9) {
						statusTv.setText("计息中");
						if (statusplaceTv != null) {
							statusplaceTv.setText("结清时间：");
							statusdateTv.setText(bean.getSettleDate());
						}
					} else if (investStatus == 10) {
						statusTv.setText("已结清");
						if (statusplaceTv != null) {
							statusplaceTv.setText("结清时间：");
							statusdateTv.setText(bean.getSettleDate());
						}
						statusIv.setBackgroundResource(R.mipmap.icon_transfer_right);
						statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_two_color));
					}
					break;
				case 2:
					statusTv.setText("转让中");
					if (statusplaceTv != null) {
						statusplaceTv.setText("转让截止时间：");
						statusdateTv.setText(bean.getCollectionFinalDSate());
					}
					break;
				case 3:
					statusTv.setText("转让完成");
					if (statusplaceTv != null) {
						statusplaceTv.setText("转让完成时间：");
						statusdateTv.setText(bean.getReceivedDate());
					}
					statusTv.setTextColor(ContextCompat.getColor(con, R.color.investment_record_text_status_two_color));
					statusIv.setBackgroundResource(R.mipmap.icon_transfer_right);
					break;
			}
		}

		//转让提示
		public static void showTransferPrompt(Context context) {

			// The dialog is shown before its window is fetched, and the window is used without a
			// null check. Its content becomes a list of the prompt strings.
			android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context)
					.create();
			dialog.show();
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.drawable.bg_layout_corners);
			// Each string from the prompt array fills the text view item_transfer_prompt_dialog_tv
			// inside one item_transfer_prompt_dialog row.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					R.layout.item_transfer_prompt_dialog,
					R.id.item_transfer_prompt_dialog_tv, context.getResources()
					.getStringArray(R.array.transfer_prompt_array));

			//找到布局文件
			LinearLayout layout = (LinearLayout) LayoutInflater.from(
					context).inflate(
					R.layout.item_transfer_prompt_dialog_layout, null);

			// The layout is passed to ScreenAdapter.scaleChildrenKeepAspect before it is installed
			// in the window.
			ScreenAdapter.scaleChildrenKeepAspect(layout);
			ListView serviceListView = (ListView) layout.findViewById(R.id.transfer_prompt_dialog_lv);
			serviceListView.setAdapter(adapter);
			window.setContentView(layout);
		}
	}

	public static class RewardTextFormatter {

		/**
		 * A null list returns without touching the text view. Otherwise the value comes from the
		 * first rule whose conType is 1, with later matches ignored. For example, rules [conType 2
		 * value 1.0, conType 1 value 0.5] yield 0.5 and the text "%+" + formatRate(0.5) + "%".
		 */
		public static void setRewardText(List<RewardRule> rewards, TextView textView) {
			if (rewards == null) return;

			double value = 0;
			for (RewardRule reward : rewards) {
				int conType = reward.getConType();
				if (conType == 1) {
					value = reward.getRewardValue();
					break;
				}
			}

			// Zero covers both cases, no conType 1 rule and a first matching rule whose value is
			// 0. Either way the text becomes "%".
			if (value != 0d) {
				textView.setText("%+" + MoneyFormatter.formatRate(Double.valueOf(value)) + "%");
			} else {
				textView.setText("%");
			}
		}
	}
}
