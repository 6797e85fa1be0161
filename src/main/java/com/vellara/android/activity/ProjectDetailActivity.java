/*
 * Shows one investment product. It reads the investment code and list position from the launching
 * intent and fetches the product detail through a signed, cached request. On success it fills two
 * fragments, sets the invest button from the product status, and then applies any purchase
 * restrictions over that. After a login check, the invest button opens InvestActivity for a
 * result. A reported investment triggers a reload, and finish then hands the list position and
 * latest detail back to the caller.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.invest.PushOpenPromptFragment;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.bean.LimitList;
import com.vellara.android.fragment.ProjectBaseFragment;
import com.vellara.android.fragment.ProjectDetailFragment;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.NetworkUtils;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.model.ValidationHelper;
import com.vellara.android.view.DragLayout;
import com.vellara.android.view.auto.AutoToolbar;
import com.vellara.android.view.state.StateLayout;
import com.vellara.android.view.status.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品详情
 */
public class ProjectDetailActivity extends ButterKnifeBaseActivity {

    /**
     * Used as the tag for the push-prompt dialog fragment.
     */
    private static final String TAG = "ProjectDetailActivity";

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.toolbar_left_group)
    LinearLayout toolbarLeftGroup;
    @BindView(R.id.toolbar_nav_iv)
    ImageView toolbarNavIv;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.project_info_content)
    FrameLayout projectInfoContent;
    @BindView(R.id.project_detail_content)
    FrameLayout projectDetailContent;
    @BindView(R.id.project_info_drag_group)
    DragLayout projectInfoDragGroup;
    @BindView(R.id.project_investment_btn)
    Button mInvestBtn;
    @BindView(R.id.head_label_tv)
    TextView headLabelTv;
    @BindView(R.id.head_label_group)
    AutoLinearLayout headLabelGroup;

    /**
     * Null until the first render, so the drag listener checks it before forwarding.
     */
    private ProjectBaseFragment projectInfoFragment;
    private String investmentCode;
    /**
     * Holds -1 when the launching intent carried no position, and is returned unchanged in finish.
     */
    private int listPosition;
    /**
     * Set from InvestActivity's result and read in finish to decide whether to return a result.
     */
    private boolean investSuccess;
    /**
     * Nothing here clears it once set, so later renders keep showing the restriction label.
     */
    private boolean investRestricted;

    private InvestProjectDetailDatas projectDetailDatas;
    private InvestProjectDetail productDetail;
    /**
     * Refilled in place from each response, so showRestrictionHint always iterates a non-null
     * list, which stays empty until a load supplies entries.
     */
    private ArrayList<LimitList> limitList=new ArrayList<>();
    /**
     * Limits the credit-period analytics event to the first load that yields a product detail.
     */
    private Boolean firstLoad = true;

    @Override
    public int checkGesturePassword() {
        // Returns the layout resource for this screen.
        return R.layout.activity_project_detail;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        disableStateLayout();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();

        Intent extras = getIntent();
        investmentCode = extras.getStringExtra("investmentCode");
        listPosition = extras.getIntExtra("vellara.extra.list_position", -1);

        showProgress();

        // The error view is shown when offline, but the request below is still sent regardless.
        if (!NetworkUtils.isNetworkConnected()) {
            super.stateLayout.showErrorView();
        }
        loadProjectDetail();
    }

    /**
     * Also copies stateLayout into the base class's field, which initView uses right after this
     * call, so this must run first.
     */
    private void initToolbar() {
        super.stateLayout=stateLayout;
        StatusBarUtil.addStatusBar(getContext(), statusBar, null, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        toolbarLeftGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left toolbar group acts as back and goes through finish, which attaches the
                // invest result when there is one.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        super.stateLayout.setErrorAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the error view while still offline do nothing, so the error view stays
                // in place.
                if (NetworkUtils.isNetworkConnected()) {
                    showProgress();
                    loadProjectDetail();
                }
            }
        });


        // Forwards the drag layout's page changes to the info fragment, and events that arrive
        // before the first render are ignored.
        projectInfoDragGroup.addViewStatusChangeListener(new DragLayout.ViewStatusChangeListener() {
            @Override
            public void onLoadFirst() {
                if (projectInfoFragment != null) {
                    projectInfoFragment.onLoadFirst();
                }
            }

            @Override
            public void onLoadSecond() {
                if (projectInfoFragment != null) {
                    projectInfoFragment.onLoadSecond();
                }
            }

            @Override
            public void onReturnFirstScroll() {
                if (projectInfoFragment != null) {
                    projectInfoFragment.onReturnFirstScroll();
                }
            }
        });
    }


    @OnClick(R.id.project_investment_btn)
    public void onClick() {

        // The invest screen opens only when the login check passes, while the analytics event
        // below is recorded for every tap either way.
        if (ValidationHelper.AccountValidator.checkLoginWithMode(getContext())) {
            startInvestActivity();
        }
        MobclickAgent.onEvent(getContext(), "project_invest_button");
    }

    protected void startInvestActivity() {
        Intent investIntent = new Intent(this, InvestActivity.class);
        Bundle bundle = new Bundle();
        // The whole loaded detail travels under the key "InvestActivity". It is whatever the last
        // successful load left, and is null if no load has completed.
        bundle.putSerializable("InvestActivity", projectDetailDatas);
        investIntent.putExtras(bundle);
        // onActivityResult does not check the request code, so any RESULT_OK result is handled as
        // if it came from this launch.
        startActivityForResult(investIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Reloads only when the result explicitly reports an investment, and a missing
                // extra counts as false.
                investSuccess = data.getBooleanExtra("vellara.extra.is_invest", false);
                if (investSuccess) {
                    loadProjectDetail();
                }
            }

            // The push prompt is considered on every RESULT_OK, even when no data came back.
            if (AppPreferences.getInstance().shouldShowPushDialog(getContext())) {
                PushOpenPromptFragment pushFragment = new PushOpenPromptFragment();
                pushFragment.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void finish() {
        // Without an investment the caller gets the default result. productDetail is the latest
        // one loaded, so if the reload started in onActivityResult has not finished, it is still
        // the pre-investment detail.
        if (investSuccess) {
            Intent intent = new Intent();
            intent.putExtra("vellara.extra.list_position", listPosition);
            intent.putExtra("vellara.extra.invest_project_detail", productDetail);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    private void renderDetail() {
        // Both fragments are rebuilt from the current data on every render and replace any earlier
        // ones, so a reload refreshes both panes.
        projectInfoFragment = ProjectBaseFragment.newInstance(projectDetailDatas);
        UiHelper.replaceFragment(getSupportFragmentManager(), projectInfoFragment, R.id.project_info_content);

        ProjectDetailFragment projectDetailFragment = ProjectDetailFragment.newInstance(projectDetailDatas);
        UiHelper.replaceFragment(getSupportFragmentManager(), projectDetailFragment, R.id.project_detail_content);

        showContent();

        if (productDetail != null) {
            // Only status 4 enables the button, and 8 and 9 share one label. Any other status
            // leaves the button's text and enabled state as they were.
            switch (productDetail.getStatus()) {
                case 1:
                    mInvestBtn.setText("暂存");
                    mInvestBtn.setEnabled(false);
                    break;
                case 2:
                    mInvestBtn.setText("待审核");
                    mInvestBtn.setEnabled(false);
                    break;
                case 3:
                    mInvestBtn.setText("审核退回");
                    mInvestBtn.setEnabled(false);
                    break;
                case 4:
                    mInvestBtn.setText("立即投资");
                    mInvestBtn.setEnabled(true);
                    break;
                case 5:
                    mInvestBtn.setText("满标复核");
                    mInvestBtn.setEnabled(false);
                    break;
                case 6:
                    mInvestBtn.setText("募集截止");
                    mInvestBtn.setEnabled(false);
                    break;
                case 7:
                    mInvestBtn.setText("募集失败");
                    mInvestBtn.setEnabled(false);
                    break;
                case 8:
                case 9:
                    mInvestBtn.setText("还款中");
                    mInvestBtn.setEnabled(false);
                    break;
                case 10:
                    mInvestBtn.setText("已结清");
                    mInvestBtn.setEnabled(false);
                    break;
            }
        }
        // Runs after the status switch so a restriction overrides the status label. For example,
        // status 4 with a limit entry of type 6 ends with the button disabled.
        showRestrictionHint();
    }
    
    private void showRestrictionHint() {
        String restrictionHint="";
        // Later matching entries overwrite the hint and the button text, so with entries of type 6
        // then 7 the PC message wins.
        for (LimitList limit:  limitList) {
            switch (limit.getConType()) {
                case 6:
                    restrictionHint="此项目只能使用wap投资！";
                    investRestricted=true;
                    mInvestBtn.setText("去wap投资吧!");
                    mInvestBtn.setEnabled(false);
                    break;
                case 7:
                    restrictionHint="此项目只能使用电脑版PC投资！";
                    investRestricted=true;
                    mInvestBtn.setText("去电脑版PC投资吧");
                    mInvestBtn.setEnabled(false);
                    break;
                case 8:
                    // Type 8 restricts only a logged-in user whose product detail says they cannot
                    // invest in a newcomer product, so a logged-out user sees no restriction from
                    // it.
                    if (AppUtils.isLoggedIn() && !projectDetailDatas.getProductDetail().isCanInvestNewCustomerProduct()) {
                            restrictionHint="此项目只有新手可投，去看看其他项目吧！";
                            investRestricted=true;
                            mInvestBtn.setText("你不是新手了");
                            mInvestBtn.setEnabled(false);
                    }
                    break;
            }
        }
        // With no restriction the label group keeps whatever visibility it already had.
        if (investRestricted) {
            headLabelGroup.setVisibility(View.VISIBLE);
            headLabelTv.setText(restrictionHint);
        }
    }
    

    /**
     * Results reach onDetailLoaded only through onSuccess, so a failed request changes no fields
     * here. The cache key is the prefix plus the code, so code "P100" gives "productDetailP100".
     */
    private void loadProjectDetail() {
        // LinkedHashMap keeps insertion order, so investmentCode precedes loginID in the map
        // passed to the signer.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("investmentCode", investmentCode);
        if (AppUtils.isLoggedIn())
        {
            // Added only for logged-in users, so the same code yields different parameters before
            // and after login.
            params.put("loginID", AppPreferences.getInstance().getLoginId());
        }
        // cached per investment code
        addSubscription(RetrofitClient.loadWithCacheDefault("productDetail" + investmentCode,
                        RetrofitClient.getApiService().getProductDetail(
                                RequestSigner.createSignedRequest("productDetail", params, false)))
                .compose(ResponseTransformers.<InvestProjectDetailDatas>apiModelTransformer())
                .subscribe(new HttpSubscriber<InvestProjectDetailDatas>(getContext()) {
                    @Override
                    protected void onSuccess(InvestProjectDetailDatas data) {
                        onDetailLoaded(data);
                    }
                }));
    }

    private void onDetailLoaded(InvestProjectDetailDatas detailDatas) {
        // A null response leaves projectDetailDatas, productDetail and limitList with their
        // previous values.
        if (detailDatas != null) {
            projectDetailDatas = detailDatas;
        }

        if (projectDetailDatas != null) {
            productDetail = projectDetailDatas.getProductDetail();
            // A response without a limit list keeps the previous entries rather than clearing
            // them.
            List<LimitList> limitList = projectDetailDatas.getLimitList();
            if (limitList !=null ) {
                this.limitList.clear();
                this.limitList.addAll(limitList);
            }
        }


        if (productDetail != null) {
            if (firstLoad) {
                // The credit period is sent as the event's string value.
                MobclickAgent.onEvent(this, "project_detail_credit_period", "" + productDetail.getCreditPeriod());
            }

            // Cleared only after a load that has a product detail, so an empty first response does
            // not use up the analytics event.
            firstLoad = false;
            renderDetail();
        } else {
            // Reached when neither this response nor an earlier one supplied a product detail, so
            // nothing is rendered.
            ViewUtils.showToast(this, getResources().getString(R.string.load_empty));
        }
    }
}
