/*
 * Describes one recommended investment: identity, name and code, type codes, rate, period, minimum
 * and available amounts, progress, status and issue date, plus two nested lists of condition rows.
 * All fields are plain storage with getters and setters and no derived values. LimitListBean
 * carries purchase conditions as text values, while RewardRuleListBean carries a threshold amount
 * and reward value. Both beans also keep a ready-to-show remark string that this code stores but
 * never builds.
 */
package com.vellara.android.bean;

import java.util.List;

public class RecommendInvestment {

    private double collectBalance; //债权余额

    /**
     * The accessors are isIsNewCustomer and setIsNewCustomer, so bean-style tools see the property
     * as isNewCustomer.
     */
    private boolean isNewCustomer; //判断当前用户，是否是新用户
    /**
     * 债权id
     */
    private String baseId;

    /**
     * 债权周期
     */
    private int creditPeriod;

    private String investmentName;

    private String investmentCode;

    private int creditType;

    private String parentId;

    /**
     * An int, while collectionAmount and collectBalance are doubles, so a minimum with cents
     * cannot be held here.
     */
    private int investMinAmount;

    private String guaranteeType;

    /**
     * No range is enforced; any double is stored as given.
     */
    private double progressPercent;

    private List<LimitListBean> limitList;

    private int interestWay;

    private int investmentType;

    private String issueDate;

    /**
     * Raw int status code; the class defines no constants or meaning for its values.
     */
    private int status;

    /**
     * 债权可购买金额
     */
    private double collectionAmount;
    /**
     * 收益率（利率）
     */
    private double creditRate;
    /**
     * 神秘加息数
     */
    private int isMysteryIncrease;

    public double getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(double collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public double getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }


    /*神秘加息数*/
    public int getIsMysteryIncrease() {
        return isMysteryIncrease;
    }

    public void setIsMysteryIncrease(int isMysteryIncrease) {
        this.isMysteryIncrease = isMysteryIncrease;
    }

    /**
     * Declared between the methods but an ordinary instance field like the others; it is null
     * until setRewardRuleList is called.
     */
    private List<RewardRuleListBean> rewardRuleList;

    public double getCollectBalance() {
        return collectBalance;
    }

    public void setCollectBalance(double collectBalance) {
        this.collectBalance = collectBalance;
    }

    public boolean isIsNewCustomer() {
        return isNewCustomer;
    }

    public void setIsNewCustomer(boolean isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public int getCreditPeriod() {
        return creditPeriod;
    }

    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    public String getInvestmentName() {
        return investmentName;
    }

    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }

    public String getInvestmentCode() {
        return investmentCode;
    }

    public void setInvestmentCode(String investmentCode) {
        this.investmentCode = investmentCode;
    }

    public int getCreditType() {
        return creditType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getInvestMinAmount() {
        return investMinAmount;
    }

    public void setInvestMinAmount(int investMinAmount) {
        this.investMinAmount = investMinAmount;
    }

    public String getGuaranteeType() {
        return guaranteeType;
    }

    public void setGuaranteeType(String guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(double progressPercent) {
        this.progressPercent = progressPercent;
    }

    public int getInterestWay() {
        return interestWay;
    }

    public void setInterestWay(int interestWay) {
        this.interestWay = interestWay;
    }

    public int getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(int investmentType) {
        this.investmentType = investmentType;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LimitListBean> getLimitList() {
        return limitList;
    }

    public void setLimitList(List<LimitListBean> limitList) {
        this.limitList = limitList;
    }

    public List<RewardRuleListBean> getRewardRuleList() {
        return rewardRuleList;
    }

    public void setRewardRuleList(List<RewardRuleListBean> rewardRuleList) {
        this.rewardRuleList = rewardRuleList;
    }

    /**
     * One purchase-limit condition: conType selects the kind and conValue holds its value as a
     * string. In the sample, showRemark is remark followed by conValue, for example remark plus
     * 2015-05-03, but the bean does not join them; both are stored as given.
     */
    public static class LimitListBean {
        /**
         * conType : 1
         * conValue : 2015-05-03
         * remark : 投资起始日期为：
         * showRemark : 投资起始日期为：2015-05-03
         */

        private int conType;
        private String conValue;
        private String remark;
        private String showRemark;

        public int getConType() {
            return conType;
        }

        public void setConType(int conType) {
            this.conType = conType;
        }

        public String getConValue() {
            return conValue;
        }

        public void setConValue(String conValue) {
            this.conValue = conValue;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShowRemark() {
            return showRemark;
        }

        public void setShowRemark(String showRemark) {
            this.showRemark = showRemark;
        }
    }

    /**
     * One reward rule: a numeric threshold conValue, such as 1000.0, paired with rewardValue, such
     * as 0.2. In the sample showRemark shows these as 1,000.00 and 0.20%, but that formatting is
     * done elsewhere and only the finished text is stored here.
     */
    public static class RewardRuleListBean {
        /**
         * rewardValue : 0.2
         * conValue : 1000.0
         * remark : 投资金额≥
         * showRemark : 投资金额≥1,000.00元，额外加息：0.20%
         */

        private int conType;
        private double rewardValue; //奖赏
        private double conValue;
        private String remark;
        private String showRemark;

        public int getConType() {
            return conType;
        }

        public void setConType(int conType) {
            this.conType = conType;
        }

        public double getRewardValue() {
            return rewardValue;
        }

        public void setRewardValue(double rewardValue) {
            this.rewardValue = rewardValue;
        }

        public double getConValue() {
            return conValue;
        }

        public void setConValue(double conValue) {
            this.conValue = conValue;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShowRemark() {
            return showRemark;
        }

        public void setShowRemark(String showRemark) {
            this.showRemark = showRemark;
        }
    }
}
