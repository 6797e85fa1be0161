/*
 * Drives a user account screen that shows either login and register prompts or, for a logged-in
 * user, the profile and asset figures. For a logged-in user it first draws the asset copy cached
 * in AppPreferences, then fetches fresh data; the success handler stores that data back and
 * redraws through updateAsset. A single onClick handles every bound view, opening other screens
 * mostly behind UiHelper.requireLogin, and gating top-up and withdrawal behind identity, phone and
 * bank-card checks. Each resume or unhide re-runs the refresh, then the step-by-step new-user
 * guide and the recommended-investment prompt, both of which read GuideManager's numbered guide
 * items.
 */
package com.vellara.android.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.AppPreferences;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.activities.bank.top_up.TopUpActivity;
import com.vellara.android.activities.bank.withdrawal.WithdrawalActivity;
import com.vellara.android.activities.user.friend.RecommendFriendActivity;
import com.vellara.android.activities.user.fund_record.FundRecordActivity;
import com.vellara.android.activities.user.investment.record.list.InvestmentRecordActivity;
import com.vellara.android.activities.user.message.MyMessageActivity;
import com.vellara.android.activity.AuthenticateIDActivity;
import com.vellara.android.activity.ContactUsActivity;
import com.vellara.android.activity.MyConsumingTicketsActivity;
import com.vellara.android.activity.NewSettingsActivity;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.activity.ReplacePhoneActivity;
import com.vellara.android.activity.UserAssetActivity;
import com.vellara.android.activity.UserInfoActivity;
import com.vellara.android.activity.UserSurveyWebActivity;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.RecommendInvestment;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.base.BaseActivity;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.http.ApiCalls;
import com.vellara.android.utils.http.ApiSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.input.GuideOverlay;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.utils.model.ValidationHelper;
import com.vellara.android.view.CircleImageView;
import com.vellara.android.view.NumAnim;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

/**
 * 用户界面，Fragment实现
 */
@NBSInstrumented
public class HomeUserFragment extends ButterKnifeBaseFragment {

    private static final String TAG = "HomeUserFragment";
    /**
     * Written into the income text when the collected income is exactly zero, instead of running
     * the count-up animation.
     */
    private static final String ZERO_AMOUNT = "0.00";
    /**
     * Set by HomeUserFragment$$ViewBinder's bind and nulled again by its unbinder, so these view
     * fields are usable only between those two calls.
     */
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_total_money_tv)
    TextView userTotalMoneyTv;
    @BindView(R.id.user_total_money_label_tv)
    TextView userTotalMoneyLabelTv;
    @BindView(R.id.user_money_status_icon)
    View userMoneyStatusIcon;
    @BindView(R.id.head_user_total_assets_tv)
    TextView headUserTotalAssetsTv;
    @BindView(R.id.head_user_total_balance_tv)
    TextView headUserTotalBalanceTv;
    @BindView(R.id.head_user_login_btn)
    Button headUserLoginBtn;
    @BindView(R.id.head_user_register_btn)
    Button headUserRegisterBtn;
    @BindView(R.id.head_user_top_up_btn)
    Button headUserTopUpBtn;
    @BindView(R.id.head_user_draw_money_btn)
    Button headUserDrawMoneyBtn;
    @BindView(R.id.user_total_money_group)
    LinearLayout userTotalMoneyGroup;
    @BindView(R.id.user_info_group)
    LinearLayout userInfoGroup;
    @BindView(R.id.user_login_group)
    RelativeLayout userLoginGroup;
    @BindView(R.id.head_user_total_assets_group)
    RelativeLayout headUserTotalAssetsGroup;
    @BindView(R.id.head_user_total_balance_group)
    RelativeLayout headUserTotalBalanceGroup;
    @BindView(R.id.toolbar_left_icon)
    LinearLayout toolbarLeftIcon;
    @BindView(R.id.user_info_reward_icon)
    TextView userInfoRewardIcon;
    @BindView(R.id.toolbar_right_group)
    LinearLayout toolbarRightGroup;
    @BindView(R.id.ojg_text_btn)
    TextView ojgTextBtn;
    @BindView(R.id.ojg_group)
    RelativeLayout ojgGroup;
    @BindView(R.id.toolbar_new_message_v)
    View toolbarNewMessageV;
    @BindView(R.id.ojg_icon)
    View ojgIcon;
    @BindView(R.id.head_user_register_btn_prompt_iv)
    ImageView headUserRegisterBtnPromptIv;
    @BindView(R.id.user_investment_record_group)
    LinearLayout userInvestmentRecordGroup;
    @BindView(R.id.user_fund_record_group)
    LinearLayout userFundRecordGroup;
    @BindView(R.id.user_gift_prompt_tv)
    TextView userGiftPromptTv;
    @BindView(R.id.user_gift_group)
    LinearLayout userGiftGroup;
    @BindView(R.id.user_friend_group)
    LinearLayout userFriendGroup;
    @BindView(R.id.user_survey_prompt_tv)
    TextView userSurveyPromptTv;
    @BindView(R.id.user_survey_group)
    LinearLayout userSurveyGroup;
    @BindView(R.id.user_contact_us_group)
    LinearLayout userContactUsGroup;
    /**
     * Shared by both startActivityForResult calls, so a returning result cannot tell top-up from
     * withdrawal by request code alone.
     */
    private static final int REQUEST_CODE = 0x1000;
    /**
     * Holds the value updateAsset last read from isAssetsVisible: true means real figures were
     * drawn, false means they were masked. The money-group click flips the stored preference based
     * on it.
     */
    private boolean amountHidden;
    /**
     * True until updateAsset first runs with a non-null asset, so only that first draw may animate
     * the income figure.
     */
    private boolean firstAssetLoad = true;
    /**
     * Limits the full slide-and-bounce sequence in playOjgAnimation to once per fragment instance;
     * later reveals only slide the group in.
     */
    private boolean ojgFirstAnim = true;
    /**
     * Each flag limits its guide overlay to one showing per fragment instance, even when repeated
     * resumes or unhides have queued several pre-draw listeners.
     */
    private boolean userIconGuideShown, ojgGuideShown;
    private RecommendInvestment recommendInvestment;
    /**
     * The asset request in flight; loadMyAsset starts a new one only when this is null or already
     * unsubscribed.
     */
    private Subscription myAssetSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_layout;
    }

    @Override
    public void getArgumentsData(Bundle bundle) {
    }

    /**
     * Draws from the stored login state as soon as the views exist; network loads start from
     * inside refreshUserInfo.
     */
    @Override
    public void initView() {
        refreshUserInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each listed id also needs a listener in the view binder. An id with no case below, such as
     * user_total_money_tv, only passes through the two trace calls.
     */
    @OnClick({R.id.user_investment_record_group, R.id.user_fund_record_group, R.id.user_gift_group, R.id.user_friend_group, R.id.user_survey_group, R.id.user_contact_us_group,R.id.toolbar_left_icon, R.id.toolbar_right_group, R.id.head_user_total_assets_group, R.id.head_user_total_balance_group, R.id.ojg_group, R.id.user_icon, R.id.head_user_register_btn, R.id.head_user_login_btn, R.id.user_total_money_group, R.id.user_total_money_tv, R.id.head_user_top_up_btn, R.id.head_user_draw_money_btn})
    public void onClick(View v) {
        // Paired with onClickEventExit at the end, so the cases use break and never return; a
        // return inside the switch would skip the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.user_investment_record_group:
                // Only opening the screen depends on the login check; the analytics event below is
                // sent whether or not requireLogin returned true.
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(InvestmentRecordActivity.class);
                }
                MobclickAgent.onEvent(mContext, "home_user_investment_record_button");
                break;
            case R.id.user_fund_record_group://资金记录
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(FundRecordActivity.class);
                }
                MobclickAgent.onEvent(mContext, "Fund_Record_button");
                break;
            case R.id.user_gift_group://我的礼券
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(MyConsumingTicketsActivity.class);
                }
                MobclickAgent.onEvent(mContext, "MyConsumingTickets_button");
                break;
            case R.id.user_friend_group://推荐好友
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(RecommendFriendActivity.class);
                }
                MobclickAgent.onEvent(mContext, "RecommendFriend_button");
                break;
            case R.id.user_survey_group://风险测评
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(UserSurveyWebActivity.class);
                }
                MobclickAgent.onEvent(mContext, "UserSurveyWeb_button");
                break;
            case R.id.user_contact_us_group://联系我们
                openActivity(ContactUsActivity.class);
                MobclickAgent.onEvent(mContext, "ContactUs_button");
                break;
            case R.id.toolbar_left_icon:
                openActivity(NewSettingsActivity.class);
                MobclickAgent.onEvent(mContext, "menu_settings");
                break;
            case R.id.toolbar_right_group:
                // Unlike most other cases, the message event is recorded only when requireLogin
                // returns true.
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(MyMessageActivity.class);
                    MobclickAgent.onEvent(mContext, "menu_message");
                }
                break;
            case R.id.head_user_total_assets_group:
                if (UiHelper.requireLogin(mContext)) {
                    Intent intent = new Intent(mContext, UserAssetActivity.class);
                    // Passes 0 under the key UserAssetActivity; the balance group below opens the
                    // same screen with 1.
                    intent.putExtra("UserAssetActivity", 0);

                    // Scene transitions need API 21 or later, hence the check for above 20; older
                    // versions start the same intent without the shared-element animation.
                    if (Build.VERSION.SDK_INT > 20) {
                        mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), headUserTotalAssetsGroup, "transitionImg").toBundle());
                    } else {
                        mContext.startActivity(intent);
                    }
                }
                break;
            case R.id.head_user_total_balance_group:
                if (UiHelper.requireLogin(mContext)) {
                    Intent intent = new Intent(mContext, UserAssetActivity.class);
                    intent.putExtra("UserAssetActivity", 1);

                    if (Build.VERSION.SDK_INT > 20) {
                        mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), headUserTotalBalanceGroup, "transitionImg").toBundle());
                    } else {
                        mContext.startActivity(intent);
                    }
                }
                break;
            case R.id.ojg_group:
                // The tap does nothing unless an investment code has been stored in preferences;
                // that code is passed to the detail screen as is.
                if (!TextUtils.isEmpty(AppPreferences.getInstance().getExperienceInvestmentCode())) {
                    Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                    intent.putExtra("investmentCode", AppPreferences.getInstance().getExperienceInvestmentCode());
                    startActivity(intent);
                }
                break;
            case R.id.user_icon:
                if (UiHelper.requireLogin(mContext)) {
                    openActivity(UserInfoActivity.class);
                }
                MobclickAgent.onEvent(mContext, "UserInfo_button");
                break;
            case R.id.head_user_register_btn:
                // Register opens the account screen in register mode without any login check.
                Bundle bundle = new Bundle();
                bundle.putInt(AccountActivity.TAG, AccountActivity.MODE_REGISTER);
                openActivity(AccountActivity.class, bundle);
                MobclickAgent.onEvent(mContext, "register_button");
                break;
            case R.id.head_user_login_btn:
                // Login goes through checkLoginWithMode rather than opening the account screen
                // directly.
                ValidationHelper.AccountValidator.checkLoginWithMode(mContext);
                MobclickAgent.onEvent(mContext, "login_button");
                break;
            case R.id.user_total_money_group:
                // Flips the stored flag relative to what was last drawn, then redraws from the
                // cache. Example: figures are visible, so amountHidden is true; a tap stores false
                // and updateAsset draws the asterisks. If no asset is cached, updateAsset ignores
                // the null and the screen stays unchanged until an asset arrives.
                if (amountHidden) {
                    AppPreferences.getInstance().setAssetsVisible(false);
                } else {
                    AppPreferences.getInstance().setAssetsVisible(true);
                }
                updateAsset(AppPreferences.getCachedAsset());
                break;
            case R.id.head_user_top_up_btn:
                onTopUpClick();
                break;
            case R.id.head_user_draw_money_btn:
                onDrawMoneyClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Checks run in order and stop at the first one that fails. First the user must be logged in;
     * without identity certification it goes to authentication with interlock 1. A phone-check
     * flag of 0 goes to the phone screen, and a bank-binding flag of 0 goes to add-card with
     * INTERLOCK 1. Only when all checks pass does the top-up screen open for a result.
     */
    private void onTopUpClick(){
        if (UiHelper.requireLogin(mContext)) {
            if (AppUtils.isCertified()) {
                if (AppPreferences.getInstance().getUserInfo().getIsCheckPhone() == 0){
                    goReplacePhone();
                    return;
                }
                if (AppPreferences.getInstance().getUserInfo().getIsBindingBankAccounts() == 0) {
                    showToast("请先绑定您的银行卡");
                    Bundle bundle = new Bundle();
                    bundle.putInt("INTERLOCK",1);
                    openActivity(AddBankCardActivity.class,bundle);
                    return;
                }
                startActivityForResult(new Intent(mContext, TopUpActivity.class), REQUEST_CODE);
            } else goAuthenticate(1);
        }
    }
    /**
     * Opened from top-up when the stored phone-check flag is 0.
     */
    private void goReplacePhone() {
        Intent intent = new Intent(mContext, ReplacePhoneActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only once isPrepared is set. The analytics page start runs on every resume and
        // is closed in onPause.
        if (isPrepared) {
            refreshUserInfo();
            checkNewHandGuide();
            loadRecommendInvestment();
            if (ValidationHelper.AccountValidator.isLoggedIn()) {
                // Unread-message status is fetched only on resume, not when the fragment is
                // unhidden.
                loadNewMessageStatus();
            }
        }
        MobclickAgent.onPageStart("HomeUserFragment");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("HomeUserFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide get onHiddenChanged rather than onResume, so
        // unhiding repeats the resume refresh, minus the message check.
        if (!hidden) {
            if (isPrepared) {
                refreshUserInfo();
                checkNewHandGuide();
                loadRecommendInvestment();
            }
        }
    }
    /**
     * 刷新用户信息，显示已经登陆的用户信息，用户未登录
     */
    private void refreshUserInfo() {
        // The logged-in branch starts loadMyAsset and also draws the cached asset right away, so
        // the figures are not blank while the request runs; the request's success handler redraws
        // them.
        if (AppUtils.isLoggedIn()) {
            userInfoGroup.setVisibility(View.VISIBLE);
            userLoginGroup.setVisibility(View.GONE);
            UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
            String userHeadImg = userInfo.getHeadPortraitAddr();
            if (!TextUtils.isEmpty(userHeadImg)) {
                // An empty portrait address keeps whatever image the icon already shows; after a
                // logout that is the default set in the else branch.
                ImageLoader.loadImage(mContext, userHeadImg, userIcon);
            }
            // The phone number is displayed in the form formatObscureMobile returns.
            userNameTv.setText(MoneyFormatter.formatObscureMobile(userInfo.getMobilePhone()));
            loadMyAsset();//去获取最新的个人资金信息
            if(AppPreferences.getCachedAsset() != null){
                updateAsset(AppPreferences.getCachedAsset());
            }
            showInvestType(userInfo.getUserInvestType());
        } else {
            // Resets the per-user widgets so a logout does not leave the previous user's figures
            // shown. The field flags such as firstAssetLoad and the guide flags are not reset.
            userInfoRewardIcon.setVisibility(View.GONE);
            ojgGroup.setVisibility(View.GONE);
            userIcon.setImageResource(R.mipmap.icon_head_portrait);
            userInfoGroup.setVisibility(View.GONE);
            userLoginGroup.setVisibility(View.VISIBLE);
            userGiftPromptTv.setText("");
            userSurveyPromptTv.setText("未测评");
        }
    }

    /**
     * 更新资金信息
     *
     * @param asset 资金对象
     */
    private void updateAsset(MyAsset asset) {
        // A null asset changes nothing and leaves firstAssetLoad true.
        if (asset != null) {
            if (isEmailUnchecked()) {
                userInfoRewardIcon.setVisibility(View.VISIBLE);
            } else {
                userInfoRewardIcon.setVisibility(View.GONE);
            }
            ViewUtils.setTextIfNotEmpty(userGiftPromptTv, asset.getTicketUseState(), "");
            // Any non-zero experience balance shows ojgGroup. The animation plays only on a change
            // from GONE, so repeated updates that still have a balance only rewrite the text.
            if (asset.getExperienceBalance() != 0) {
                if (ojgGroup.getVisibility() == View.GONE) {//当前体验金不可见
                    ojgGroup.setVisibility(View.VISIBLE);
                    playOjgAnimation();
                }
                ojgTextBtn.setText(AppUtils.formatTwoDecimals(asset.getExperienceBalance()));
            } else {
                ojgGroup.setVisibility(View.GONE);
            }

            // True draws real figures with the icon_hidden_n background; false draws six asterisks
            // in each of the three amount fields.
            amountHidden = AppPreferences.getInstance().isAssetsVisible();
            if (amountHidden) {
                userMoneyStatusIcon.setBackgroundResource(R.mipmap.icon_hidden_n);
                ViewUtils.setAmountText(headUserTotalAssetsTv, asset.getTotalAssets(), true);
                // The balance shown is cash plus coin, for example 100.5 and 20 pass 120.5 to
                // setAmountText.
                ViewUtils.setAmountText(headUserTotalBalanceTv, asset.getCashBalance() + asset.getCoinBalance(), true);
                if (asset.getCollectTotalIncome() != 0) {
                    // Only the first non-null update can animate. The value goes through
                    // formatTwoDecimals and then parseFloat, so the animation counts to the same
                    // two-decimal value the plain branch would write as text.
                    if (firstAssetLoad) {
                        NumAnim.startAnim(userTotalMoneyTv, Float.parseFloat(AppUtils.formatTwoDecimals(asset.getCollectTotalIncome())));
                    } else {
                        userTotalMoneyTv.setText(AppUtils.formatTwoDecimals(asset.getCollectTotalIncome()));
                    }
                } else {
                    userTotalMoneyTv.setText(ZERO_AMOUNT);
                }
            } else {
                userMoneyStatusIcon.setBackgroundResource(R.mipmap.icon_hidden_s);
                headUserTotalAssetsTv.setText("******");
                headUserTotalBalanceTv.setText("******");
                userTotalMoneyTv.setText("******");
            }
            // Cleared even when the figures are masked, so if the first draw is masked, the income
            // never animates on a later unmask.
            firstAssetLoad = false;
        }
    }

    /**
     * 体验金启动播放动画
     */
    private void playOjgAnimation(){
        ObjectAnimator o1;
        // While guide item 3 is unset, the slide-in has duration 0, so the group appears at once.
        // Once the item is set, the group slides in over 1000 ms from 88 design units to the right
        // of its place.
        if (!GuideManager.getNewPersonGuide().getGuideItem(3)) {
            o1 = ObjectAnimator.ofFloat(ojgGroup, "translationX", ScreenAdapter.designToPx(88), 0).setDuration(0);
        }else{
            o1 = ObjectAnimator.ofFloat(ojgGroup, "translationX", ScreenAdapter.designToPx(88), 0).setDuration(1000);
        }

        // The first reveal chains four steps. The group slides in; the icon rises to -20.5 over
        // 1000 ms with deceleration, drops back to -10.5 over 300 ms, then rises to -48 over 300
        // ms. All offsets are in design units through designToPx, and the icon stays at -48
        // afterwards.
        if(ojgFirstAnim){
            ObjectAnimator o2 = ObjectAnimator.ofFloat(ojgIcon,"translationY", 0,ScreenAdapter.designToPx(-20.5f)).setDuration(1000);
            o2.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator o3 = ObjectAnimator.ofFloat(ojgIcon,"translationY",ScreenAdapter.designToPx(-20.5f),ScreenAdapter.designToPx(-10.5f)).setDuration(300);
            ObjectAnimator o4 = ObjectAnimator.ofFloat(ojgIcon,"translationY",ScreenAdapter.designToPx(-10.5f),ScreenAdapter.designToPx(-48)).setDuration(300);
            o4.setInterpolator(new DecelerateInterpolator());
            AnimatorSet as = new AnimatorSet();
            // Each play(x).before(y) links one pair, so the four animators run strictly one after
            // another.
            as.play(o1).before(o2);
            as.play(o2).before(o3);
            as.play(o3).before(o4);
            as.play(o4);
            as.start();
            ojgFirstAnim = false;
        }else{
            o1.start();
        }
    }
    /**
     * 点击提现
     */
    private void onDrawMoneyClick() {
        // Same gate order as top-up but with interlock 2 and no phone check. With no cached asset
        // it opens AccountActivity instead of checking the bank card.
        if (UiHelper.requireLogin(mContext)) {
            if (AppUtils.isCertified()) {
                if (AppPreferences.getInstance().getCachedAsset() == null) {
                    Intent intent = new Intent(mContext, AccountActivity.class);
                    startActivity(intent);
                } else {
                    if (AppPreferences.getInstance().getUserInfo().getIsBindingBankAccounts() == 0) {
                        showToast("请先绑定您的银行卡");
                        Bundle bundle = new Bundle();
                        bundle.putInt("INTERLOCK",2);
                        openActivity(AddBankCardActivity.class,bundle);
                        return;
                    }
                    startActivityForResult(new Intent(mContext, WithdrawalActivity.class), REQUEST_CODE);
                }
            } else goAuthenticate(2);
        }
    }

    private void loadNewMessageStatus(){
        // onNext shows the unread dot and onFinish hides it; which one runs is decided inside
        // checkUnreadMessages.
        ApiCalls.MessageApi.checkUnreadMessages(mContext, new DialogHelper.DialogCallback() {
            @Override
            public void onNext() {
                toolbarNewMessageV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                toolbarNewMessageV.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 加载个人资金信息
     */
    public void loadMyAsset() {
        // A call made while a request is still pending is ignored. This matters because resume and
        // unhide both reach here through refreshUserInfo.
        if (myAssetSubscription == null || myAssetSubscription.isUnsubscribed()){
            myAssetSubscription = RetrofitClient.getApiService()
                    .getMyAsset(RequestSigner.createRequest("myAsset"))
                    .compose(ResponseTransformers.<MyAssetWapper>apiModelTransformer())
                    .subscribe(new ApiSubscriber<MyAssetWapper>(mContext) {
                        @Override
                        protected void onSuccess(MyAssetWapper myAssetWapper) {
                            // User info is replaced from the response before the asset check, so a
                            // response without an asset still updates the profile and the coupons.
                            AppPreferences.getInstance().setUserInfo(myAssetWapper.getBaseInfo());
                            if (myAssetWapper.getAsset() != null) {
                                MyAsset myAsset = myAssetWapper.getAsset();
                                AppPreferences.setCachedAsset(myAsset);
                                // Redraws from the cache just written, then recomputes the
                                // investment label from the new user info.
                                updateAsset(AppPreferences.getCachedAsset());
                                showInvestType(AppPreferences.getInstance().getUserInfo().getUserInvestType());
                            }
                            AppPreferences.getInstance().setCashCoupons(myAssetWapper.getCashCoupon());
                            // Unsubscribing on both success and failure marks the request
                            // finished, so the next loadMyAsset call starts a new one.
                            myAssetSubscription.unsubscribe();
                        }

                        @Override
                        protected void onFailure(String errorMessage, int responseCode) {
                            myAssetSubscription.unsubscribe();
                        }
                    });
        }

    }

    private void showInvestType(String userInvestType) {
        if (!TextUtils.isEmpty(userInvestType)) {
            String investType = "";
            // Integer.parseInt throws NumberFormatException for a non-numeric value. Codes 1 to 4
            // pick one of four labels, and any other number writes an empty label.
            switch (Integer.parseInt(userInvestType)) {
                case 1:
                    investType = "谨慎型";
                    break;
                case 2:
                    investType = "稳健型";
                    break;
                case 3:
                    investType = "平衡型";
                    break;
                case 4:
                    investType = "进取型";
                    break;
            }
            userSurveyPromptTv.setText(investType);
        }
    }

    /**
     * True when there is no stored user info or its email-check flag is 0; updateAsset uses it to
     * show the reward icon.
     */
    private boolean isEmailUnchecked(){
        UserInfo ui = AppPreferences.getInstance().getUserInfo();
        if(ui == null || ui.getIsCheckEmail() == 0 || ui.getIsCheckEmail() == 0){
            return true;
        }
        return false;
    }
    /**
     * interlock is 1 from top-up and 2 from withdrawal. It is passed under INTERLOCK together with
     * the AuthenticateIDActivity flag set to false.
     */
    private void goAuthenticate(int interlock) {
        showToast("请先完成实名认证");
        Bundle bundle = new Bundle();
        bundle.putBoolean("AuthenticateIDActivity", false);
        bundle.putInt("INTERLOCK", interlock);
        openActivity(AuthenticateIDActivity.class, bundle);
    }

    /**
     * 加载推荐投资标的
     */
    private void loadRecommendInvestment() {

        // Every guard must pass before any request. This fragment must be the activity's current
        // one and a user must be logged in. The guide must exist with items 2 and 3 both set, and
        // must not be in register state. The novice dialog preference must also be on.
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).currentFragment != this) {
            return;
        }
        if (!AppUtils.isLoggedIn()) {
            return;
        }
        if (GuideManager.getNewPersonGuide() == null) {
            return;
        }
        if (!GuideManager.getNewPersonGuide().getGuideItem(2) || !GuideManager.getNewPersonGuide().getGuideItem(3)) {
            return;
        }
        if (GuideManager.getNewPersonGuide().isRegister()) {
            return;
        }

        boolean isNoviceDialogEnabled = AppPreferences.getInstance().isNoviceDialogEnabled();
        if (!isNoviceDialogEnabled) {
            return;
        }

        // No subscription is kept, so each qualifying resume or unhide sends a fresh request and
        // can show the prompt again.
        RetrofitClient.getApiService()
                .getRecommendInvestment(RequestSigner.createRequest("getRecommendInvestment"))
                .compose(ResponseTransformers.<RecommendInvestment>apiModelTransformer())
                .subscribe(new ApiSubscriber<RecommendInvestment>() {
                    @Override
                    protected void onSuccess(RecommendInvestment recommendInvestment) {
                        HomeUserFragment.this.recommendInvestment = recommendInvestment;
                        DialogUtils.PromoDialogs.showInvestPrompt(HomeUserFragment.this.mContext, HomeUserFragment.this.recommendInvestment);
                    }

                    @Override
                    protected void onFailure(String errorMessage, int responseCode) {

                    }
                });
    }

    private void checkNewHandGuide() {
        //--------------------不是当前Fragment，不显示新手用户引导---------------------
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).currentFragment != this) {
            return;
        }
        if (GuideManager.getNewPersonGuide() == null) {
            return;
        }
        if (GuideManager.getNewPersonGuide().getNewHandGuideArray() == null) {
            return;
        }
        if (!AppUtils.isLoggedIn()) {
            return;
        }
        // Guides go in order. While item 2 is unset, the icon overlay is scheduled; only after it
        // is set can the overlay for item 3 be scheduled.
        if (!GuideManager.getNewPersonGuide().getGuideItem(2)) {
            showIconGuide();
        } else {
            if (!GuideManager.getNewPersonGuide().getGuideItem(3)) {
                showOjgGuide();
            }
        }
    }

    private void showIconGuide() {

        // Waiting for pre-draw means layout has finished. The listener removes itself on its first
        // run, and returning true lets the frame draw.
        userIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                userIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!userIconGuideShown) {
                    userIconGuideShown = true;
                    new GuideOverlay(mContext, 4);
                }
                return true;
            }
        });
    }

    private void showOjgGuide() {
        // Needs a cached asset with a positive experience balance; a zero or negative balance, or
        // no cached asset, schedules nothing.
        MyAsset asset = AppPreferences.getCachedAsset();
        if (asset == null || asset.getExperienceBalance() <= 0) {
            return;
        }
        // Same pre-draw wait as the icon guide, so the overlay is created after ojgGroup has been
        // laid out.
        ojgGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ojgGroup.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!ojgGuideShown) {
                    ojgGuideShown = true;
                    new GuideOverlay(mContext, 5);
                }
                return true;
            }
        });
    }
}
