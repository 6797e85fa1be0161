/*
 * Shows investment projects in a RecyclerView, one row per entry of the public projects list.
 * setProjects replaces the entries and addProjects appends to them. onCreateViewHolder inflates
 * the row and wires the click listener, and onBindViewHolder passes through bindHolder to
 * populateHolder, which writes rate, reward text, term, available amount, progress, tags and
 * status into the row. A project whose progress is exactly 100 is drawn with gray text, the gray
 * bar and no label image; all others use blue and theme colors. Tag views are built in code by
 * addRewardView and getRewardTypeLabel, and each bind restarts the progress animation from zero.
 */
package com.vellara.android.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.bean.LimitList;
import com.vellara.android.bean.RewardRule;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.input.BankResUtils;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InvestProjectListAdapter extends RecyclerView.Adapter<InvestProjectListAdapter.Holder>{
    /**
     * Read directly by callers as well as by getItemCount and populateHolder, which indexes it by
     * adapter position.
     */
    public List<InvestProjectList> projects = new ArrayList<>();
    private Context context;
    /**
     * Only compared with 1 in populateHolder: together with position 0, it changes the argument
     * used to pick the label image.
     */
    private int listType;
    /**
     * The three colors are resolved from resources once, in the constructor; populateHolder
     * recolors text only when the relevant color is nonzero.
     */
    private int blueColor;
    private int grayColor;
    private int themeColor;
    private ViewActionListener listener;

    public InvestProjectListAdapter(Context context, int listType) {
        this.listType = listType;
        this.context = context;
        this.blueColor = ContextCompat.getColor(context, R.color.blue);
        this.grayColor = ContextCompat.getColor(context, R.color.bg_gray);
        this.themeColor = ContextCompat.getColor(context, R.color.app_theme_color);
    }

    /** Set before the list shows its rows: holders take the listener when they are created. */
    public void setOnItemClickListener(ViewActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row views of item_invest_project. The fields are package-private so the binder class in the
     * same package can assign them, and the constructor binds them right away through ButterKnife.
     */
    static class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.investment_divider_v)View investmentDividerV;
        @BindView(R.id.investment_project_label_iv)ImageView investmentProjectLabelIv;
        @BindView(R.id.investment_name_tv)TextView investmentNameTv;
        @BindView(R.id.investment_reward_group)LinearLayout investmentRewardGroup;
        @BindView(R.id.investment_project_credit_rate_tv)TextView investmentProjectCreditRateTv;
        @BindView(R.id.investment_project_reward_rate_tv)TextView investmentProjectRewardRateTv;
        @BindView(R.id.investment_date_tv)TextView investmentDateTv;
        @BindView(R.id.investment_date_tools_tv)TextView investmentDateToolsTv;
        @BindView(R.id.investment_amount_tv)TextView investmentAmountTv;
        @BindView(R.id.investment_amount_tools_tv)TextView investmentAmountToolsTv;
        @BindView(R.id.investment_blue_progress_bar)ProgressBar investmentBlueProgressBar;
        @BindView(R.id.investment_gray_progress_bar)ProgressBar investmentGrayProgressBar;
        @BindView(R.id.investment_progress_tv)TextView investmentProgressTv;
        @BindView(R.id.investment_state_tv)TextView investmentStateTv;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        bindHolder(holder, position);
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), since RecyclerView attaches the
        // row itself.
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_invest_project, parent, false));
        // A holder created before any listener is set never gets one, because rebinding a recycled
        // holder does not pass through here again.
        if (listener != null) UiHelper.bindItemClick(holder, listener);
        return holder;
    }

    public void bindHolder(Holder holder, int position) {
        populateHolder(holder, position);
    }

    @Override public int getItemCount() {
        return projects.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here; an empty input leaves the list cleared. The caller must notify the adapter for
     * the rows to refresh.
     */
    public void setProjects(@NonNull List<InvestProjectList> projects) {
        this.projects.clear();
        if (projects.size() != 0) {
            this.projects.addAll(projects);
        }
    }

    /**
     * Appends after the current entries; an empty list changes nothing.
     */
    public void addProjects(@NonNull List<InvestProjectList> projects) {
        if (projects.size() != 0) {
            this.projects.addAll(projects);
        }
    }

    private void populateHolder(Holder holder, int position) {
        InvestProjectList project = projects.get(position);
        // 利率
        holder.investmentProjectCreditRateTv.setText(MoneyFormatter.formatRate(project.getCreditRate()));

        List<RewardRule> mRulesList = project.getRewardRuleList();
        List<LimitList> mLimitList = project.getLimitList();
        // 奖励利率
        DialogUtils.RewardTextFormatter.setRewardText(mRulesList, holder.investmentProjectRewardRateTv);
        // 项目名称
        holder.investmentNameTv.setText(project.getInvestmentName());
        // 项目期限
        holder.investmentDateTv.setText(String.valueOf(project.getCreditPeriod()));
        // 期限单位：类型5为天，其余为月
        int mCreditType = project.getCreditType();
        // For example, credit type 5 with an extension gives 天+N (days), while any other type
        // without one gives 个月 (months).
        StringBuilder moonType = new StringBuilder();
        if (mCreditType == 5) {
            moonType.append("天");
        } else {
            moonType.append("个月");
        }
        if (project.isExtension()) {
            moonType.append("+N");
        }
        holder.investmentDateToolsTv.setText(moonType.toString());
        // 可投金额
        if (project.getCollectBalance() > 10000) {
            holder.investmentAmountTv.setText(MoneyFormatter.formatNumber(project.getCollectBalance() / 10000));
            holder.investmentAmountToolsTv.setText("万元");
        } else {
            holder.investmentAmountTv.setText(MoneyFormatter.formatNumber(project.getCollectBalance()));
            holder.investmentAmountToolsTv.setText("元");
        }
        // 项目进度
        holder.investmentProgressTv.setText(MoneyFormatter.formatNumber(project.getProgressPercent()) + "%");
        // DecimalFormat with pattern 0 rounds to a whole number, half-even by default. If the
        // percent has a fraction, such as 99.6, the bar gets 100 while the check below still takes
        // the not-full branch, because it compares the unrounded value.
        int progressPercent = Integer.parseInt(new DecimalFormat("0").format(project.getProgressPercent()));

        // 进度条：满标(100%)显示灰色，未满标显示蓝色
        if (project.getProgressPercent() == 100) {
            if (grayColor != 0) {
                holder.investmentProgressTv.setTextColor(grayColor);
                holder.investmentProjectCreditRateTv.setTextColor(grayColor);
                holder.investmentProjectRewardRateTv.setTextColor(grayColor);
            }
            holder.investmentBlueProgressBar.setVisibility(View.GONE);
            holder.investmentGrayProgressBar.setVisibility(View.VISIBLE);
            holder.investmentProjectLabelIv.setVisibility(View.GONE);
            animateProgress(holder.investmentGrayProgressBar, progressPercent);
        } else {
            holder.investmentBlueProgressBar.setVisibility(View.VISIBLE);
            holder.investmentGrayProgressBar.setVisibility(View.GONE);
            animateProgress(holder.investmentBlueProgressBar, progressPercent);
            // 进度数据
            if (blueColor != 0) {
                holder.investmentProgressTv.setTextColor(blueColor);
                holder.investmentProjectCreditRateTv.setTextColor(themeColor);
                holder.investmentProjectRewardRateTv.setTextColor(themeColor);
            }
            // 项目状态
            if (project.getStatus() != 4) {
                holder.investmentProjectLabelIv.setVisibility(View.GONE);
            } else {
                int resourceId;
                // The first row of a list whose listType is 1 calls BankResUtils with true as the
                // third argument, and every other row with false; a result of -1 means there is no
                // image for this project.
                if (position == 0 && listType == 1) {
                    resourceId = BankResUtils.getProjectLabelResource(project, false, true);
                } else {
                    resourceId = BankResUtils.getProjectLabelResource(project, false, false);
                }
                if (resourceId != -1) {
                    holder.investmentProjectLabelIv.setVisibility(View.VISIBLE);
                    holder.investmentProjectLabelIv.setImageResource(resourceId);
                } else {
                    holder.investmentProjectLabelIv.setVisibility(View.GONE);
                }
            }
        }
        // 项目标签：神秘加息显示在最前方，其后为奖励标签和限投标签
        if (mRulesList.size() <= 0 && mLimitList.size() <= 0 && project.getIsMysteryIncrease() == 0) {
            holder.investmentRewardGroup.setVisibility(View.GONE);
            holder.investmentNameTv.setMaxWidth((int) App.screenWidth);
        } else {
            // The group may still hold tags from the project this recycled holder showed before,
            // so it is emptied before any tags are added.
            holder.investmentRewardGroup.removeAllViews();
            // 生成项目标签1  奖励
            if (mRulesList.size() > 0 || project.getIsMysteryIncrease() != 0) {
                if (project.getIsMysteryIncrease() != 0) {
                    // A rule with conType 256 goes at the head of a new list so the
                    // mystery-increase tag comes first; the project's own rule list is left
                    // unchanged.
                    List<RewardRule> newRules = new ArrayList<>();
                    RewardRule mysteryRule = new RewardRule();
                    mysteryRule.setConType(256);
                    newRules.add(mysteryRule);
                    newRules.addAll(mRulesList);
                    mRulesList = newRules;
                }

                for (RewardRule rule : mRulesList) {
                    String typeText = getRewardTypeLabel(rule);
                    addRewardView(holder, project, typeText);
                }
            }
            // 生成项目标签2   限投
            boolean hasLimit = false;
            // Any limit entry with conType below 5 adds exactly one 限投项目 (limited investment) tag,
            // however many entries match.
            for (LimitList limitList : mLimitList) {
                if (limitList.getConType() < 5) hasLimit = true;
            }

            if (hasLimit) {
                addRewardView(holder, project, "限投项目");
            }

            holder.investmentRewardGroup.setVisibility(View.VISIBLE);
            int rewardViewCount = holder.investmentRewardGroup.getChildCount();
            // Each tag reserves 52 dp and the rest of the row 40 dp. For example, if dpToPx(52)
            // gives 156 and dpToPx(40) gives 120, a 1080 px screen with two tags leaves 1080 -
            // 2*156 - 120 = 648 px for the name.
            int desirableTextWidth = (int) (App.screenWidth - rewardViewCount * DensityUtils.dpToPx(52.0F) - DensityUtils.dpToPx(40.0F));
            holder.investmentNameTv.setMaxWidth(desirableTextWidth);
        }

        // Statuses 8 and 9 show the same text, 还款中 (repaying); status 4 (募集中, raising) is the only
        // one that can show the label image above.
        switch (project.getStatus()) {
            case 1:
                holder.investmentStateTv.setText("暂存");
                break;
            case 2:
                holder.investmentStateTv.setText("待审核");
                break;
            case 3:
                holder.investmentStateTv.setText("审核退回");
                break;
            case 4:
                holder.investmentStateTv.setText("募集中");
                break;
            case 5:
                holder.investmentStateTv.setText("满标复核");
                break;
            case 6:
                holder.investmentStateTv.setText("募集截止");
                break;
            case 7:
                holder.investmentStateTv.setText("募集失败");
                break;
            case 8:
                holder.investmentStateTv.setText("还款中");
                break;
            case 9:
                holder.investmentStateTv.setText("还款中");
                break;
            case 10:
                holder.investmentStateTv.setText("已结清");
                break;
        }
    }

    /**
     * Projects at exactly 100 percent get the item_reward_text_view_n layout, all others
     * item_reward_text_view. After each tag is added, AutoUtils rescales the whole group, so a row
     * with n tags is rescaled n times.
     */
    private void addRewardView(Holder holder, InvestProjectList project, String typeText) {
        TextView rewardText;
        if (project.getProgressPercent() == 100) {
            rewardText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reward_text_view_n, holder.investmentRewardGroup, false);
        } else {
            rewardText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reward_text_view, holder.investmentRewardGroup, false);
        }
        rewardText.setText(typeText);
        holder.investmentRewardGroup.addView(rewardText);
        AutoUtils.autoSize(holder.investmentRewardGroup);
    }

    /**
     * Maps a rule's conType to a fixed tag text: types 2, 3 and 8 share one label, 4 and 5 share
     * another, 256 is the mystery rule populateHolder inserts, and any other type falls back to
     * the rule's own showRemark text.
     */
    private String getRewardTypeLabel(RewardRule rule) {
        String typeLabel;
        switch (rule.getConType()) {
            case 1:
                typeLabel = "额外加息";
                break;
            case 2:
            case 3:
            case 8:
                typeLabel = "前金币奖";
                break;
            case 4:
            case 5:
                typeLabel = "体验金奖";
                break;
            case 6:
                typeLabel = "大咖奖";
                break;
            case 7:
                typeLabel = "限时红包";
                break;
            case 256:
                typeLabel = "神秘加息";
                break;
            default:
                typeLabel = rule.getShowRemark();
                break;
        }

        return typeLabel;
    }

    /**
     * 给ProgressBar设置动画效果
     */
    private static void animateProgress(ProgressBar progressBar, int targetProgress) {
        // Animates the bar's progress property from 0 to the target over 1000 ms on a decelerating
        // curve; each bind starts a new animator from 0, so rows scrolled back into view animate
        // again.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, targetProgress);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
