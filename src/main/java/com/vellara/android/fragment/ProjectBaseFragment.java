/*
 * Shows the summary of one investment project: name, rates, progress, amounts, repayment method,
 * term, guarantees, activity rows and a link to the base project. newInstance puts an
 * InvestProjectDetailDatas into the arguments, getArgumentsData reads the detail, limit list and
 * reward rules from it, and initView passes them through bindDetail, which fills every view.
 * bindDetail calls bindLimitList to build the activity rows and bindGuarantee to build the
 * guarantee text and, when needed, the overflow popup. onClick toggles that popup, opens the delay
 * prompt or opens the base project. The DragLayout callbacks turn the arrow and swap the prompt
 * text as the page is dragged between its two views.
 */
package com.vellara.android.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.bean.LimitList;
import com.vellara.android.bean.MapInfo;
import com.vellara.android.bean.RewardRule;
import com.vellara.android.utils.dialog.DialogHelper;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.input.GuideOverlay;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.view.DragLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the DragLayout status listener, so the arrow and the prompt text follow the drag
 * state.
 */
@NBSInstrumented
public class ProjectBaseFragment extends ButterKnifeBaseFragment implements DragLayout.ViewStatusChangeListener {

    /**
     * layout item
     */
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;

    @BindView(R.id.project_base_info_show_status_iv)
    ImageView projectBaseInfoShowStatusIv;

    @BindView(R.id.project_base_info_show_status_tv)
    TextView projectBaseInfoShowStatusTv;

    @BindView(R.id.project_collect_balance_tv)
    TextView projectCollectBalanceTv;

    @BindView(R.id.project_credit_rate_tv)
    TextView projectCreditRateTv;
    @BindView(R.id.project_reward_rate_tv)
    TextView projectRewardRateTv;
    @BindView(R.id.project_time_limit_tv)
    TextView projectTimeLimitTv;
    @BindView(R.id.project_time_limit_prompt_iv)
    ImageView projectTimeLimitPromptIv;
    @BindView(R.id.project_security_prompt_tv)
    TextView projectSecurityPromptTv;
    @BindView(R.id.project_security_prompt_iv)
    ImageView projectSecurityPromptIv;

    @BindView(R.id.project_base_project_name_tv)
    TextView projectBaseProjectNameTv;

    @BindView(R.id.project_progress_tv)
    TextView projectProgressTv;
    @BindView(R.id.project_progress_bar)
    ProgressBar projectProgressBar;

    @BindView(R.id.project_activities_group)
    LinearLayout projectActivitiesLv;

    @BindView(R.id.project_collection_amount_tv)
    TextView projectCollectionAmountTv;
    @BindView(R.id.project_receivable_tv)
    TextView projectReceivableTv;
    @BindView(R.id.project_interest_methods_tv)
    TextView projectInterestMethodsTv;
    @BindView(R.id.project_collection_final_date)
    TextView projectCollectionFinalDate;
    @BindView(R.id.project_base_project_info_group)
    LinearLayout projectBaseProjectInfoGroup;

    @BindView(R.id.project_base_project_info_divider_v)
    View projectBaseProjectInfoDividerV;

    @BindView(R.id.project_security_prompt_group)
    RelativeLayout projectSecurityPromptGroup;

    @BindView(R.id.base_view)
    LinearLayout baseView;

    /****************** data ******************/
    private InvestProjectDetail productDetail;
    /**
     * Set together with productDetail from the arguments; bindLimitList iterates it without a null
     * check, so it must be present whenever productDetail is.
     */
    private List<LimitList> limitList;
    /**
     * Used to set the reward rate text and, in bindLimitList, to add one activity row per rule.
     */
    private List<RewardRule> rewardRules;

    /**
     * Marker searched for inside a type 6 reward remark; the matched part is colored red and
     * underlined.
     */
    public static final String REWARD_RULE_MARK = "大咖奖励规则";
    /**
     * Used as the prefix of the amount strings; the color spans start at its length, so only the
     * formatted amount is colored.
     */
    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_SUFFIX = "";

    /****************** control ******************/
    private boolean moreGuarantees;
    /**
     * Built once in showSecurityPopup; while it stays null, clicks on the security group do
     * nothing.
     */
    private PopupWindow securityPopup;
    /**
     * Global layout callbacks can fire many times; this flag keeps the guide overlay from being
     * created more than once.
     */
    private boolean guideShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_investment_project_info;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // The key must match the one newInstance writes.
        InvestProjectDetailDatas mDetailDatas = (InvestProjectDetailDatas) arguments.get("vellara.extra.invest_project_detail");
        // When the extra is missing, all three fields stay null and bindDetail shows the error
        // state.
        if (null != mDetailDatas) {
            productDetail = mDetailDatas.getProductDetail();
            limitList = mDetailDatas.getLimitList();
            rewardRules = mDetailDatas.getRewardRuleList();
        }
    }

    @Override
    public void initView() {
        bindDetail();
    }

    @Override
    protected void initData() {

    }

    /**
     * Fills every bound view from productDetail; it reads fields set by getArgumentsData and runs
     * from initView.
     */
    private void bindDetail() {
        if (null == productDetail) {
            // Nothing else is bound, because every later step reads productDetail.
            showError();
            return;
        }
        // bind view
        projectNameTv.setText(productDetail.getInvestmentName());
        projectCreditRateTv.setText(MoneyFormatter.formatRate(productDetail.getCreditRate()));
        // 奖励率
        DialogUtils.RewardTextFormatter.setRewardText(rewardRules, projectRewardRateTv);
        // Progress text is the formatted percent plus a percent sign.
        String progressBar = (MoneyFormatter.formatAmount(productDetail.getProgressPercent())) + "%";
        projectProgressTv.setText(progressBar);
        // Only an exact 100 turns the bar and text grey; 99.9, for example, keeps the theme look.
        if (productDetail.getProgressPercent() == 100) {
            projectProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.corners_progerss_bar_gray));
            projectProgressTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
        }
        //待收总额
        String collectAmountString = EMPTY_TEXT + MoneyFormatter.formatAmount(productDetail.getCollectionAmount());
        SpannableString collectAmount = new SpannableString(collectAmountString);
        int color = ContextCompat.getColor(context, R.color.app_new_theme_color);
        // The span runs from the end of the prefix to the end of the string with exclusive bounds,
        // so text appended later would not inherit the color.
        collectAmount.setSpan(new ForegroundColorSpan(color), EMPTY_TEXT.length(), collectAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        projectCollectionAmountTv.setText(collectAmount);
        // 待收本金
        String collectBalanceString = EMPTY_TEXT + MoneyFormatter.formatAmount(productDetail.getCollectBalance());
        SpannableString collectBalanceSss = new SpannableString(collectBalanceString);
        collectBalanceSss.setSpan(new ForegroundColorSpan(color), EMPTY_TEXT.length(), collectBalanceSss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        projectCollectBalanceTv.setText(collectBalanceSss);
        // 到期收款日期
        projectCollectionFinalDate.setText(productDetail.getCollectionFinalDate());
        // Read here and used after the interest switch to choose the repayment text and the term
        // text.
        int creditType = productDetail.getCreditType();
        //interestWay
        switch (productDetail.getInterestWay()) {
            case 1:
                projectInterestMethodsTv.setText(EMPTY_TEXT);
                break;
            case 2:
                projectInterestMethodsTv.setText(EMPTY_TEXT);
                break;
            default:
                projectInterestMethodsTv.setVisibility(View.GONE);
                break;
        }
        // Term text: the credit period followed by the suffix; an extension appends another suffix
        // below.
        StringBuilder sb = new StringBuilder();
        sb.append(productDetail.getCreditPeriod()).append(EMPTY_SUFFIX);
        // Credit types outside 1 to 5 leave projectReceivableTv with whatever text the layout
        // already holds.
        switch (creditType) {
            case 1:
                projectReceivableTv.setText("一次性还本付息");
                break;
            case 2:
                projectReceivableTv.setText(EMPTY_TEXT);
                break;
            case 3:
                projectReceivableTv.setText(EMPTY_TEXT);
                break;
            case 4:
                projectReceivableTv.setText("按月付息，到期还本");
                break;
            case 5:
                projectReceivableTv.setText("一次性还本付息（按天）");
                // Type 5 starts the term text again from the period and suffix before any
                // extension suffix is added.
                sb = new StringBuilder();
                sb.append(productDetail.getCreditPeriod()).append(EMPTY_SUFFIX);
                break;
        }
        // Extended projects show the prompt icon, whose click opens the delay prompt dialog in
        // onClick.
        if (productDetail.isExtension()) {
            projectTimeLimitPromptIv.setVisibility(View.VISIBLE);
            sb.append(EMPTY_SUFFIX);
        }
        projectTimeLimitTv.setText(sb);
        // 活动
        bindLimitList();
        // 保障方式
        bindGuarantee();
        // 基础项目
        if (!TextUtils.isEmpty(productDetail.getBaseId())) {
            projectBaseProjectInfoGroup.setVisibility(View.VISIBLE);
            projectBaseProjectInfoDividerV.setVisibility(View.VISIBLE);
            projectBaseProjectNameTv.setText(productDetail.getBaseInvestmentName());
        } else {
            projectBaseProjectInfoGroup.setVisibility(View.GONE);
            projectBaseProjectInfoDividerV.setVisibility(View.GONE);
        }
        // set integer
        DecimalFormat df = new DecimalFormat("0");
        int progress = Integer.parseInt(df.format(productDetail.getProgressPercent()));
        animateProgress(projectProgressBar, progress);
        // The guide is shown only when the guide data and its array are present and guide item 5
        // is not yet set.
        if (null != GuideManager.getNewPersonGuide() && null != GuideManager.getNewPersonGuide().getNewHandGuideArray() && !GuideManager.getNewPersonGuide().getGuideItem(5)) {
            showNewHandGuide();
        }
    }

    /**
     * Splits the comma-separated guarantee codes; each piece must parse as an int or a
     * NumberFormatException escapes. With "1,2,3" the hint gets the first two names joined by "+"
     * followed by "...", the popup text gets all three joined by "+", and moreGuarantees is set.
     * With "1,2" only the two-name hint is set and no popup is built.
     */
    private void bindGuarantee() {
        String[] guaranteeArray = productDetail.getGuaranteeType().split(",");
        if (guaranteeArray.length > 1) {
            StringBuilder hint = new StringBuilder();
            StringBuilder window = new StringBuilder();
            if (guaranteeArray.length > 2) {
                moreGuarantees = true;
            }
            for (int i = 0; i < guaranteeArray.length; i++) {
                if (i < 2) {
                    // Only the first two names go into the hint; the popup text collects every
                    // name.
                    hint.append(getGuaranteeName(Integer.parseInt(guaranteeArray[i])));
                }
                window.append(getGuaranteeName(Integer.parseInt(guaranteeArray[i])));
                if (i < guaranteeArray.length - 1) {
                    // The hint gets a "+" only after its first name, so it never ends in "+"
                    // before the "..."; the window text gets one between every pair.
                    if (i < 1) hint.append("+");
                    window.append("+");
                }
            }
            // Beyond two types the hint is cut short, the prompt icon is shown and the popup is
            // built with the full list.
            if (moreGuarantees) {
                hint.append("...");
                projectSecurityPromptIv.setVisibility(View.VISIBLE);
                showSecurityPopup(window.toString());
            }
            projectSecurityPromptTv.setText(hint.toString());
        } else {
            // With a single code, the whole string is parsed as one type.
            projectSecurityPromptTv.setText(getGuaranteeName(Integer.parseInt(productDetail.getGuaranteeType())));
        }
    }

    /**
     * Builds one row per entry: a mystery boost row first when flagged, then one row for each
     * reward rule, then each limit whose conType is at most 4. Every entry becomes a title and
     * text pair inflated from item_project_limit and appended to projectActivitiesLv. Only type 6
     * rules create entries of type 1, the only clickable rows, which open the billboard dialog.
     */
    private void bindLimitList() {
        List<MapInfo> infoList = new ArrayList<>();
        //普通项目不显示神秘加息标
        if (productDetail.getIsMysteryIncrease() != 0) {
            infoList.add(new MapInfo(EMPTY_TEXT, "此标为神秘加息标，投资可获得神秘加息额度"));
        }
        for (RewardRule rule : rewardRules) {
            // Rule types 1 to 5, 7 and 8 give a row with an EMPTY_TEXT title and the remark as
            // text; any other type uses getShowRemark as the title.
            switch (rule.getConType()) {
                case 1:
                    infoList.add(new MapInfo(EMPTY_TEXT, rule.getRemark()));
                    break;
                case 2:
                case 3:
                case 8:
                    infoList.add(new MapInfo(EMPTY_TEXT, rule.getRemark()));
                    break;
                case 4:
                case 5:
                    infoList.add(new MapInfo(EMPTY_TEXT, rule.getRemark()));
                    break;
                case 6:
                    CharSequence bigStarDetail = rule.getRemark();
                    if (!TextUtils.isEmpty(rule.getRemark())) {
                        // The marker is styled only when it is found after the first character; at
                        // index 0 or when absent, the remark is shown plain. For a remark with two
                        // characters before the marker, the spans cover index 2 to 2 plus the
                        // marker length.
                        int index = rule.getRemark().indexOf(REWARD_RULE_MARK);
                        if (index > 0) {
                            SpannableString sps = new SpannableString(rule.getRemark());
                            sps.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_assets_red_color)), index, index + (REWARD_RULE_MARK).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sps.setSpan(new UnderlineSpan(), index, index + (REWARD_RULE_MARK).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bigStarDetail = sps;
                        }
                    }
                    // The third argument 1 marks this row as clickable in the inflate loop below.
                    infoList.add(new MapInfo(EMPTY_TEXT, bigStarDetail, 1));
                    break;
                case 7:
                    infoList.add(new MapInfo(EMPTY_TEXT, rule.getRemark()));
                    break;
                default:
                    infoList.add(new MapInfo(rule.getShowRemark(), rule.getRemark()));
                    break;
            }
        }
        for (LimitList limit : limitList) {
            if (limit.getConType() <= 4) {
                infoList.add(new MapInfo(EMPTY_TEXT, limit.getRemark()));
            }
        }

        // When there are no entries, the activity group keeps its current children.
        if (infoList.size() < 1) return;
        for (final MapInfo entry : infoList) {
            // Inflated with the group as parent but not attached, so the group's layout params
            // apply; addView then attaches it.
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.item_project_limit, projectActivitiesLv, false);
            TextView limitTitleTv = (TextView) itemLayout.findViewById(R.id.project_limit_title_tv);
            TextView limitPromptTv = (TextView) itemLayout.findViewById(R.id.project_limit_prompt_tv);
            limitTitleTv.setText(entry.getKey());
            limitPromptTv.setText(entry.getValue());
            if (entry.getType() == 1) {
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter and exit trace calls bracket the handler body, as in onClick.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        showBillboardDialog();
                        MobclickAgent.onEvent(context, "da_ka_billboard_button");
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            projectActivitiesLv.addView(itemLayout);
        }
    }

    /**
     * The dialog is shown first; the window's content view is then replaced with the billboard
     * layout, which is applied only when both the window and the inflated view exist.
     */
    private void showBillboardDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        View dl = LayoutInflater.from(context).inflate(R.layout.dialog_billbord, null);
        if (null != window && dl != null) {
            // Rescales the inflated view's sizes through the auto-layout library before it becomes
            // the window's content.
            AutoUtils.auto(dl);
            window.setContentView(dl);
        }
    }

    /**
     * Creates the fragment with its data stored as a Serializable under the key that
     * getArgumentsData reads.
     */
    public static ProjectBaseFragment newInstance(InvestProjectDetailDatas datas) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vellara.extra.invest_project_detail", datas);
        ProjectBaseFragment fragment = new ProjectBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns without navigating when the base id is empty; otherwise it opens
     * ProjectDetailActivity with the base id as its investmentCode extra.
     */
    protected void openBaseProject() {
        if (MoneyFormatter.isEmpty(productDetail.getBaseId())) {
            return;
        }
        Intent projectDetailIntent = new Intent(getActivity(), ProjectDetailActivity.class);
        projectDetailIntent.putExtra("investmentCode", productDetail.getBaseId());
        startActivity(projectDetailIntent);
    }

    /**
     * Maps a guarantee code to its display text; codes outside 1 to 6 keep the initial EMPTY_TEXT.
     */
    public String getGuaranteeName(int type) {
        String guaranteeName = EMPTY_TEXT;
        switch (type) {
            case 1:
                guaranteeName = EMPTY_TEXT;
                break;
            case 2:
                guaranteeName = EMPTY_TEXT;
                break;
            case 3:
                guaranteeName = EMPTY_TEXT;
                break;
            case 4:
                guaranteeName = EMPTY_TEXT;
                break;
            case 5:
                guaranteeName = EMPTY_TEXT;
                break;
            case 6:
                guaranteeName = EMPTY_TEXT;
                break;
        }
        return guaranteeName;
    }

    /**
     * Builds the popup but does not show it; once it exists, later calls keep the first content.
     * Setting a background drawable together with outside touchable and focusable lets a touch
     * outside the popup close it.
     */
    private void showSecurityPopup(String contentText) {
        if (securityPopup == null) {
            View securityView = LayoutInflater.from(context).inflate(R.layout.popup_window_security_prompt, null);
            TextView securityTv = (TextView) securityView.findViewById(R.id.project_security_tv);
            securityTv.setText(contentText);
            securityPopup = new PopupWindow(securityView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            securityPopup.setBackgroundDrawable(new BitmapDrawable());
            securityPopup.setOutsideTouchable(true);
            securityPopup.setFocusable(true);
        }
    }

    /**
     * Requires a built popup; onClick checks for null before calling this.
     */
    private void showPopup() {
        securityPopup.showAsDropDown(projectSecurityPromptTv);
    }

    private void dismissPopup() {
        if (securityPopup != null && securityPopup.isShowing()) {
            securityPopup.dismiss();
        }
    }

    /**
     * One handler serves all three clickable views and tells them apart by view id.
     */
    @OnClick({R.id.project_time_limit_prompt_iv, R.id.project_security_prompt_group, R.id.project_base_project_info_group})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.project_time_limit_prompt_iv:
                // Uses getActivity(), so the fragment must be attached when the icon is clicked.
                DialogHelper.showPromptDialog(context, EMPTY_TEXT, getActivity().getResources().getStringArray(R.array.project_delay_prompt_array));
                break;
            case R.id.project_security_prompt_group:
                // Toggles the popup: a click while it is shown closes it, and a click while it is
                // hidden drops it below the security text.
                if (securityPopup != null) {
                    if (securityPopup.isShowing()) {
                        dismissPopup();
                    } else {
                        showPopup();
                    }
                }
                break;
            case R.id.project_base_project_info_group:
                openBaseProject();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Turns the arrow from 180 back to 0 degrees over 300 ms and shows the prompt to keep sliding
     * up.
     */
    @Override
    public void onLoadFirst() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(projectBaseInfoShowStatusIv, "rotation", 180f, 0f);
        animator.setDuration(300).start();
        projectBaseInfoShowStatusTv.setText("继续上滑，查看项目详情");
    }

    /**
     * The reverse turn, 0 to 180 degrees over 300 ms, with the prompt text cleared.
     */
    @Override
    public void onLoadSecond() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(projectBaseInfoShowStatusIv, "rotation", 0f, 180f);
        animator.setDuration(300).start();
        projectBaseInfoShowStatusTv.setText(EMPTY_TEXT);
    }

    @Override
    public void onReturnFirstScroll() {
        projectBaseInfoShowStatusTv.setText(EMPTY_TEXT);
    }

    /**
     * Animates the bar's progress property from 0 up to the target over one second, slowing toward
     * the end; a target of 67, for example, climbs from 0 to 67.
     */
    private static void animateProgress(ProgressBar progressBar, int target) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, target);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Waits for a layout pass so the views have positions before the overlay is created with 6;
     * the listener stays registered, and guideShown limits it to one overlay.
     */
    private void showNewHandGuide() {
        projectProgressTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!guideShown) {
                    guideShown = true;
                    new GuideOverlay(context, 6);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the page view under PAGE_NAME; the two
        // names must match.
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    private static final String PAGE_NAME = "ProjectBaseFragment";
}
