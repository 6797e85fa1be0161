package com.vellara.android.utils.input;

import com.vellara.android.R;
import com.vellara.android.bean.InvestProjectList;
import com.vellara.android.util.BankIconUtils;

/**
 * Image resources picked from data: bank icons by bank name (as util.BankIconUtils) and project
 * status marks and labels.
 */
public class BankResUtils {

    /**
     * The bank's icon, 0 (no image) for an unknown bank.
     */
    public static int getBankIcon(String bankName) {
        int icon = BankIconUtils.getIconRes(bankName);
        return icon == -1 ? 0 : icon;
    }

    /**
     * The bank's icon, -1 for an unknown bank.
     */
    public static int getBankIconRes(String bankName) {
        return BankIconUtils.getIconRes(bankName);
    }

    public static int getBankIconResId(String bankName) {
        return BankIconUtils.getIconRes(bankName);
    }

    /**
     * The mark of a project's status: 1 temporary, 2 pending audit, 3 audit returned, 4 raising
     * (its label), 5 full, 6 ended, 7 failed, 8 and 9 repaying, 10 finished; 0 for other statuses.
     */
    public static int getNoticeStatusRes(InvestProjectList project, boolean recommended) {
        switch (project.getStatus()) {
            case 1:
                return R.drawable.mark_temporary_icon;
            case 2:
                return R.drawable.mark_pending_audit_icon;
            case 3:
                return R.drawable.mark_audit_return_icon;
            case 4:
                return getProjectLabelRes(project, false, recommended);
            case 5:
                return R.drawable.mark_full_scale_icon;
            case 6:
                return R.drawable.mark_end_icon;
            case 7:
                return R.drawable.mark_failure_icon;
            case 8:
            case 9:
                return R.drawable.mark_repayment_icon;
            case 10:
                return R.drawable.mark_finish_icon;
            default:
                return 0;
        }
    }

    /**
     * The label of a raising project: the experience-money label for investment type 5, else the
     * recommended label when asked for, else none (-1). The second flag is not used.
     */
    public static int getProjectLabelRes(InvestProjectList project, boolean unused, boolean recommended) {
        if (project.getInvestmentType() == 5) {
            return R.drawable.home_tyj;
        }
        return recommended ? R.drawable.home_tjb : -1;
    }

    public static int getProjectLabelResource(InvestProjectList project, boolean unused, boolean recommended) {
        return getProjectLabelRes(project, unused, recommended);
    }
}
