/*
 * Holds the summary values for one project, a smaller set of the fields carried by the detail
 * record, plus a lending count and the purchase-limit and reward-rule lists. Each field has a
 * plain getter and setter that store and return values unchanged, with no checks or derived
 * values. The class is Serializable but declares no serialVersionUID, so Java computes one from
 * the class structure. Adding, removing or retyping a member therefore changes that id.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class InvestProjectList implements Serializable{
    private String investmentCode;// 项目编号
    private String investmentName;// 项目名称
    private String issueDate;// 起息日期
    private double collectionAmount;// 募集金额
    private int creditPeriod;// 借款期限
    private double creditRate;// 借款利率
    private int creditType;// 借款类型
    private int investmentType;// 项目类型
    private String guaranteeType;// 担保方式
    /**
     * This field exists here but not in the detail class, so a value read from a list entry has no
     * counterpart to copy into the detail record.
     */
    private int investNum;//客户出借次数
    /**
     * Primitive int that defaults to 0 when unset; the field lists no codes of its own, and
     * nothing here ties it to the codes listed in the detail class.
     */
    private int status;//任务状态
    private String parentId;// 转让原始项目id
    private String baseId;// 基本信息id
    /**
     * Stored separately from collectionAmount and collectBalance; nothing recomputes it when those
     * change.
     */
    private double  progressPercent;// 进度百分比
    private double  collectBalance;// 可募集金额
    /**
     * As in the detail class, the is-prefixed field pairs with isNewCustomer() and
     * setNewCustomer(), giving the bean property newCustomer; isExtension likewise gives
     * extension.
     */
    private boolean isNewCustomer; //是否限制新客户
    private boolean isExtension; //是否有展期，是否有票
    private int interestWay;//计息方式
    /**
     * Lists are kept by reference: the setter stores the given list without copying, and the
     * getter returns that same list, which is null if never set.
     */
    private List<LimitList> limitList;//限制购买条件list
    
    //加息活动
    private List<RewardRule> rewardRuleList;
    /**
     * An int flag with a getIsMysteryIncrease accessor, matching the detail class, so both classes
     * share the property name isMysteryIncrease.
     */
    private int isMysteryIncrease; //是否有神秘加息  1有神秘加息 0无

    public boolean isExtension() {
        return isExtension;
    }

    public void setExtension(boolean isExtension) {
        this.isExtension = isExtension;
    }

    public int getInvestNum() {
		return investNum;
	}

	public void setInvestNum(int investNum) {
		this.investNum = investNum;
	}

	public String getInvestmentCode() {
        return investmentCode;
    }

    public void setInvestmentCode(String investmentCode) {
        this.investmentCode = investmentCode;
    }

    public String getInvestmentName() {
        return investmentName;
    }

    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public double getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(double collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public int getCreditPeriod() {
        return creditPeriod;
    }

    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    public double getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }

    public int getCreditType() {
        return creditType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }

    public int getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(int investmentType) {
        this.investmentType = investmentType;
    }

    public String getGuaranteeType() {
        return guaranteeType;
    }

    public void setGuaranteeType(String guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public double  getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(double  progressPercent) {
        this.progressPercent = progressPercent;
    }
	public double  getCollectBalance() {
		return collectBalance;
	}
	public void setCollectBalance(double  collectBalance) {
		this.collectBalance = collectBalance;
	}

	
	
	public boolean isNewCustomer() {
		return isNewCustomer;
	}
	public void setNewCustomer(boolean isNewCustomer) {
		this.isNewCustomer = isNewCustomer;
	}

	public int getInterestWay() {
		return interestWay;
	}

	public void setInterestWay(int interestWay) {
		this.interestWay = interestWay;
	}

    public List<LimitList> getLimitList() {
        return limitList;
    }

    public void setLimitList(List<LimitList> limitList) {
        this.limitList = limitList;
    }
    public List<RewardRule> getRewardRuleList() {
        return rewardRuleList;
    }

    public void setRewardRuleList(List<RewardRule> rewardRuleList) {
        this.rewardRuleList = rewardRuleList;
    }

    public int getIsMysteryIncrease() {
        return isMysteryIncrease;
    }

    public void setIsMysteryIncrease(int isMysteryIncrease) {
        this.isMysteryIncrease = isMysteryIncrease;
    }

}
