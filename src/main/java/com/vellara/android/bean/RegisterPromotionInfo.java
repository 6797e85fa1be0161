package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * queryUserRegisterPromotionInfo: one page of the users I referred, with the totals.
 */
public class RegisterPromotionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<RegisteUserInfo> pageList;
    private int totalPages;
    /**
     * Amounts are kept as server strings, and this class does no number conversion.
     */
    private String totalAmount;
    private String successInvestAmount;

    public List<RegisteUserInfo> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getSuccessInvestAmount() {
        return successInvestAmount;
    }

    /**
     * One referred user; investTime tells users who have invested apart from those who have not.
     */
    public static class RegisteUserInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String userName;
        private String createTime;// 注册时间
        private String investTime;// 首投时间, empty when none

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInvestTime() {
            return investTime;
        }
    }
}
