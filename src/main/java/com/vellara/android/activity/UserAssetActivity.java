/*
 * Shows the user's assets from a cached asset record, in one of two layouts chosen by an int taken
 * from the launching extras. getIntentData stores that mode, and initView labels and shows or
 * hides the groups for it before calling loadAssetData. loadAssetData fills the amount fields and
 * stores balances in fields that startAnimations reads to build the ratio bar and the staged
 * fade-in of the groups. A Handler then advances the progress bar one step every 10 ms until it
 * reaches 100, and onDestroy removes any pending step. initData wires the toolbar back action, the
 * prompt dialogs and the link to the earnings record screen.
 */
package com.vellara.android.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.MyAsset;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.MoneyRatioProgressBar;

/**
 * 我的资产界面
 */

public class UserAssetActivity extends ButterKnifeBaseActivity {
    /**
     * TAG also serves as the extras key under which the display mode is passed.
     */
    public static final String TAG = "UserAssetActivity";
    public static final String PLACEHOLDER_A = "";
    public static final String PLACEHOLDER_B = "";
    public static final String PLACEHOLDER_C = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.assets_user_amount_tv)
    TextView assetsUserAmountTv;
    @BindView(R.id.assets_user_amount_prompt_tv)
    TextView assetsUserAmountPromptTv;
    @BindView(R.id.assets_first_shape_round_v)
    View assetsFirstShapeRoundV;
    @BindView(R.id.assets_user_first_prompt_tv)
    TextView assetsUserFirstPromptTv;
    @BindView(R.id.assets_user_first_money_tv)
    TextView assetsUserFirstMoneyTv;
    @BindView(R.id.assets_user_progress)
    MoneyRatioProgressBar assetsUserProgress;
    @BindView(R.id.assets_second_shape_round_v)
    View assetsSecondShapeRoundV;
    @BindView(R.id.assets_user_second_prompt_tv)
    TextView assetsUserSecondPromptTv;
    @BindView(R.id.assets_user_second_prompt_v)
    View assetsUserSecondPromptV;
    @BindView(R.id.assets_user_second_money_tv)
    TextView assetsUserSecondMoneyTv;
    @BindView(R.id.assets_third_shape_round_v)
    View assetsThirdShapeRoundV;
    @BindView(R.id.assets_user_third_prompt_tv)
    TextView assetsUserThirdPromptTv;
    @BindView(R.id.assets_user_third_prompt_v)
    View assetsUserThirdPromptV;
    @BindView(R.id.assets_user_third_money_tv)
    TextView assetsUserThirdMoneyTv;
    @BindView(R.id.assets_user_first_group)
    RelativeLayout assetsUserFirstGroup;
    @BindView(R.id.assets_user_second_group)
    RelativeLayout assetsUserSecondGroup;
    @BindView(R.id.assets_user_third_group)
    RelativeLayout assetsUserThirdGroup;
    @BindView(R.id.assets_user_amount_prompt_v)
    View assetsUserAmountPromptV;
    @BindView(R.id.assets_user_total_earnings_tv)
    TextView assetsUserTotalEarningsTv;
    @BindView(R.id.assets_user_total_earnings_group)
    LinearLayout assetsUserTotalEarningsGroup;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * 0 selects the full breakdown of three groups plus total earnings; any other value hides the
     * third group and earnings and splits the available amount into cash and coin.
     */
    private int displayMode;
    /**
     * Has two entries; the amount prompt click picks one by displayMode.
     */
    private static final String[] amountPromptTitles = {PLACEHOLDER_B, PLACEHOLDER_C};
    /**
     * These four balances are written by loadAssetData and read by startAnimations, so they hold
     * real values only after a non-null asset was loaded.
     */
    private double cashBalance;
    //待收本金
    private double collectCapital;
    //总资产
    private double totalAssets;
    //可用余额
    private double availableAmount;

    /**
     * Returns the layout resource whose ids the view binder looks up.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_user_asset;
    }

    @Override
    public void getIntentData(Bundle extras) {
        // A missing key gives mode 0. This must run before initView, which branches on
        // displayMode.
        displayMode = extras.getInt(TAG, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (displayMode == 0) {
            toolbarTitle.setText(PLACEHOLDER_A);
            assetsUserAmountPromptTv.setText(PLACEHOLDER_A);
            assetsUserFirstPromptTv.setText(PLACEHOLDER_A);
            assetsUserSecondPromptTv.setText(PLACEHOLDER_A);
            assetsUserThirdPromptTv.setText(PLACEHOLDER_A);
            assetsUserTotalEarningsGroup.setVisibility(View.VISIBLE);
        } else {
            // Only the first two groups stay visible in this mode, and the root gets a white
            // background.
            assetsUserThirdGroup.setVisibility(View.GONE);
            assetsUserTotalEarningsGroup.setVisibility(View.GONE);
            toolbarTitle.setText(PLACEHOLDER_A);
            assetsUserAmountPromptTv.setText("\u53ef\u7528\u4f59\u989d\uff08\u5143\uff09");
            assetsUserFirstPromptTv.setText(PLACEHOLDER_A);
            assetsUserSecondPromptTv.setText(PLACEHOLDER_A);
            rootView.setBackgroundColor(ContextCompat.getColor(UserAssetActivity.this,R.color.white));
        }
        // The toolbar is installed as the action bar first, because getSupportActionBar refers to
        // it only after setSupportActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Loading comes last so the amounts land in views already labelled for the mode; it may
        // finish the activity.
        loadAssetData();
    }

    /**
     * 加载用户资产信息
     */
    protected void loadAssetData() {
        // Amounts come only from the cached record; nothing is fetched here.
        MyAsset asset = AppPreferences.getCachedAsset();
        // With no cached record a message is shown and the screen closes; the balance fields stay
        // 0 and no animation starts.
        if (asset == null) {
            showToast("\u6ca1\u6709\u67e5\u8be2\u5230\u60a8\u7684\u8d44\u4ea7\u8be6\u60c5\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            finish();
        } else {
            collectCapital = asset.getCollectCapital();
            cashBalance = asset.getCashBalance();
            double coinBalance = asset.getCoinBalance();
            double freezeAssets = asset.getFreezeAssets();
            totalAssets = asset.getTotalAssets();

            // Available means cash plus coin, e.g. cash 100 and coin 20 give 120.
            availableAmount = cashBalance + coinBalance;
            if (displayMode == 0) {
                //可用余额+待收本金+冻结金额
                assetsUserTotalEarningsTv.setText(AppUtils.formatGrouped(asset.getReceivedTotalIncome()));
                // The headline is summed from the parts instead of taken from totalAssets, e.g.
                // available 120, capital 500 and frozen 80 show 700; totalAssets is used only for
                // the ratios.
                assetsUserAmountTv.setText(AppUtils.formatTwoDecimals(availableAmount + collectCapital + freezeAssets));
                assetsUserFirstMoneyTv.setText(AppUtils.formatTwoDecimals(availableAmount));
                assetsUserSecondMoneyTv.setText(AppUtils.formatTwoDecimals(collectCapital));
                assetsUserThirdMoneyTv.setText(AppUtils.formatTwoDecimals(freezeAssets));
                assetsUserThirdPromptV.setVisibility(View.VISIBLE);
            } else {
                // In this mode the second group shows coin, so its prompt view is revealed while
                // the third group stays hidden.
                assetsUserSecondPromptV.setVisibility(View.VISIBLE);
                assetsUserAmountTv.setText(AppUtils.formatTwoDecimals(availableAmount));
                assetsUserFirstMoneyTv.setText(AppUtils.formatTwoDecimals(cashBalance));
                assetsUserSecondMoneyTv.setText(AppUtils.formatTwoDecimals(coinBalance));
            }
            // Runs only on the loaded path, after every balance field has been set.
            startAnimations();
        }
    }


    private void startAnimations() {
        float availableRatio;
        float capitalRatio;
        float freezeRatio;
        if (displayMode == 0) {
            // Values are built so each adds the one before: with totalAssets 1000, available 200
            // and capital 500 the ratios are 0.2, 0.7 and 1. A zero total makes the first two 0
            // instead of dividing by zero.
            availableRatio = totalAssets == 0 ? 0 : (float) (availableAmount * 1d / totalAssets);
            capitalRatio = totalAssets == 0 ? 0 : availableRatio + (float) (collectCapital * 1d / totalAssets);
            // The comparison reads as (availableRatio + capitalRatio) == 0, so freezeRatio is 0
            // only when both earlier ratios are 0 and is otherwise 1.
            freezeRatio = availableRatio + capitalRatio == 0 ? 0 : 1;
        } else {
            // Cash 30 out of available 100 gives 0.3, then 1 and 1; available 0 makes all three 0.
            availableRatio = availableAmount == 0 ? 0 : (float) (cashBalance * 1d / availableAmount);
            capitalRatio = availableRatio == 0 ? 0 : 1;
            freezeRatio = availableRatio == 0 ? 0 : 1;
        }
        // Colours and ratios are paired by position: yellow with the available ratio, blue with
        // the capital ratio, red with the last.
        assetsUserProgress.setReacheColors(new int[]{ContextCompat.getColor(UserAssetActivity.this, R.color.app_assets_yellow_color), ContextCompat.getColor(UserAssetActivity.this, R.color.app_assets_blue_color), ContextCompat.getColor(UserAssetActivity.this, R.color.app_assets_red_color)}, new float[]{availableRatio, capitalRatio, freezeRatio});
        // freezeRatio is only ever 0 or 1 here, so delayScale is always 1 and the later group
        // animations last 500 ms.
        final float delayScale = (freezeRatio == 0 ? 1 : freezeRatio);
        // Each group slides down 30 px into place while fading from transparent to opaque.
        ObjectAnimator firstGroupTranslationY = ObjectAnimator.ofFloat(assetsUserFirstGroup, "translationY", -30, 0).setDuration(500);
        ObjectAnimator firstGroupAlpha = ObjectAnimator.ofFloat(assetsUserFirstGroup, "alpha", 0f, 1f).setDuration(500);

        // The second group's duration scales with capitalRatio: 0.7 gives 350 ms, 1 gives 500 ms
        // and 0 makes it jump straight to its end state.
        ObjectAnimator secondGroupTranslationY = ObjectAnimator.ofFloat(assetsUserSecondGroup, "translationY", -30, 0).setDuration((long) (500 * capitalRatio));
        ObjectAnimator secondGroupAlpha = ObjectAnimator.ofFloat(assetsUserSecondGroup, "alpha", 0f, 1f).setDuration((long) (500 * capitalRatio));
        AnimatorSet animatorSet = new AnimatorSet();
        // The first group's slide and fade run together, and the second group's pair starts when
        // they end.
        animatorSet.play(firstGroupTranslationY).with(firstGroupAlpha).before(secondGroupTranslationY);
        animatorSet.play(secondGroupTranslationY).with(secondGroupAlpha);
        animatorSet.start();
        // When the whole first set has ended, the third group and then the earnings group animate
        // in the same way, one after the other; in mode 1 both are hidden, so the animation there
        // has no visible effect.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator thirdGroupTranslationY = ObjectAnimator.ofFloat(assetsUserThirdGroup, "translationY", -30, 0).setDuration((long) (delayScale * 500));
                thirdGroupTranslationY.setInterpolator(new DecelerateInterpolator());
                ObjectAnimator thirdGroupAlpha = ObjectAnimator.ofFloat(assetsUserThirdGroup, "alpha", 0f, 1f).setDuration((long) (delayScale * 500));
                ObjectAnimator totalEarningsGroupTranslationY = ObjectAnimator.ofFloat(assetsUserTotalEarningsGroup, "translationY", -30, 0).setDuration((long) (delayScale * 500));
                totalEarningsGroupTranslationY.setInterpolator(new DecelerateInterpolator());
                ObjectAnimator totalEarningsGroupAlpha = ObjectAnimator.ofFloat(assetsUserTotalEarningsGroup, "alpha", 0f, 1f).setDuration((long) (delayScale * 500));

                AnimatorSet thirdAnimatorSet = new AnimatorSet();
                thirdAnimatorSet.play(thirdGroupTranslationY).with(thirdGroupAlpha).before(totalEarningsGroupTranslationY);
                thirdAnimatorSet.play(totalEarningsGroupTranslationY).with(totalEarningsGroupAlpha);
                thirdAnimatorSet.start();
            }
        });

        // Progress ticks start at once and run alongside the group animations.
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
    }


    private static final int MSG_PROGRESS = 0x110;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick adds 1; starting from 0 it takes 100 ticks about 10 ms apart, roughly one
            // second, to fill the bar.
            int currentProgress = assetsUserProgress.getProgress();
            assetsUserProgress.setProgress(++currentProgress);
            // Once the bar reaches 100 no further tick is posted and any queued one is removed.
            if (currentProgress >= 100) {
                progressHandler.removeMessages(MSG_PROGRESS);
                return;
            }
            progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 10);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The toolbar's up arrow just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler body is wrapped in matching enter and exit trace calls, so
                // new handlers should keep both around their work.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // This prompt view is made visible only in mode 1 by loadAssetData.
        assetsUserSecondPromptV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogHelper.showPromptDialog(UserAssetActivity.this, PLACEHOLDER_A, getResources().getStringArray(R.array.gold_prompt_array));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // This prompt view is made visible only in mode 0 by loadAssetData.
        assetsUserThirdPromptV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogHelper.showPromptDialog(UserAssetActivity.this, PLACEHOLDER_A, getResources().getStringArray(R.array.freeze_invest_array));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        assetsUserAmountPromptV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The dialog message is the amountPromptTitles entry for the current mode.
                DialogHelper.showPromptDialog(UserAssetActivity.this, displayMode == 0 ? PLACEHOLDER_A : PLACEHOLDER_A, amountPromptTitles[displayMode]);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The earnings group is visible only in mode 0, so this link can only be reached there.
        assetsUserTotalEarningsGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                navigateTo(EarningsRecordInfoActivity.class);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing queued ticks keeps handleMessage from touching the progress bar after the
        // activity is destroyed.
        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_PROGRESS);
            progressHandler = null;
        }
        super.onDestroy();
    }
}
