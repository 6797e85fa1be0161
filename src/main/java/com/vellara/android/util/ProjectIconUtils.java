package com.vellara.android.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.LimitList;
import com.vellara.android.bean.RewardRule;

import java.util.List;

/**
 * The tags after a project's name (rewards, limits, guarantee, base project, mystery increase,
 * experience project), made like the current list's tags (item_reward_text_view).
 */
public class ProjectIconUtils {

    public static void addRewardIcons(LinearLayout layout, List<RewardRule> rules) {
        if (rules == null) {
            return;
        }
        for (RewardRule rule : rules) {
            addIcon(layout, rewardLabel(rule), false);
        }
    }

    /** One tag at most, for limits with a type below 5. */
    public static void addLimitIcons(LinearLayout layout, List<LimitList> limits) {
        if (limits == null) {
            return;
        }
        for (LimitList limit : limits) {
            if (limit.getConType() < 5) {
                addIcon(layout, "限投项目", false);
                return;
            }
        }
    }

    /** grayed: the tag of a full project. */
    public static void addGuaranteeIcon(LinearLayout layout, String guaranteeType, boolean grayed) {
        if (!TextUtils.isEmpty(guaranteeType)) {
            addIcon(layout, "担保", grayed);
        }
    }

    public static void addBaseIcon(LinearLayout layout, String baseId) {
        if (!TextUtils.isEmpty(baseId)) {
            addIcon(layout, "基础项目", false);
        }
    }

    public static void addMysteryIncreaseIcon(LinearLayout layout, int isMysteryIncrease) {
        if (isMysteryIncrease != 0) {
            addIcon(layout, "神秘加息", false);
        }
    }

    /** Type 5 is the experience project. */
    public static void addInvestmentTypeIcon(LinearLayout layout, int investmentType) {
        if (investmentType == 5) {
            addIcon(layout, "体验标", false);
        }
    }

    private static void addIcon(LinearLayout layout, String text, boolean grayed) {
        TextView tag = (TextView) LayoutInflater.from(layout.getContext()).inflate(
                grayed ? R.layout.item_reward_text_view_n : R.layout.item_reward_text_view, layout, false);
        tag.setText(text);
        layout.addView(tag);
    }

    private static String rewardLabel(RewardRule rule) {
        switch (rule.getConType()) {
            case 1:
                return "额外加息";
            case 2:
            case 3:
            case 8:
                return "前金币奖";
            case 4:
            case 5:
                return "体验金奖";
            case 6:
                return "大咖奖";
            case 7:
                return "限时红包";
            default:
                return rule.getShowRemark();
        }
    }
}
