/*
 * Lists the friends the user has recommended, under a header with recommended and invested counts.
 * initView creates the presenter, builds the adapter and header, then calls
 * presenter.dismissLoading. showData, appendData, setAmounts and setSubmitting are the view
 * methods that update the rows, the header counts and the refresh layout's last-item state. Each
 * change to the rows is followed by swipeRefresh.notifyData.
 */
package com.vellara.android.activities.user.friend;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.common.FontLoader;
import com.vellara.android.utils.input.ViewHolder;
import com.vellara.android.view.refresh.RefreshLayout;

import java.util.List;

/**
 * 推荐有奖我的好友列表
 */
public class UserFriendFragment extends MVPBaseFragment<RegisterPromotionContract.Presenter>//
		implements RegisterPromotionContract.View2 {

	@BindView(R.id.swipeRefresh)
	RefreshLayout swipeRefresh;

	/**
	 * Set by createHeaderView; setAmounts writes to them, so it must not run before the header is
	 * built.
	 */
	private TextView investedCountTv, recommendedCountTv;
	private FriendInfoAdapter friendAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_user_friend;
	}

	@Override
	public void getArgumentsData(Bundle arguments) {

	}

	@Override
	public void initView() {
		showProgress();
		// The presenter field is read two lines below, so it must be set by then; setPresenter is
		// what assigns it.
		new RegisterPromotionPresenter(this);

		friendAdapter = new FriendInfoAdapter(context);
		swipeRefresh.addHead(createHeaderView());
		swipeRefresh.setAdapter(friendAdapter);

		presenter.dismissLoading();
	}

	@Override
	protected void initData() {

		// Refresh makes the same dismissLoading call as initView, and reaching the last item calls
		// showLoading; build() runs only after both listeners are attached.
		swipeRefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
							@Override
							public void onRefresh() {
								presenter.dismissLoading();
							}
						})
				.setOnLastListener(new RefreshLayout.OnLastListener() {
							@Override
							public void onLast() {
								presenter.showLoading();
							}
						})
				.build();
	}

	@Override
	public void setSubmitting(boolean submitting) {
		swipeRefresh.notifyLast(submitting);
	}

	@Override
	public void showData(List<RegisterPromotionInfo.RegisteUserInfo> datas) {
		// setData replaces the rows while addData in appendData adds to them; both then tell
		// swipeRefresh the data changed.
		friendAdapter.setData(datas);
		swipeRefresh.notifyData();
	}

	@Override
	public void appendData(List<RegisterPromotionInfo.RegisteUserInfo> datas) {
		friendAdapter.addData(datas);
		swipeRefresh.notifyData();
	}

	@NonNull
	private View createHeaderView() {
		View header = LayoutInflater.from(context)
				.inflate(R.layout.head_friend_info_layout, null);
		TextView firstPromptTv = (TextView) header.findViewById(R.id.user_center_first_prompt);
		recommendedCountTv = (TextView) header.findViewById(R.id.user_center_first_content);

		TextView secondPromptTv = (TextView) header.findViewById(R.id.user_center_second_prompt);
		investedCountTv = (TextView) header.findViewById(R.id.user_center_second_content);

		// Both counts show 0 until real values arrive, since null becomes "0" in setAmounts.
		setAmounts(null, null);

		recommendedCountTv.setTypeface(FontLoader.getTypeface(context));
		investedCountTv.setTypeface(FontLoader.getTypeface(context));

		firstPromptTv.setText("已推荐好友");
		secondPromptTv.setText("已投资好友");

		return header;
	}

	@Override
	public void setAmounts(String assetsCount, String stillToTalCount) {

		// Null or empty counts show as 0; for example setAmounts("", "3") shows 0 recommended and
		// 3 invested. The first argument goes to the recommended count, the second to the invested
		// count.
		if (TextUtils.isEmpty(assetsCount)) {
			assetsCount = "0";
		}

		if (TextUtils.isEmpty(stillToTalCount)) {
			stillToTalCount = "0";
		}

		recommendedCountTv.setText(assetsCount);
		investedCountTv.setText(stillToTalCount);
	}

	@Override
	public void setPresenter(RegisterPromotionContract.Presenter presenter) {
		this.presenter = presenter;

	}

	class FriendInfoAdapter extends BaseRecyclerAdapter<RegisterPromotionInfo.RegisteUserInfo> {

		public FriendInfoAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_friend_info;
		}

		@Override
		public void bindItem(ViewHolder holder, int position) {
			// Each row shows the name and creation time, then the invest time, or 未投资 when that
			// time is null or empty.
			RegisterPromotionInfo.RegisteUserInfo userInfo = data.get(position);

			holder.setText(R.id.item_friend_info_name_tv,
					userInfo.getUserName());

			holder.setText(R.id.item_friend_info_register_date_tv,
					userInfo.getCreateTime());

			if (TextUtils.isEmpty(userInfo.getInvestTime())) {
				holder.setText(R.id.item_friend_info_invest_date_tv,
						"未投资");
			} else {
				holder.setText(R.id.item_friend_info_invest_date_tv,
						userInfo.getInvestTime());
			}
		}
	}
}
