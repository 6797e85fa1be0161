/*
 * Shows a refreshable friend-reward list whose header holds two amount labels, and serves as the
 * view side of FriendRewardContract. initView creates the presenter and adapter, installs the
 * header and adapter on the RefreshLayout, and calls presenter.dismissLoading(). initData wires
 * the refresh and last-item callbacks to the presenter. Results come back through showData,
 * appendData, setSubmitting and setAmounts.
 */
package com.vellara.android.activities.user.friend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.adapter.FriendRewardAdapter;
import com.vellara.android.bean.FriendRewardInfo;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.common.FontLoader;
import com.vellara.android.view.refresh.RefreshLayout;

import java.util.List;

public class FriendRewardFragment extends MVPBaseFragment<FriendRewardContract.Presenter> implements FriendRewardContract.View2 {

    private FriendRewardAdapter adapter;
    @BindView(R.id.swipeRefresh)
    RefreshLayout swipeRefresh;
    /**
     * Header text views are kept as fields so setAmounts can update them later. Both stay null
     * until createHeadView runs.
     */
    private TextView secondContentTv;
    private TextView firstContentTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_friend;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {

    }

    @Override
    public void initView() {
        showProgress();

        // The new instance is not stored here. presenter is read a few lines below, and the only
        // assignment shown is in setPresenter, so that call must have happened by then.
        new FriendRewardPresenter(this);
        adapter = new FriendRewardAdapter(context);
        // createHeadView must finish here before any setAmounts call, because setAmounts writes to
        // the text views it finds.
        swipeRefresh.addHead(createHeadView());
        swipeRefresh.setAdapter(adapter);
        presenter.dismissLoading();
    }


    @NonNull
    private View createHeadView() {
        // Inflated with a null parent, so the root element's layout attributes are not applied.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_user_center_model_layout, null);
        TextView secondPromptTv = (TextView) headView.findViewById(R.id.user_center_second_prompt);//第二项提示
        secondContentTv = (TextView) headView.findViewById(R.id.user_center_second_content);//第二项内容
        TextView firstPromptTv = (TextView) headView.findViewById(R.id.user_center_first_prompt);//第一项提示
        firstContentTv = (TextView) headView.findViewById(R.id.user_center_first_content);//第一项内容

        // Runs only after both content views are found, since setAmounts writes to them. With null
        // arguments, both labels show 0.
        setAmounts(null, null);

        //DESC:字体设置
        firstContentTv.setTypeface(FontLoader.getTypeface(context));
        secondContentTv.setTypeface(FontLoader.getTypeface(context));

        firstPromptTv.setText("已收奖励(元)");
        secondPromptTv.setText("待收奖励(元)");
        return headView;
    }

    @Override
    protected void initData() {
        // Both listener setters return the layout so the calls can chain. build() is called last,
        // after both listeners are set.
        swipeRefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.dismissLoading();
            }
        }).setOnLastListener(new RefreshLayout.OnLastListener() {
            @Override
            public void onLast() {
                presenter.showLoading();
            }
        }).build();
    }


    @Override
    public void setSubmitting(boolean flag) {
        swipeRefresh.notifyLast(flag);
    }

    @Override
    public void showData(List<FriendRewardInfo> data) {
        // setItems replaces the adapter's items, while appendData's addItems extends them. Both
        // then call notifyData.
        adapter.setItems(data);
        swipeRefresh.notifyData();
    }

    @Override
    public void appendData(List<FriendRewardInfo> data) {
        adapter.addItems(data);
        swipeRefresh.notifyData();
    }

    @Override
    public void setPresenter(FriendRewardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAmounts(String totalCollectMoney, String totalReceiveMoney) {
        // Null or empty amounts fall back to "0". For example, setAmounts(null, "12.50") gives
        // firstAmount "0" and secondAmount "12.50". firstAmount is written to secondContentTv and
        // secondAmount to firstContentTv.
        String firstAmount = TextUtils.isEmpty(totalCollectMoney) ? "0" : totalCollectMoney;
        String secondAmount = TextUtils.isEmpty(totalReceiveMoney) ? "0" : totalReceiveMoney;
        secondContentTv.setText(firstAmount);
        firstContentTv.setText(secondAmount);
    }
}
