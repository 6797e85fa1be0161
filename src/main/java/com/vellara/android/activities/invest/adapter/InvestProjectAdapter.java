/*
 * Binds each investment project row into the item_invest_project layout: credit and reward rates,
 * term with its unit, collected balance scaled to 万元 above 10,000, an animated progress bar,
 * reward and limit tags, and a status label. Colors are resolved once in the constructor, and each
 * bind then sets the views afresh because row views are reused. A row at exactly 100 percent
 * switches to the gray bar, gray text and the gray tag layout, while other rows use the blue bar
 * and may show a label image.
 */
package com.vellara.android.activities.invest.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.bean.LimitList;
import com.vellara.android.bean.RewardRule;
import com.vellara.android.utils.dialog.DialogUtils;
import com.vellara.android.utils.input.BankResUtils;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.utils.model.MoneyFormatter;
import com.vellara.android.view.adapter.BaseQuickAdapter;
import com.vellara.android.view.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InvestProjectAdapter extends BaseQuickAdapter {

    public List<InvestProjectList> items = new ArrayList<>();
    private Context context;
    private int pageType;
    private int grayColor;// 100%进度条字体颜色
    private int blueColor;//非100%进度条字体颜色
    private int themeColor;//收益主题色

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        convertItem(helper, (InvestProjectList) item, position);
    }

    public InvestProjectAdapter(Context context, int pageType) {
        super(R.layout.item_invest_project);
        this.pageType = pageType;
        this.context = context;
        this.blueColor = ContextCompat.getColor(context, R.color.blue);
        this.grayColor = ContextCompat.getColor(context, R.color.bg_gray);
        this.themeColor = ContextCompat.getColor(context, R.color.app_theme_color);
    }

    /**
     * Protected so a subclass can wrap or replace the binding; by default it binds the whole row.
     */
    protected void convertItem(BaseViewHolder helper, InvestProjectList item, int position) {

        fillItemView(helper, item, position);

    }

    private void fillItemView(BaseViewHolder baseViewHolder, InvestProjectList item, int position) {


        TextView nameTv = baseViewHolder.getView(R.id.investment_name_tv);
        TextView stateTv = baseViewHolder.getView(R.id.investment_state_tv);
        TextView amountTv = baseViewHolder.getView(R.id.investment_amount_tv);
        TextView progressTv = baseViewHolder.getView(R.id.investment_progress_tv);
        LinearLayout rewardGroup = baseViewHolder.getView(R.id.investment_reward_group);
        TextView amountToolsTv = baseViewHolder.getView(R.id.investment_amount_tools_tv);
        ImageView labelIv = baseViewHolder.getView(R.id.investment_project_label_iv);
        ProgressBar blueProgressBar = baseViewHolder.getView(R.id.investment_blue_progress_bar);
        ProgressBar grayProgressBar = baseViewHolder.getView(R.id.investment_gray_progress_bar);
        TextView rewardRateTv = baseViewHolder.getView(R.id.investment_project_reward_rate_tv);
        TextView creditRateTv = baseViewHolder.getView(R.id.investment_project_credit_rate_tv);

        creditRateTv.setText(MoneyFormatter.formatRate(item.getCreditRate()));

        List<RewardRule> rewardRuleList = item.getRewardRuleList();
        List<LimitList> limitList = item.getLimitList();
        DialogUtils.RewardTextFormatter.setRewardText(rewardRuleList, rewardRateTv);

        nameTv.setText(item.getInvestmentName());
        baseViewHolder.setText(R.id.investment_date_tv, String.valueOf(item.getCreditPeriod()));
        //类别
        int creditType = item.getCreditType();
        StringBuilder stringBuilder = new StringBuilder();
        // creditType 5 counts the term in days and all others in months; an extendable project
        // adds +N, e.g. 30 with 天+N.
        if (creditType == 5) {
            stringBuilder.append("天");
        } else {
            stringBuilder.append("个月");
        }
        if (item.isExtension()) {
            stringBuilder.append("+N");
        }
        baseViewHolder.setText(R.id.investment_date_tools_tv, stringBuilder.toString());

        //金额，超过一万时以万元显示
        if (item.getCollectBalance() > 10_000) {
            amountTv.setText(MoneyFormatter.formatDecimal((item.getCollectBalance() / 10_000)));
            amountToolsTv.setText("万元");
        } else {
            amountTv.setText(MoneyFormatter.formatDecimal(item.getCollectBalance()));
            amountToolsTv.setText("元");
        }
        //进度条
        progressTv.setText(MoneyFormatter.formatDecimal(item.getProgressPercent()) + "%");
        //进度取整
        DecimalFormat df = new DecimalFormat("0");
        // DecimalFormat rounds half-even by default, so 99.5 becomes 100 and 98.5 becomes 98; the
        // integer feeds only the bar animation.
        int progress = Integer.parseInt(df.format(item.getProgressPercent()));


        // The gray branch needs the percent to equal 100 exactly; 99.6 still takes the blue branch
        // even though its bar animates to 100.
        if (item.getProgressPercent() == 100) {
            //设置字体颜色
            if (grayColor != 0) {
                progressTv.setTextColor(grayColor);
                creditRateTv.setTextColor(grayColor);
                rewardRateTv.setTextColor(grayColor);
            }
            //展示灰色的进度条
            blueProgressBar.setVisibility(View.GONE);
            grayProgressBar.setVisibility(View.VISIBLE);
            // Hidden here too, so a reused row that showed a status 4 project does not keep its
            // image.
            labelIv.setVisibility(View.GONE);
            animateProgress(grayProgressBar, progress);

        } else {
            //蓝色进度条
            blueProgressBar.setVisibility(View.VISIBLE);
            grayProgressBar.setVisibility(View.GONE);
            animateProgress(blueProgressBar, progress);
            if (blueColor != 0) {
                progressTv.setTextColor(blueColor);
                creditRateTv.setTextColor(themeColor);
                rewardRateTv.setTextColor(themeColor);
            }

            // Only status 4 rows may carry a label; the first row on page type 1 passes true as
            // the lookup's third argument, and a result of -1 means no image.
            if (item.getStatus() != 4) {
                labelIv.setVisibility(View.GONE);
            } else {
                int imageRes;
                if (position == 0 && pageType == 1) {
                    imageRes = BankResUtils.getProjectLabelRes(item, false, true);
                } else {
                    imageRes = BankResUtils.getProjectLabelRes(item, false, false);
                }
                if (imageRes != -1) {
                    labelIv.setVisibility(View.VISIBLE);
                    labelIv.setImageResource(imageRes);
                } else {
                    labelIv.setVisibility(View.GONE);
                }
            }
        }

        //奖励和限制
        if (rewardRuleList.size() > 0 || limitList.size() > 0 || item.getIsMysteryIncrease() != 0) {
            rewardGroup.removeAllViews();

            if (rewardRuleList.size() > 0 || item.getIsMysteryIncrease() != 0) {

                List<RewardRule> rewardRuleList1;
                // The mystery-increase flag adds a synthetic rule with conType 256 in front, built
                // in a new list so the item's own rules are not changed; e.g. the flag set plus
                // two rules gives three tags with 神秘加息 first.
                if (item.getIsMysteryIncrease() != 0) {
                    rewardRuleList1 = new ArrayList<>();

                    RewardRule rewardRule = new RewardRule();
                    rewardRule.setConType(256);
                    rewardRuleList1.add(rewardRule);

                    rewardRuleList1.addAll(rewardRuleList);
                } else {
                    rewardRuleList1 = rewardRuleList;
                }

                for (RewardRule rewardRule : rewardRuleList1) {
                    addRewardTag(rewardGroup, item, rewardLabel(rewardRule));
                }
            }

            // At most one limit tag is added, when any limit has conType below 5; conTypes 6 and 3
            // give one 限投项目 tag, while 6 and 7 give none.
            boolean setLimit = false;
            if (limitList.size() > 0) {
                for (LimitList limit : limitList) {
                    if (limit.getConType() < 5) {
                        setLimit = true;
                    }
                }
            }
            if (setLimit) {
                addRewardTag(rewardGroup, item, "限投项目");
            }
            rewardGroup.setVisibility(View.VISIBLE);
            //设置项目名称最大宽度
            nameTv.setMaxWidth((int) (App.screenWidth - rewardGroup.getChildCount() * DensityUtils.dpToPx(52) - DensityUtils.dpToPx(40)));
        } else {
            // With nothing to show, the group is only hidden; its old children stay until a later
            // bind clears them.
            rewardGroup.setVisibility(View.GONE);
            nameTv.setMaxWidth((int) (App.screenWidth));
        }

        //状态
        switch (item.getStatus()) {
            case 1: // 暂存
                stateTv.setText("暂存");
                break;
            case 2: // 待审核
                stateTv.setText("待审核");
                break;
            case 3: // 审核退回
                stateTv.setText("审核退回");
                break;
            case 4:
                stateTv.setText("募集中");
                break;
            case 5:
                stateTv.setText("满标复核");
                break;
            case 6: // 募集截止
                stateTv.setText("募集截止");
                break;
            case 7: // 募集失败
                stateTv.setText("募集失败");
                break;
            case 8:
            case 9: // 还款中
                stateTv.setText("还款中");
                break;
            case 10: // 已结清
                stateTv.setText("已结清");
                break;
            default:
                break;
        }
    }

    private void addRewardTag(LinearLayout rewardGroup, InvestProjectList item, String text) {
        // Fully funded rows use the _n tag layout to match their gray styling; inflating with the
        // group as parent but not attached gives the tag the group's layout params before addView.
        TextView rewardTv;
        if (item.getProgressPercent() == 100) {
            rewardTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reward_text_view_n, rewardGroup, false);
        } else {
            rewardTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reward_text_view, rewardGroup, false);
        }
        rewardTv.setText(text);
        rewardGroup.addView(rewardTv);

        // AutoUtils resizes the group after each tag so the added view is scaled like the rest of
        // the layout.
        AutoUtils.autoSize(rewardGroup);
    }

    /**
     * Maps a rule's conType to a tag text: 2, 3 and 8 share one text, as do 4 and 5; 256 is the
     * synthetic mystery-increase rule, and unknown types fall back to the rule's own remark.
     */
    private String rewardLabel(RewardRule rule) {
        String label;
        switch (rule.getConType()) {
            case 1:
                label = "额外加息";
                break;
            case 2:
            case 3:
            case 8:
                label = "前金币奖";
                break;
            case 4:
            case 5:
                label = "体验金奖";
                break;
            case 6:
                label = "大咖奖";
                break;
            case 7:
                label = "限时红包";
                break;
            case 256:
                label = "神秘加息";
                break;
            default:
                label = rule.getShowRemark();
                break;
        }
        return label;
    }

    private static void animateProgress(ProgressBar pb, int progress) {
        // Each bind animates the bar from 0 to the target over one second, decelerating, through
        // the progress property.
        final ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 0, progress);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
}
